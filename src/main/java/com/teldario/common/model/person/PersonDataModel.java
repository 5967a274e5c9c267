/*
 * Wraps a PersonInfoModel with a free chat chance count; the count defaults to 0, and anchorInfo
 * stays null until set.
 */
package com.teldario.common.model.person;

/**
 * 功能描述：
 * 用户信息
 */

public class PersonDataModel {
    private int freeChatChance;
    private PersonInfoModel anchorInfo;

    public void setAnchorInfo(PersonInfoModel anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public PersonInfoModel getAnchorInfo() {
        return anchorInfo;
    }

    public int getFreeChatChance() {
        return freeChatChance;
    }

    public void setFreeChatChance(int freeChatChance) {
        this.freeChatChance = freeChatChance;
    }
}
