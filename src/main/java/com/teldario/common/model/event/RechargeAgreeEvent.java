/*
 * Carries one int code, which is zero until setCode is called.
 */
package com.teldario.common.model.event;

public class RechargeAgreeEvent {

    int code;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
