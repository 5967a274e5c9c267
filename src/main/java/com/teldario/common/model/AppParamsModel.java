/*
 * Holds a set of app-wide parameter values as plain fields with getter and setter pairs and no
 * logic, so each value is whatever was last set, and zero or null until then.
 */
package com.teldario.common.model;

public class AppParamsModel {
    /**
     * Unlike the other fields this one is protected, so subclasses and classes in this package can
     * read and write it directly; its setter and getter keep the underscore spelling of the field.
     */
    protected int cumulative_reward;
    private String kfWxQrcode;
    private String customerKfWx;
    private String anchorKfWx;
    private int realAuthMode;
    private int heresyLoginStatus;

    public void setCumulative_reward(int cumulative_reward) {
        this.cumulative_reward = cumulative_reward;
    }

    public int getCumulative_reward() {
        return cumulative_reward;
    }

    public void setKfWxQrcode(String kfWxQrcode) {
        this.kfWxQrcode = kfWxQrcode;
    }

    public String getKfWxQrcode() {
        return kfWxQrcode;
    }

    public String getCustomerKfWx() {
        return customerKfWx;
    }

    public void setCustomerKfWx(String customerKfWx) {
        this.customerKfWx = customerKfWx;
    }

    public String getAnchorKfWx() {
        return anchorKfWx;
    }

    public void setAnchorKfWx(String anchorKfWx) {
        this.anchorKfWx = anchorKfWx;
    }

    public int getRealAuthMode() {
        return realAuthMode;
    }

    public void setRealAuthMode(int realAuthMode) {
        this.realAuthMode = realAuthMode;
    }

    public int getHeresyLoginStatus() {
        return heresyLoginStatus;
    }

    public void setHeresyLoginStatus(int heresyLoginStatus) {
        this.heresyLoginStatus = heresyLoginStatus;
    }
}
