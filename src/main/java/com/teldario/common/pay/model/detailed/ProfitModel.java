package com.teldario.common.pay.model.detailed;

/**
 * One earnings record. amount is text, so that it is set as text on the row.
 */
public class ProfitModel {
    private String remark;
    private String createTime;
    private String amount;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
