/*
 * Builds a signed GET request for the carousel entries of one type and hands the parsed response
 * unchanged to the caller's callback. All handling of success, failure and the body's OK flag is
 * left to that callback.
 */
package com.branolio.yuechat.home.presenter;

import com.branolio.yuechat.home.model.BannerModel;
import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BannerPresenter extends BasePresenter {

    public void requestBanners(Object tag, String type, JsonCallback<LzyResponse<List<BannerModel>>> callback) {
        // The parameters go into a key-sorted map before signParams, whose returned map is what is
        // sent as query parameters.
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        map.put("type", type);
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<BannerModel>>>get(ApiUrls.create().foodBannerUrl())
                .params(params)
                .tag(tag)
                .execute(callback);
    }
}
