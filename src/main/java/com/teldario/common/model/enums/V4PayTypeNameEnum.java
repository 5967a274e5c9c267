/*
 * Lists five payment methods, each pairing a short code string with a display description written
 * in Chinese.
 */
package com.teldario.common.model.enums;

public enum V4PayTypeNameEnum {
    ALIPAY_SDK("alipay","支付宝SDK支付"),
    ALIPAY_H5("alipay_h5","支付宝H5支付"),
    WXPAY_SDK("wxpay_sdk","微信SDK支付"),
    WXPAY_H5("wxpay_h5","微信H5支付"),
    APPLETS_PAY("appletspay","微信小程序支付");

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so these setters change the value for every user
     * of that constant across the program.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    V4PayTypeNameEnum(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
