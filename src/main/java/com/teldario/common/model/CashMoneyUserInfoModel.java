/*
 * Holds account binding details, namely an account string, a real name and a status flag, as plain
 * fields; status uses the is-prefixed boolean getter and is false until set.
 */
package com.teldario.common.model;

public class CashMoneyUserInfoModel {

    private String aliAccount;
    private String realName;
    private boolean status;

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isStatus() {
        return status;
    }
}
