/*
 * Pairs today's total income, kept as a string, with a list of GuildAnchorItemModel income rows;
 * both are null until set, and the setters store what they get unchanged.
 */
package com.teldario.common.model.guild;

import java.util.List;

/**
 * 功能描述：
 * 主播收益信息
 */

public class GuildAnchorModel {
    //今日总收益
    private String todayIncome;
    //收益数据
    private List<GuildAnchorItemModel> incomeLists;

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }


    public void setIncomeLists(List<GuildAnchorItemModel> incomeLists) {

        this.incomeLists = incomeLists;
    }

    public List<GuildAnchorItemModel> getIncomeLists() {
        return incomeLists;
    }
}
