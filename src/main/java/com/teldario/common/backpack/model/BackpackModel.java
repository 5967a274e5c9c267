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

    public String getGiftId() {
        return giftId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCandyCost() {
        return candyCost;
    }

    public int getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }
}
