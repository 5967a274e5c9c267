/*
 * Fetches intimacy data for an account and an aid. The two values go into a sorted map,
 * HttpManager signs it, and an OkGo GET to the intimacy URL sends the signed parameters. The
 * parsed response is delivered to the caller's callback.
 */
package com.teldario.common.dialog.intimacy.request;

import com.lzy.okgo.OkGo;
import com.teldario.common.dialog.intimacy.model.IntimacyModel;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class IntimacyRequest extends BasePresenter {
    public void requestIntimacy(String account, String aid, Object tag, JsonCallback<LzyResponse<IntimacyModel>> callback) {
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        map.put("account_id", account);
        map.put("aid", aid);

        // Only the signed map is sent as query parameters, not the raw one.
        Map<String, String> params = HttpManager.getInstance().signParams(map);

        OkGo.<LzyResponse<IntimacyModel>>get(ApiUrls.create().intimacyDataUrl())
                .params(params)
                .tag(tag)
                .execute(callback);
    }
}
