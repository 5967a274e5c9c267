/*
 * Fetches one page of FindModel items from the signed course-list endpoint and reports the outcome
 * through the BasePresenter view callbacks. A successful response hands over a list, a server
 * rejection hands over its code and message, and a failed request hands over a fixed network-error
 * message.
 */
package com.branolio.yuechat.find.presenter;

import com.branolio.yuechat.find.model.FindModel;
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

public class FindPresenter extends BasePresenter {
	public void loadFindList(Object tag, String pageNum) {
		TreeMap<String, String> maps = SortedMaps.newSortedMap();
		// The page number arrives already as a string and is the only parameter signed.
		maps.put("page", pageNum);
		Map params = HttpManager.getInstance().signParams(maps);
		OkGo.get(ApiUrls.create().foodCourseUrl())
				.params(params)
				.tag(tag)
				.execute(new JsonCallback<LzyResponse<List<FindModel>>>() {
					@Override
					public void onSuccess(Response<LzyResponse<List<FindModel>>> response) {
						if (response.body().OK()) {
							// The cast requires the parsed data list to be an ArrayList at
							// runtime.
							ArrayList<FindModel> findList = (ArrayList)response.body().data;
							presenterViewArrayList(findList);
						} else {
							presenterViewError(response.body().code, response.body().msg);
						}
					}

					@Override
					public void onError(Response<LzyResponse<List<FindModel>>> response) {
						super.onError(response);
						presenterViewNetError("网络异常");
					}
				});
	}
}
