/*
 * Holds three string values, RequestId, VerifyToken and BizId. Each is set and read through its
 * own plain setter and getter with no checks, so any of them can stay null.
 */
package com.teldario.common.model.user;

public class AlRealPersonModel {

    private String RequestId;
    private String VerifyToken;
    private String BizId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getVerifyToken() {
        return VerifyToken;
    }

    public void setVerifyToken(String VerifyToken) {
        this.VerifyToken = VerifyToken;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getBizId() {
        return BizId;
    }
}
