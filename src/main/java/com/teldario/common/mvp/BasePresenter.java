/*
 * Base for presenters that push request results to an attached BaseView. attachView or
 * attachProtocolView stores the view, and detachView and destroy clear it. Each presenter helper
 * checks for null first, so results that arrive after detach are dropped rather than sent to a
 * missing view. Every view call carries baseType, which stays 0 unless it is changed.
 * getJsonCallback returns a ready callback that applies the LzyResponse success rule and routes
 * the result through these helpers.
 */
package com.teldario.common.mvp;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.utils.LogUtils;

import java.util.ArrayList;

public class BasePresenter {
    public static final String NET_ERROR_TOAST = "网络异常";
    /**
     * Shared with the callbacks below, which read it when a response arrives, not when the request
     * was sent.
     */
    public BaseView activity;
    public String url;
    /**
     * Passed unchanged as the first argument of every view call, so a view serving several
     * presenters can tell their results apart by this value.
     */
    public int baseType = 0;
    private Gson gson;

    public void attachView(BaseView activity) {
        this.activity = activity;
    }

    public <T extends BaseView> void attachProtocolView(T activity) {
        this.activity = activity;
    }

    public void detachView() {
        this.activity = null;
    }

    /**
     * @description 提示网络错误
     */
    public void presenterViewNetError(String msg) {
        // Network errors given only a message are reported with code -1.
        presenterViewNetError(-1, msg);
    }

    /**
     * @description 提示错误
     */
    public void presenterViewError(int code, String msg) {
        ErrorModel errorModel = new ErrorModel(code, msg);
        if (activity != null) {
            activity.showError(baseType, errorModel);
        }
    }

    /**
     * @description 提示网络错误
     */
    public void presenterViewNetError(int code, String msg) {
        ErrorModel errorModel = new ErrorModel(code, msg);
        if (activity != null) {
            activity.showNetError(baseType, errorModel);
        }
    }

    /*
     * @description 提示列表
     */
    public void presenterViewArrayList(ArrayList list) {
        if (activity != null) {
            activity.showList(baseType, list);
        }
    }

    /**
     * @description 提示数据
     */
    public void presenterViewModel(Object model) {
        if (activity != null) {
            activity.showData(baseType, model);
        }
    }

    public JsonCallback getJsonCallback() {
        // The raw callback is built with LzyResponse.class. A body of any other type matches
        // neither branch below, and nothing reaches the view.
        return new JsonCallback(LzyResponse.class) {
            @Override
            public void onSuccess(Response response) {
                LogUtils.log("成功了1" + response.body());
                if (response.body() instanceof LzyResponse) {
                    LzyResponse model = (LzyResponse) response.body();
                    // On OK, which is code 1, data goes to showData even when it is null;
                    // otherwise the server's code and message go to showError.
                    if (model.OK()) {
                        LogUtils.log("成功了2");
                        if (activity != null) {
                            LogUtils.log("成功了4" + model.data);
                            activity.showData(baseType, model.data);
                        }
                    } else {
                        presenterViewError(model.code, model.msg);
                        LogUtils.log("成功了3");
                    }
                }
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                // Network failures always use the fixed NET_ERROR_TOAST text with code -1.
                presenterViewNetError(NET_ERROR_TOAST);
                LogUtils.log("成功了4");
            }
        };
    }

    public void destroy() {
        this.activity = null;
    }

}
