/*
 * Plain holder that stores an int total, a list of WithdrawalModel entries and an int totalCash,
 * each read and written through its own getter and setter with no checks or defaults.
 */
package com.teldario.common.pay.model.detailed;

import java.util.List;

public class BaseWithdrawalModel {
    private int total;
    /**
     * The list reference is stored and returned as given, so a caller that changes it later
     * changes what this model holds.
     */
    private List<WithdrawalModel> list;
    private int totalCash;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<WithdrawalModel> list) {
        this.list = list;
    }

    public List<WithdrawalModel> getList() {
        return list;
    }

    public void setTotalCash(int totalCash) {
        this.totalCash = totalCash;
    }

    public int getTotalCash() {
        return totalCash;
    }
}
