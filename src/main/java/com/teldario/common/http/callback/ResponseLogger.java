/*
 * Shared helpers used by the callbacks. One builds a one-line diagnostic for failed requests. The
 * other checks a serialized response for a verification code and announces it over EventBus.
 */
package com.teldario.common.http.callback;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.model.event.VerifyHumanMachineEvent;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.network.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 统一的响应结果打印器
 */
public class ResponseLogger {
    /**
     * Builds URL, parameters as JSON, and the exception message when there is one, followed by the
     * network type and connection flag. Those last two are appended with empty separators, so type
     * 1 and connected prints as "1true".
     */
    public static StringBuilder buildLog(Request request, Response response) {
        StringBuilder sb = new StringBuilder("");
        sb.append("=> url:").append(request.getUrl());
        HttpParams params = request.getParams();
        if (params != null) {
            sb.append("=> params:").append(GsonUtils.toJson(params));
        }
        if (response.getException() != null) {
            sb.append("=> exception:").append(response.getException().getLocalizedMessage());
        }
        // A failure while querying network state is printed and skipped, so a log line is still
        // returned.
        try {
            int networkType = NetworkUtils.getNetworkType(BaseApplication.getInstance());
            boolean networkFlag = NetworkUtils.isNetworkConnected(BaseApplication.getInstance());
            sb.append("").append(networkType).append("").append(networkFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb;
    }

    /**
     * Parses the string as SimpleResponse. Only code 4109 posts a VerifyHumanMachineEvent carrying
     * the server message; any other code, or a null parse result, does nothing.
     */
    public static void handleVerifyResponse(String rawResponse) {
        SimpleResponse response = GsonUtils.fromJson(rawResponse, SimpleResponse.class);
        if (response != null && response.code == 4109) {
            EventBus.getDefault().post(new VerifyHumanMachineEvent(response.msg));
        }
    }
}
