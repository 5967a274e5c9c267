/*
 * Requests the user's backpack list with an OkGo GET to the backpack URL, sending an empty
 * parameter map that HttpManager signs first. loadBackpack sends the outcome to the attached view
 * through the BasePresenter helpers. loadBackpackWithCallback builds the same request but passes
 * the response to the caller's callback and leaves the view untouched.
 */
package com.teldario.common.backpack.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.backpack.model.BackpackModel;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @Describe 我的包裹Presenter
 */
public class BackpackPresenter extends BasePresenter {

    /**
     * Sends an empty parameter map, which is signed before sending; the request carries tag. An OK
     * result sends the list to the view, a server failure reports its code and msg, and a
     * transport error reports a network error.
     */
    public void loadBackpack(Object tag) {
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<BackpackModel>>>get(ApiUrls.create().backpackUrl())
                .params(params)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<List<BackpackModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<BackpackModel>>> response) {
                        if (response.body().OK()) {
                            // The cast requires the parsed list to be an ArrayList.
                            ArrayList<BackpackModel> data =
                                    (ArrayList<BackpackModel>) response.body().data;
                            presenterViewArrayList(data);
                        } else {
                            presenterViewError(response.body().code,
                                    response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<BackpackModel>>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**
     * Same signed request and tag as loadBackpack, but handling the response and any error is left
     * to the given callback.
     */
    public void loadBackpackWithCallback(Object tag, JsonCallback<LzyResponse<List<BackpackModel>>> callback) {
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<BackpackModel>>>get(ApiUrls.create().backpackUrl())
                .params(params)
                .tag(tag)
                .execute(callback);
    }
}
