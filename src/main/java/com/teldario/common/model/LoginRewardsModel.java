/*
 * Describes a login reward: a status flag, a VIP status code, a free message count and a free chat
 * time. Each is stored as given and is zero or false until set; MainUserData carries it as
 * firstLogin.
 */
package com.teldario.common.model;

public class LoginRewardsModel {

    private boolean status;
    private int vipStatus;
    private int freeMsgAmount;
    private int freeChatTime;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getFreeMsgAmount() {
        return freeMsgAmount;
    }

    public void setFreeMsgAmount(int freeMsgAmount) {
        this.freeMsgAmount = freeMsgAmount;
    }

    public int getFreeChatTime() {
        return freeChatTime;
    }

    public void setFreeChatTime(int freeChatTime) {
        this.freeChatTime = freeChatTime;
    }

}
