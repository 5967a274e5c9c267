// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: the result handed to the callbacks
// (converted body, exception, raw OkHttp response).
package com.lzy.okgo.model;

public final class Response<T> {

    private T body;
    private Throwable throwable;
    private okhttp3.Response rawResponse;

    /**
     * OkGo's factories also take the from-cache flag and the OkHttp Call; these keep only the body
     * or exception and the raw response.
     */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.setBody(body);
        response.setRawResponse(rawResponse);
        return response;
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable throwable) {
        Response<T> response = new Response<>();
        response.setRawResponse(rawResponse);
        response.setException(throwable);
        return response;
    }

    public Response() {
    }

    /** HTTP 状态码，没有响应时为 -1 */
    public int code() {
        if (rawResponse == null) return -1;
        return rawResponse.code();
    }

    public void setBody(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return throwable;
    }

    public void setException(Throwable exception) {
        this.throwable = exception;
    }

    public void setRawResponse(okhttp3.Response rawResponse) {
        this.rawResponse = rawResponse;
    }
}
