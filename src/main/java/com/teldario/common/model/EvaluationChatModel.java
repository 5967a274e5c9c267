/*
 * Sends a chat evaluation request built from parameters the caller supplies and models its reply,
 * whose data field reuses ComplaintModel.DataBean rather than the nested DataBean.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.StringCallback;

import java.util.Map;
import java.util.TreeMap;

public class EvaluationChatModel {

    int code;
    String msg;
    private ComplaintModel.DataBean data;

    /**
     * The caller fills the map; only the map returned by signParams is sent, and the raw reply
     * string goes to the given callback.
     */
    public static void loadData(TreeMap<String, String> params, Object tag, StringCallback callback) {

        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.<String>get(ApiUrls.create().addEvaluationForChatUrl())
                .params(signMap)
                .tag(tag)
                .execute(callback);

    }

    public static class DataBean {
    }
}
