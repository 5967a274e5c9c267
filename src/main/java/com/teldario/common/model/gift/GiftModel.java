/*
 * Holds one gift's name, amount and image URL as plain strings with no checks; the amount stays
 * text, so any arithmetic on it needs parsing by the caller.
 */
package com.teldario.common.model.gift;

public class GiftModel {
    private String giftName;
    private String giftAmount;
    private String imageUrl;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
