/*
 * Data holder for two strings, anchorKfWx and customerKfWx, each with a getter and setter. Both
 * stay null until they are set.
 */
package com.branolio.yuechat.main.model;

public class KFWXModel {
    private String anchorKfWx;
    private String customerKfWx;

    public void setAnchorKfWx(String anchorKfWx) {
        this.anchorKfWx = anchorKfWx;
    }

    public String getAnchorKfWx() {
        return this.anchorKfWx;
    }

    public void setCustomerKfWx(String customerKfWx) {
        this.customerKfWx = customerKfWx;
    }

    public String getCustomerKfWx() {
        return this.customerKfWx;
    }
}
