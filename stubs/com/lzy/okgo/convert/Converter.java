// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: turns the OkHttp response into T
// (runs on the OkHttp worker thread).
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
