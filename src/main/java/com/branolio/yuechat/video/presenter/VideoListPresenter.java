/*
 * Loads the list of short-video models for one course id. The id goes into a sorted parameter map,
 * which HttpManager signs before a GET request tagged with the caller. The result reaches the
 * attached view through one of three BasePresenter paths: the list, the server's error code and
 * message, or a network error.
 */
package com.branolio.yuechat.video.presenter;

import com.branolio.yuechat.video.model.ShortVideoListModel;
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

public class VideoListPresenter extends BasePresenter {

    public void loadVideoList(Object tag, String courseId) {
        String url = ApiUrls.create().foodCourseDetailUrl();
        // A TreeMap keeps the keys in sorted order before signParams builds the signed parameters.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("id", courseId);
        Map<String, String> signParams = HttpManager.getInstance().signParams(params);

        // Tagging with the caller lets OkGo cancel this request by that tag.
        OkGo.<LzyResponse<List<ShortVideoListModel>>>get(url).params(signParams).tag(tag).execute(new JsonCallback<LzyResponse<List<ShortVideoListModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<ShortVideoListModel>>> response) {
                if (response.body().OK()) {
                    // The cast assumes the parsed list is an ArrayList, since
                    // presenterViewArrayList is given that type.
                    ArrayList<ShortVideoListModel> list = (ArrayList<ShortVideoListModel>) response.body().data;
                    presenterViewArrayList(list);
                } else {
                    // The server answered but did not accept the request; its code and message go
                    // to the view.
                    presenterViewError(response.body().code, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<ShortVideoListModel>>> response) {
                super.onError(response);
                // Transport failures reach the view as a network error with an empty message.
                presenterViewNetError("");
            }
        });
    }
}
