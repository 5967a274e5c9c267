/*
 * Builds a signed GET request for the category list that the header buttons use and passes the
 * parsed response straight to the caller's callback. Unlike the banner and home-list requests, it
 * adds no parameters of its own.
 */
package com.branolio.yuechat.home.presenter;

import com.branolio.yuechat.home.model.TabBarModel;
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

public class TabBarPresenter extends BasePresenter {

    public void requestTabBars(Object tag, JsonCallback<LzyResponse<List<TabBarModel>>> callback) {
        // The map stays empty, but it still goes through signParams, so the request carries
        // whatever fields the signing adds.
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<TabBarModel>>>get(ApiUrls.create().foodMenuCategoryUrl())
                .params(params)
                .tag(tag)
                .execute(callback);
    }
}
