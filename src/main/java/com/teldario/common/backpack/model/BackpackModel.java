package com.teldario.common.backpack.model;

/**
 * One backpack item: giftId is the gift it holds, amount how many are left, candyCost its price in 花豆.
 */
public class BackpackModel {
    private String id;
    private String giftId;
    private String name;
    private String imageUrl;
    private int candyCost;
    private int amount;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCandyCost() {
        return candyCost;
    }

    public void setCandyCost(int candyCost) {
        this.candyCost = candyCost;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
