/*
 * Carries three int values, vipStatus, diamondAmount and giftDiamondAmount, through plain getters
 * and setters with no validation. Each defaults to 0 until set, so an unset amount reads the same
 * as a real zero.
 */
package com.teldario.common.model.user;

public class DiamondVipModel {

    private int vipStatus;
    private int diamondAmount;
    private int giftDiamondAmount;



    public int getDiamondAmount() {
        return diamondAmount;
    }

    public void setDiamondAmount(int diamondAmount) {
        this.diamondAmount = diamondAmount;
    }
    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setGiftDiamondAmount(int giftDiamondAmount) {
        this.giftDiamondAmount = giftDiamondAmount;
    }

    public int getGiftDiamondAmount() {
        return giftDiamondAmount;
    }
}
