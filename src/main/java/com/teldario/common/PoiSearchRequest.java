/*
 * Gathers map-search parameters, passes them to HttpManager.signParams, and sends the result as a
 * GET to the map-around URL with OkGo. The request carries the caller's tag, so OkGo can cancel it
 * by that tag.
 */
package com.teldario.common;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.StringCallback;

import java.util.Map;
import java.util.TreeMap;

public class PoiSearchRequest {

    /**
     * 签名参数后提交地图请求
     */
    public static void searchPoi(Object tag, String locations, String keywords, String defaultIndex, String defaultView, String address, String key, StringCallback callback) {

        // TreeMap keeps the keys sorted, so signParams receives them in a fixed order no matter
        // how they were inserted.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("locations", locations);
        params.put("keywords", keywords);
        params.put("defaultIndex", defaultIndex);
        params.put("defaultView", defaultView);
        params.put("address", address);
        params.put("key", key);

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.get(ApiUrls.create().mapAroundUrl()).params(signedParams).tag(tag).execute(callback);
    }

}
