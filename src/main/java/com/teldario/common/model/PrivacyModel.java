/*
 * Holds eight int privacy flags with plain getters and setters and no logic between them. Each
 * flag is 0 in a new instance, and setters store any int unchecked, so the meaning of nonzero
 * values is left to the code that reads them.
 */
package com.teldario.common.model;

/**
 * 隐私相关
 */
public class PrivacyModel {
    /**
     * 隐藏当前礼物墙
     */
    private int hiddenGift;
    /**
     * 隐藏排行榜
     */
    private int hiddenLeadboard;
    /**
     * 隐藏守护信息
     */
    private int hiddenGuardian;

    /**
     * 是否隐藏等级
     */
    private int hiddenLevel;
    /**
     * 隐藏在线状态
     */
    private int hiddenOnlineStatus;
    /**
     * 隐藏位置
     */
    private int hiddenLocation;
    /**
     * 隐藏粉丝信息
     */
    private int hiddenFans;
    /**
     * 隐藏附近
     */
    private int hiddenNearby;

    /**
     * Getters return the raw int rather than a boolean, so a caller comparing with 1 and one
     * testing for nonzero can disagree when a value other than 0 or 1 is stored.
     */
    public int getHiddenGift() {
        return hiddenGift;
    }

    public void setHiddenGift(int hiddenGift) {
        this.hiddenGift = hiddenGift;
    }

    /**
     * The accessor spelling follows the field name hiddenLeadboard exactly, so callers must use
     * that spelling too.
     */
    public int getHiddenLeadboard() {
        return hiddenLeadboard;
    }

    public void setHiddenLeadboard(int hiddenLeadboard) {
        this.hiddenLeadboard = hiddenLeadboard;
    }

    public int getHiddenGuardian() {
        return hiddenGuardian;
    }

    public void setHiddenGuardian(int hiddenGuardian) {
        this.hiddenGuardian = hiddenGuardian;
    }

    public int getHiddenLevel() {
        return hiddenLevel;
    }

    public void setHiddenLevel(int hiddenLevel) {
        this.hiddenLevel = hiddenLevel;
    }

    public int getHiddenOnlineStatus() {
        return hiddenOnlineStatus;
    }

    public void setHiddenOnlineStatus(int hiddenOnlineStatus) {
        this.hiddenOnlineStatus = hiddenOnlineStatus;
    }

    public int getHiddenLocation() {
        return hiddenLocation;
    }

    public void setHiddenLocation(int hiddenLocation) {
        this.hiddenLocation = hiddenLocation;
    }

    public int getHiddenFans() {
        return hiddenFans;
    }

    public void setHiddenFans(int hiddenFans) {
        this.hiddenFans = hiddenFans;
    }

    public int getHiddenNearby() {
        return hiddenNearby;
    }

    public void setHiddenNearby(int hiddenNearby) {
        this.hiddenNearby = hiddenNearby;
    }
}
