/*
 * Untyped envelope whose data stays a plain Object; it can be turned into a BaseResponse.
 */
package com.teldario.common.http.model;

import java.io.Serializable;

public class SimpleResponse implements Serializable {
    public static final int CODE_OK = 1;
    public int code;
    public String msg;
    public Object data;

    private static final long serialVersionUID = -1477609349345966116L;

    /**
     * Copies code, msg and the same data reference into a raw BaseResponse, which has no OK()
     * check of its own.
     */
    public BaseResponse toLzyResponse() {
        BaseResponse res = new BaseResponse();
        res.code = this.code;
        res.msg = this.msg;
        res.data = this.data;
        return res;
    }

    public boolean OK(){
        if (code == CODE_OK) {
            return true;
        }
        return false;
    }
}
