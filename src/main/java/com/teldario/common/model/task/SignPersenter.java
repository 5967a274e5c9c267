/*
 * Wraps three sign-in requests: reading the sign-in data, signing in for a day and updating the
 * sign-in reminder. Each one builds a sorted map, passes it through HttpManager.signParams, sends
 * the result as GET query parameters and leaves parsing and errors to the caller's callback.
 */
package com.teldario.common.model.task;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class SignPersenter extends BasePresenter {
    /**获取签到数据**/
    public void getSignData(Object tag, JsonCallback<LzyResponse<SignModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<SignModel>>get(ApiUrls.create().signInfoUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
    /**签到**/
    public void updateSignData(String day, Object tag, JsonCallback<LzyResponse<SignResultModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        // The day string is the only parameter this request carries; it is added before signParams
        // is called, so that call sees it.
        params.put("day",day);
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<SignResultModel>>get(ApiUrls.create().signInUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
    /**更新签到提醒**/
    public void upDateSignRemind(Object tag, JsonCallback<LzyResponse<SignRemindModel>> callback) {
        // No parameters go with this request; the reply is parsed as a SignRemindModel.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<SignRemindModel>>get(ApiUrls.create().updateSignRemindUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

}
