// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: POST; the params go into a form body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final long serialVersionUID = -3937624575233185405L;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * This stub always sends a form body; OkGo's POST can also upload a string, JSON, bytes or a
     * multipart body with files.
     */
    @Override
    public RequestBody generateRequestBody() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                bodyBuilder.add(entry.getKey(), value);
            }
        }
        return bodyBuilder.build();
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(baseUrl).post(requestBody).tag(tag);
        appendHeaders(builder);
        return builder.build();
    }
}
