/*
 * Sends a feedback message and a contact detail to the feedback endpoint as a signed GET request;
 * the caller supplies the callback, so all result handling lives in the view.
 */
package com.branolio.yuechat.feedbook.api;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class FeedBookPresenter  extends BasePresenter {
	/**
	 * The tag lets OkGo cancel this request by tag, and the parameters go into a TreeMap, so
	 * signing sees them in key order.
	 */
	public void submitFeedback(Object tag, String content, String phone, JsonCallback<LzyResponse> callback) {
		TreeMap<String, String> maps = SortedMaps.newSortedMap();
		maps.put("content",content);
		maps.put("phone",phone);
		Map params = HttpManager.getInstance().signParams(maps);
		OkGo.get(ApiUrls.create().createFeedBackUrl())
				.params(params)
				.tag(tag)
				.execute(callback);
	}
}
