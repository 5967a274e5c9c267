/*
 * Mutable pair of a numeric error code and its message, filled by the constructor and changeable
 * later through setters.
 */
package com.teldario.common.http.model;

import java.io.Serializable;

/**
 * 请求失败的信息：错误码和提示文字
 */
public class ErrorModel implements Serializable {
    private static final long serialVersionUID = 2967340511893826217L;

    private int code;
    private String msg;

    public ErrorModel(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Yields, for example, ErrorModel{code=404, msg='Not found'}; a null msg prints as 'null'.
        return "ErrorModel{code=" + code + ", msg='" + msg + "'}";
    }
}
