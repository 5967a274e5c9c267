/*
 * Sends one signed GET request carrying invitor_id to the invitor complement URL and passes the
 * SimpleResponse reply to the caller's callback. Unlike the requests that build their maps from
 * the account, this one adds no account id itself.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class InvitorComplementModel {

    public static void get(Object tag, String invitor_id,
                           JsonCallback<SimpleResponse> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();

        params.put("invitor_id", invitor_id);
        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.<SimpleResponse>get(ApiUrls.create().invitorComplementUrl())
                .params(signMap)
                .tag(tag)
                .execute(callback);
    }
}
