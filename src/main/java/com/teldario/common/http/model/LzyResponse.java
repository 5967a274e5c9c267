/*
 * Generic envelope that every typed request in these files parses into; callers branch on OK()
 * before reading data.
 */
package com.teldario.common.http.model;

import java.io.Serializable;

/**
 * 此类是用来解析数据格式固定的情况，其中 data 是要解析的数据，可能是 JsonObject，也可能是 JsonArray
 */
public class LzyResponse<T> implements Serializable {
    public static final int BASECODE_OK = 1;

    public int code;
    public String msg;
    public T data;

    private static final long serialVersionUID = 5213230387175987834L;

    @Override
    public String toString() {
        return "LzyResponse{" + "\n" +
                "\tcode=" + code + "\n" +
                "\tmsg='" + msg + '\'' + "\n" +
                "\tdata=" + data + "\n" +
                '}';
    }

    /**
     * Success means code equals BASECODE_OK, which is 1; zero, negative or any other value counts
     * as failure.
     */
    public boolean OK() {
        if (code == BASECODE_OK) {
            return true;
        }
        return false;
    }
}
