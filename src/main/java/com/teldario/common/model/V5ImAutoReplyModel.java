/*
 * Sends an IM auto-reply request and ignores the reply. loadData fills a sorted map with the
 * current account id and IM id from AccountHelper, plus the type, the target IM id and the
 * message. It signs the map and sends a GET to the auto-reply URL.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.AccountHelper;

import java.util.Map;
import java.util.TreeMap;

/**
 * IM 自动回复
 */
public class V5ImAutoReplyModel {


    public static void loadData(Object tag, String type_id, String toImId, String message) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", AccountHelper.getInstance().getAccountId());
        params.put("type_id", type_id);
        params.put("from_im_id", AccountHelper.getInstance().getImId());
        params.put("to_im_id", toImId);
        params.put("message", message);

        Map<String, String> postParam = HttpManager.getInstance().signParams(params);
        OkGo.<V5ImAutoReplyModel>get(ApiUrls.create().autoReplyUrl())
                .params(postParam)
                .tag(tag)
                .execute(new JsonCallback<V5ImAutoReplyModel>() {
                    // The success handler is empty, so the reply is parsed but never used, and
                    // callers get no report of the outcome.
                    @Override
                    public void onSuccess(Response<V5ImAutoReplyModel> response) {

                    }
                });
    }


}
