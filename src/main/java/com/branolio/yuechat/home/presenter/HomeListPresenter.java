/*
 * Fetches one page of home-list items and reports the outcome to the attached view through
 * BasePresenter's helpers rather than through a caller callback. A response whose body is OK
 * passes the data list on. A body that is not OK passes the server's code and message as an error.
 * A transport failure reports a network error with a fixed message.
 */
package com.branolio.yuechat.home.presenter;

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

public class HomeListPresenter extends BasePresenter {


    public void requestHomeList(Object tag, String page) {
        TreeMap<String, String> map = SortedMaps.newSortedMap();
        // The page arrives already as text and is the only parameter besides whatever signParams
        // adds.
        map.put("page", page);
        Map<String, String> params = HttpManager.getInstance().signParams(map);
        OkGo.<LzyResponse<List<HomeModel>>>get(ApiUrls.create().indexDataUrl())
                .params(params)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<List<HomeModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<HomeModel>>> response) {
                        if (response.body().OK()) {
                            // The cast requires the parsed data to be an ArrayList instance, not
                            // just any List.
                            ArrayList<HomeModel> listData = (ArrayList<HomeModel>) response.body().data;
                            presenterViewArrayList(listData);
                        } else {
                            // The server's own code and message go to the view unchanged.
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<HomeModel>>> response) {
                        // The base callback's own error handling runs before the view is told
                        // about the failure.
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

}
