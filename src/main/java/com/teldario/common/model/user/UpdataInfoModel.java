/*
 * Updates an account's profile and holds the reply code and msg. loadData puts nine values into a
 * sorted map, signs it through HttpManager and sends an asynchronous OkGo GET to the user info
 * update URL.
 */
package com.teldario.common.model.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;

import java.util.Map;
import java.util.TreeMap;

public class UpdataInfoModel {

    private int code;
    private String msg;


    public static void loadData(Object tag, String accountId, String head, String nickname,
                                String age, String province, String city, String area,
                                String profile, String voiceProfile, JsonCallback<UpdataInfoModel> callback) {
        // Every argument is put unconditionally, so a null or empty value still reaches signParams
        // under its key rather than being omitted, unlike mobile in RegisterModel.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        // Argument names differ from keys: head goes as image_url, area as district, profile as
        // motto and voiceProfile as voice_motto.
        params.put("image_url", head);
        params.put("nickname", nickname);
        params.put("age", age);
        params.put("province", province);
        params.put("city", city);
        params.put("district", area);
        params.put("motto", profile);
        params.put("voice_motto", voiceProfile);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<UpdataInfoModel>get(ApiUrls.create().updateUserInfoUrl())
                .params(map)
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
