/*
 * Stores a total income, a withdrawable amount and a list of ShareCashItemModel rows; getList
 * returns the stored list itself, not a copy, so changes made to it show through this object.
 */
package com.teldario.common.model.share;

import java.util.List;

public class ShareCashModel {
    private double totalIncome;
    private double withdrawableAmount;
    private List<ShareCashItemModel> list;

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getWithdrawableAmount() {
        return withdrawableAmount;
    }

    public void setWithdrawableAmount(double withdrawableAmount) {
        this.withdrawableAmount = withdrawableAmount;
    }

    public List<ShareCashItemModel> getList() {
        return list;
    }

    public void setList(List<ShareCashItemModel> list) {
        this.list = list;
    }
}
