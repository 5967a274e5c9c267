/*
 * Fetches one page of menus for a category and reports it to the attached view. category_id and
 * page go into a sorted map that HttpManager signs before the GET to the list URL. An OK body's
 * list goes to presenterViewArrayList, a non-OK body's code and message go to presenterViewError,
 * and a transport failure goes to presenterViewNetError.
 */
package com.branolio.yuechat.detail.presenter;

import com.branolio.yuechat.home.model.HomeModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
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

public class MenuParentPresenter extends BasePresenter {
    /**
     * pageStr is sent unchanged, so callers convert the page number themselves. menutypeid becomes
     * the category_id parameter.
     */
    public void loadMenuList(Object tag, String pageStr, String menutypeid) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("category_id", menutypeid);
        params.put("page", pageStr);
        Map signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<List<HomeModel>>>get(ApiUrls.create().foodMenuListUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<List<HomeModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeModel>>> response) {
                        if (response.body().OK()) {
                            // The parsed list is cast to ArrayList to match the parameter type of
                            // presenterViewArrayList.
                            ArrayList<HomeModel> list = (ArrayList<HomeModel>) response.body().data;
                            presenterViewArrayList(list);
                        } else {
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeModel>>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }
}
