/*
 * Read-only reply holder with code and msg at the top and a nested DataBean carrying app id, user
 * name, path and order number. With no setters, its private fields can only be filled by
 * reflection, never by calling code.
 */
package com.teldario.common.model;

/**
 * Pre-order reply for the WeChat mini-program payment: the mini-program to open and the order number.
 */
public class V4AppletPreOrderBean {
    private int code;
    private String msg;
    /**
     * data stays null unless the reply fills it, so check it before reading DataBean.
     */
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
        private String userName;
        private String path;
        private String order_no;

        public String getAppid() {
            return appid;
        }

        public String getUserName() {
            return userName;
        }

        public String getPath() {
            return path;
        }

        public String getOrder_no() {
            return order_no;
        }
    }
}
