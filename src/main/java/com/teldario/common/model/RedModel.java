package com.teldario.common.model;

import java.io.Serializable;

/**
 * A red packet: id is the red envelope id (or the mission id when fromTask is 1); candyAmount is the
 * number of 花豆 it holds.
 */
public class RedModel implements Serializable {
    private String id;
    private int fromTask;
    private String imageUrl;
    private String nickname;
    private String remark;
    private String candyAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFromTask() {
        return fromTask;
    }

    public void setFromTask(int fromTask) {
        this.fromTask = fromTask;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCandyAmount() {
        return candyAmount;
    }

    public void setCandyAmount(String candyAmount) {
        this.candyAmount = candyAmount;
    }
}
