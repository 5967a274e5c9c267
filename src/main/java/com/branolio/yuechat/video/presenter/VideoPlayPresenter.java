/*
 * Loads the play info of one course: the id is put in a sorted map, signed by HttpManager, and
 * fetched with an OkGo GET tagged with the caller. The parsed model goes to the view through
 * presenterViewModel. A refused request passes on the server's code and message, and a transport
 * failure reports a network error.
 */
package com.branolio.yuechat.video.presenter;

import com.branolio.yuechat.video.model.VideoPlayModel;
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

public class VideoPlayPresenter extends BasePresenter {

    public void loadPlayInfo(Object tag, String courseId) {
        // Uses the alternate course-detail URL, unlike VideoListPresenter, and expects a single
        // model rather than a list.
        String url = ApiUrls.create().foodCourseDetailUrlAlt();
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("id", courseId);
        // Only the id is sent, signed together with whatever fields signParams adds.
        Map<String, String> signParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<VideoPlayModel>>get(url).params(signParams).tag(tag).execute(new JsonCallback<LzyResponse<VideoPlayModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<VideoPlayModel>> response) {
                if (response.body().OK()) {
                    VideoPlayModel model = response.body().data;
                    // The model is handed on as parsed, with no checks on its fields.
                    presenterViewModel(model);
                } else {
                    presenterViewError(response.body().code, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<VideoPlayModel>> response) {
                super.onError(response);
                // Network failures carry an empty message to the view.
                presenterViewNetError("");
            }
        });
    }
}
