package com.teldario.common.model;

/**
 * Pre-order reply for Alipay: data.pay is the signed order string for PayTask.payV2.
 */
public class V4AliPayPreOrderBean {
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
        private String pay;
        private String orderNo;

        public String getPay() {
            return pay;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
