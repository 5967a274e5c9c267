// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: the request builder. execute(callback)
// calls onStart on the main thread, then builds the OkHttp request (so onStart may still change the
// params), enqueues it, converts the body with the callback on the OkHttp thread and delivers
// onSuccess/onError and then onFinish on the main thread. A timed-out call is retried retryCount times;
// HTTP 404 and 5xx are errors.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> implements Serializable {
    private static final long serialVersionUID = -7174118653689916252L;

    protected String url;
    protected String baseUrl;
    protected transient Object tag;
    protected int retryCount;
    protected HttpParams params = new HttpParams();

    protected transient Callback<T> callback;

    /**
     * OkGo's constructor also adds default Accept-Language and User-Agent headers and the common
     * params, but none of these are added here.
     */
    public Request(String url) {
        this.url = url;
        baseUrl = url;
        retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /** 请求体，GET 没有 */
    public abstract RequestBody generateRequestBody();

    /** 由 url、参数、请求头和请求体生成 OkHttp 的 Request */
    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** 加上公共请求头 */
    protected void appendHeaders(okhttp3.Request.Builder builder) {
        // Common headers are read each time the OkHttp request is built, so they are read again on
        // every retry. OkGo instead copies them into the request once, in its constructor.
        HttpHeaders common = OkGo.getInstance().getCommonHeaders();
        if (common == null) return;
        for (Map.Entry<String, String> entry : common.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }

    /** 生成 OkHttp 的 Call（每次重试都重新生成） */
    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest(generateRequestBody()));
    }

    /**
     * 异步执行，回调在主线程。参数写作 Callback<?>，这样不带类型实参的 OkGo.get(url) 链
     * 也能接收 Callback<X>（回调得到的正是它自己转换出的 X）。
     */
    @SuppressWarnings("unchecked")
    public void execute(Callback<?> cb) {
        if (cb == null) throw new NullPointerException("callback == null");
        final Callback<T> callback = (Callback<T>) cb;
        this.callback = callback;
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call rawCall;
                try {
                    rawCall = getRawCall();
                } catch (Throwable t) {
                    callback.onError(Response.<T>error(null, t));
                    callback.onFinish();
                    return;
                }
                rawCall.enqueue(new RetryingCallback());
            }
        });
    }

    private class RetryingCallback implements okhttp3.Callback {
        private int currentRetryCount = 0;

        @Override
        public void onFailure(Call call, IOException e) {
            if (e instanceof SocketTimeoutException && !call.isCanceled() && currentRetryCount < retryCount) {
                currentRetryCount++;
                getRawCall().enqueue(this);
                return;
            }
            deliverError(null, e);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            int responseCode = response.code();
            if (responseCode == 404 || responseCode >= 500) {
                response.close();
                deliverError(response, HttpException.NET_ERROR(responseCode));
                return;
            }
            final T body;
            try {
                body = callback.convertResponse(response);
            } catch (Throwable throwable) {
                response.close();
                deliverError(response, throwable);
                return;
            }
            final Response<T> success = Response.success(body, response);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(success);
                    callback.onFinish();
                }
            });
        }

        private void deliverError(okhttp3.Response raw, Throwable throwable) {
            final Response<T> error = Response.error(raw, throwable);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                    callback.onFinish();
                }
            });
        }
    }
}
