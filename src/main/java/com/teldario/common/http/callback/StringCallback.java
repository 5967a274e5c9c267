/*
 * OkGo string callback that keeps the request from onStart so that onError can log its URL,
 * parameters and network state through ResponseLogger. Its empty onSuccess means subclasses may
 * override only what they need.
 */
package com.teldario.common.http.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.teldario.common.log.LoganLogger;

public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {

    private Request request;

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        this.request = request;
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        // Uses the request stored in onStart, so a subclass overriding onStart must call super for
        // this log to have its URL and parameters.
        LoganLogger.logWithCaller(ResponseLogger.buildLog(request, response).toString());
    }

    @Override
    public void onSuccess(Response<String> response) {
    }
}
