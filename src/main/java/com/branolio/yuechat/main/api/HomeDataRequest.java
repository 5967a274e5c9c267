/*
 * Sends a GET to the post-login URL. Its parameter map is empty and sorted, and it passes through
 * HttpManager's signParams. The request carries the caller's tag, which OkGo can use to cancel it.
 * The parsed MainUserData response goes to the given callback.
 */
package com.branolio.yuechat.main.api;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.MainUserData;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class HomeDataRequest extends BasePresenter {
    public void requestHomeData(Object tag, JsonCallback<LzyResponse<MainUserData>> callback){
        // A sorted map keeps any parameters in key order before they are signed.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> data = HttpManager.getInstance().signParams(params);
        OkGo.get(ApiUrls.create().afterLoginUrl())
                .params(data)
                .tag(tag)
                .execute(callback);
    }
}
