/*
 * Fetches one menu detail by id and reports the outcome to the attached view. The id goes into a
 * sorted parameter map that HttpManager signs, and the signed map is sent as a GET to the detail
 * URL. A body that reports OK hands its data to presenterViewModel, and a body that does not
 * passes its code and message to presenterViewError. A transport failure sends a network-error
 * message to presenterViewNetError.
 */
package com.branolio.yuechat.detail.presenter;

import com.branolio.yuechat.detail.model.MenuDetailModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class MenuDetailPresenter extends BasePresenter {
    public void loadMenuDetail(Object tag, String menuId) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("id", menuId);
        Map signedParams = HttpManager.getInstance().signParams(params);

        // The tag lets OkGo find and cancel together the requests started for one caller.
        OkGo.<LzyResponse<MenuDetailModel>>get(ApiUrls.create().foodMenuDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<MenuDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MenuDetailModel>> response) {
                        if (response.body().OK()) {
                            MenuDetailModel data = response.body().data;
                            presenterViewModel(data);
                        } else {
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MenuDetailModel>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }
}
