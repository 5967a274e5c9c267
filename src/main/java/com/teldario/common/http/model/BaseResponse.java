/*
 * Holds a status code, a message and a typed payload, with a toString that prints each field on
 * its own line. SimpleResponse.toLzyResponse fills one.
 */
package com.teldario.common.http.model;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public int code;
    public String msg;
    public T data;

    private static final long serialVersionUID = 5213230387175987834L;

    @Override
    public String toString() {
        return "BaseResponse{" + "\n" +
                "\tcode=" + code + "\n" +
                "\tmsg='" + msg + '\'' + "\n" +
                "\tdata=" + data + "\n" +
                '}';
    }
}
