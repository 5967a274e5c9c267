/*
 * Sends a recipe search and reports the outcome to the attached view. The keyword goes into a
 * sorted map, which HttpManager signs into the final parameters. OkGo then sends a GET to the
 * search URL, tagged with the caller's object. A reply whose body reports OK passes its list on, a
 * reply that does not passes the server's code and message on, and a transport failure passes on a
 * fixed network-error message.
 */
package com.branolio.yuechat.search.presenter;

import com.branolio.yuechat.search.model.SearchMenuModel;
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

public class SearchMenuPresenter extends BasePresenter {

    //搜索食谱
    public void searchMenus(Object tag, String keywords) {
        // The map keeps its keys in sorted order, so signParams always sees the parameters in the
        // same order.
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        map.put("keyword", keywords);
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<SearchMenuModel>>>get(ApiUrls.create().searchFoodMenuUrl())
                .params(params)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<List<SearchMenuModel>>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<List<SearchMenuModel>>> res) {
                        if (res.body().OK()) {

                            // The cast expects the parsed data to be an ArrayList; any other List
                            // type would throw ClassCastException here.
                            ArrayList<SearchMenuModel> datas = (ArrayList<SearchMenuModel>) res.body().data;
                            presenterViewArrayList(datas);
                        } else {
                            // A reply that arrives but is not OK goes to the view as an error
                            // carrying the server's own code and message.
                            presenterViewError(res.body().code, res.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<SearchMenuModel>>> response) {
                        // The base callback's handling runs first, then the view gets the same
                        // message whatever the cause.
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }
}
