/*
 * Sends one signed GET request with customer_im_id to the URL from sendBeforeMessageForAnchorUrl
 * and passes the SimpleResponse reply to the caller's callback. Unlike
 * MessageSendVerification.check, it has no local shortcut and does no handling of the result.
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

public class MessageAnchroSendVerification {
    public static void loadData(String customerImId, Object tag, JsonCallback<SimpleResponse> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("customer_im_id", customerImId);
        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.<SimpleResponse>get(ApiUrls.create().sendBeforeMessageForAnchorUrl())
                .params(signMap)
                .tag(tag)
                .execute(callback);
    }
}
