/*
 * One breakdown of sharing earnings: a display type code, total earnings, a user count and the
 * detail rows behind them.
 */
package com.teldario.common.model.share;

import java.util.List;

public class ShareDetailedModel{
    /**
     * uiType is a plain int and its range is not checked here, so any value that is set is
     * returned unchanged.
     */
    private int uiType;
    private double earningsMoney;           //总计收益
    private int userCount;
    private List<ShareDetailItemModel> list;

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public double getEarningsMoney() {
        return earningsMoney;
    }

    public void setEarningsMoney(double earningsMoney) {
        this.earningsMoney = earningsMoney;
    }

    public List<ShareDetailItemModel> getList() {
        return list;
    }

    public void setList(List<ShareDetailItemModel> list) {
        this.list = list;
    }

    public void setUiType(int uiType) {
        this.uiType = uiType;
    }

    public int getUiType() {
        return uiType;
    }
}
