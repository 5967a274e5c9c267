/*
 * Registers an account and holds the reply, whose DataBean carries an accountId. loaddata builds a
 * sorted map from the caller's profile values, adds values read from DeviceUtils, InviterUtils and
 * UmengHelper, and signs it through HttpManager. It then sends an asynchronous OkGo GET to the
 * register URL and delivers the result to the callback as RegisterModel.
 */
package com.teldario.common.model.user;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.DeviceUtils;
import com.teldario.common.utils.InviterUtils;
import com.teldario.common.utils.UmengHelper;

import java.util.Map;
import java.util.TreeMap;

public class RegisterModel {

    private int code;
    private String msg;
    private DataBean data;

    public static void loaddata(Object tag, String accountId, String gender, String phone, String headPortrait, String name, String province, String city, String county, String deviceNo, JsonCallback<RegisterModel> callback) {
        TreeMap<String, String> params = new TreeMap<>();
        // TextUtils.isEmpty is true for null or "", so in those cases mobile is left out of the
        // map entirely rather than sent blank.
        if (!TextUtils.isEmpty(phone)) {
            params.put("mobile", phone);
        }
        params.put("image_url", headPortrait);
        params.put("nickname", name);
        params.put("gender", gender);
        // invitor_id is added only when InviterUtils reports an inviter; otherwise the key is
        // absent.
        if (InviterUtils.hasInviter()) {
            params.put("invitor_id", InviterUtils.getInviterId());
        }
        params.put("account_id", accountId);
        params.put("province", province);
        params.put("city", city);
        // The county argument goes out under the key district.
        params.put("district", county);
        params.put("device_no", DeviceUtils.getDeviceNo());
        params.put("channel", UmengHelper.getChannel());
        // The reported version gets the prefix "Android ", so a system version of 13 is sent as
        // "Android 13".
        params.put("system_version", "Android " + DeviceUtils.getSystemVersion());
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<RegisterModel>get(ApiUrls.create().registerUrl())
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the accountId returned by registration; it is null until set.
     */
    public static class DataBean {

        private String accountId;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
