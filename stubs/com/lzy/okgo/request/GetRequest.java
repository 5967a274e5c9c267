// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: GET; the params go into the query string.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    private static final long serialVersionUID = -5727066658006286254L;

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        HttpUrl parsed = HttpUrl.parse(baseUrl);
        if (parsed == null) throw new IllegalArgumentException("unexpected url: " + baseUrl);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        HttpUrl httpUrl = urlBuilder.build();
        url = httpUrl.toString();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl).get().tag(tag);
        appendHeaders(builder);
        return builder.build();
    }
}
