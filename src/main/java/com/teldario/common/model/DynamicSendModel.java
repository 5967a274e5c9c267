/*
 * Sends a new post to the server and models the code and message of its reply.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.AccountHelper;

import java.util.Map;
import java.util.TreeMap;

public class DynamicSendModel {

    private int code;
    private String msg;

    /**
     * Puts the current account id and the five given values into a sorted map, signs it, and sends
     * the signed map as GET parameters to the add-dynamic URL. The reply goes straight to the
     * caller's callback, and the tag groups the request in OkGo so it can be cancelled along with
     * others that share that tag.
     */
    public static void loadData(Object tag, String content, String imageUrl, String videoUrl,
                                String address, JsonCallback callback) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", AccountHelper.getInstance().getAccountId());
        params.put("content", content);
        params.put("image_url", imageUrl);
        params.put("video_url", videoUrl);
        params.put("address", address);
        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.get(ApiUrls.create().addDynamicUrl())
                .params(signMap)
                .tag(tag)
                .execute(callback);

    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


}
