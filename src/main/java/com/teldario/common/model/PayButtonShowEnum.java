/*
 * Pairs each constant with a string code and a Chinese label; codes repeat across groups, so
 * BUTTON_VISIBLE and ALI_PAY_FIRST both carry "1". Setters change the single shared constant for
 * every user of it.
 */
package com.teldario.common.model;

public enum PayButtonShowEnum {
    BUTTON_VISIBLE( "1","显示按钮"),
    BUTTON_GONE("0","隐藏按钮"),
    ALI_PAY_FIRST("1","支付宝优先"),
    WX_PAY_FIRST("2","微信优先"),
    ALI_PERSON_PAY_FIRST("3","个人支付宝优先"),
    APPLETS_PAY_FIRST("4","小程序支付优先");

    private String code;
    private String msg;
    PayButtonShowEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
