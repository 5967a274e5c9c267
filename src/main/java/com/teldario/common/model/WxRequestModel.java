/*
 * Holds the pre-order reply read-only: code and msg at the top, and a nested DataBean with the
 * payment fields. With no setters, the private fields are filled only by Gson through reflection,
 * and data stays null when the reply has none.
 */
package com.teldario.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Pre-order reply for the WeChat SDK payment: the fields of a PayReq plus the order number.
 */
public class WxRequestModel {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageX; without the
         * annotation Gson would look for a packageX key and leave the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String orderNo;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
