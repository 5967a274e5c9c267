// Stand-in for OkGo 3 (com.lzy.okgo), not served by Maven Central: the exception OkGo reports for an
// HTTP error status (404 or 5xx).
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private static final long serialVersionUID = 8773734741709178425L;

    private int code;

    public HttpException(String message) {
        super(message);
    }

    public static HttpException NET_ERROR(int code) {
        HttpException e = new HttpException("network error! http response code is " + code + "!");
        e.code = code;
        return e;
    }

    public int code() {
        return code;
    }
}
