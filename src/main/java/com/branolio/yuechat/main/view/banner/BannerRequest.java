/*
 * Sends a GET to the banner-list URL with an empty parameter map passed through HttpManager's
 * signParams. The request carries the caller's tag, which OkGo can use to cancel it. The parsed
 * list of YueBannerModel goes to the given callback.
 */
package com.branolio.yuechat.main.view.banner;

import com.branolio.yuechat.main.model.YueBannerModel;
import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BannerRequest extends BasePresenter {
    public void requestBanners(Object tag, JsonCallback<LzyResponse<List<YueBannerModel>>> callback){
        TreeMap<String, String> params = new TreeMap<>();
        Map<String, String> data = HttpManager.getInstance()
                .signParams(params);
        OkGo.get(ApiUrls.create().bannerListUrl())
                .params(data)
                .tag(tag)
                .execute(callback);
    }
}
