// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: the request builder. execute(callback)
// calls onStart on the main thread, then builds the OkHttp request (so onStart may still change the
// params), enqueues it, converts the body with the callback on the OkHttp thread and delivers
// onSuccess/onError and then onFinish on the main thread. A timed-out call is retried retryCount times;
// HTTP 404 and 5xx are errors.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> implements Serializable {
    private static final long serialVersionUID = -7174118653689916252L;

    protected String url;
    protected String baseUrl;
    protected transient OkHttpClient client;
    protected transient Object tag;
    protected int retryCount;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    protected transient okhttp3.Request mRequest;
    protected transient Callback<T> callback;
    protected transient Converter<T> converter;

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
    public R retryCount(int retryCount) {
        if (retryCount < 0) throw new IllegalArgumentException("retryCount must > 0");
        this.retryCount = retryCount;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R client(OkHttpClient client) {
        this.client = client;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.put(params, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Object getTag() {
        return tag;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public okhttp3.Request getRequest() {
        return mRequest;
    }

    /** 请求体，GET 没有 */
    public abstract RequestBody generateRequestBody();

    /** 由 url、参数、请求头和请求体生成 OkHttp 的 Request */
    public abstract okhttp3.Request generateRequest(RequestBody requestBody);

    /** 公共请求头在前，本请求的同名请求头覆盖之 */
    protected void appendHeaders(okhttp3.Request.Builder builder) {
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> entry : all.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
    }

    /** 公共参数在前，本请求的同名参数覆盖之 */
    protected HttpParams allParams() {
        HttpParams all = new HttpParams();
        all.put(OkGo.getInstance().getCommonParams());
        all.put(params);
        return all;
    }

    /** 生成 OkHttp 的 Call（每次重试都重新生成） */
    public Call getRawCall() {
        mRequest = generateRequest(generateRequestBody());
        OkHttpClient c = client != null ? client : OkGo.getInstance().getOkHttpClient();
        return c.newCall(mRequest);
    }

    /** 同步执行，不经过回调 */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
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
        if (converter == null) converter = callback;
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                final Call rawCall;
                try {
                    rawCall = getRawCall();
                } catch (Throwable t) {
                    callback.onError(Response.<T>error(false, null, null, t));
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
            deliverError(call, null, e);
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) {
            int responseCode = response.code();
            if (responseCode == 404 || responseCode >= 500) {
                response.close();
                deliverError(call, response, HttpException.NET_ERROR(responseCode));
                return;
            }
            final T body;
            try {
                body = converter.convertResponse(response);
            } catch (Throwable throwable) {
                response.close();
                deliverError(call, response, throwable);
                return;
            }
            final Response<T> success = Response.success(false, body, call, response);
            OkGo.getInstance().getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(success);
                    callback.onFinish();
                }
            });
        }

        private void deliverError(Call call, okhttp3.Response raw, Throwable throwable) {
            final Response<T> error = Response.error(false, call, raw, throwable);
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
