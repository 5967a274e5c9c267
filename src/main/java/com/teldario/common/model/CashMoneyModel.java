/*
 * Groups the data for a cash-out screen: the account binding state as a CashMoneyUserInfoModel, a
 * diamond total, and the list of CashMoneyListModel entries. It only stores and returns these
 * references, so the list is the same object the setter got and may be null.
 */
package com.teldario.common.model;

import java.util.List;

public class CashMoneyModel {

    private CashMoneyUserInfoModel bundleStatus;
    private int diamondAmount;
    private List<CashMoneyListModel> list;

    public void setBundleStatus(CashMoneyUserInfoModel bundleStatus) {
        this.bundleStatus = bundleStatus;
    }

    public void setDiamondAmount(int diamondAmount) {
        this.diamondAmount = diamondAmount;
    }

    public void setList(List<CashMoneyListModel> list) {
        this.list = list;
    }

    public CashMoneyUserInfoModel getBundleStatus() {
        return bundleStatus;
    }

    public int getDiamondAmount() {
        return diamondAmount;
    }

    public List<CashMoneyListModel> getList() {
        return list;
    }

}
