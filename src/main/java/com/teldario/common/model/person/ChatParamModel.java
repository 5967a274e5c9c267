/*
 * Builds the parameter set for a chat between the current account and another party. The
 * constructor fixes type from the account's gender. The two static factories fill the id pairs,
 * putting the other party's IM id on one side and the current account's ids from AccountHelper on
 * the other. Prices and showFace are left for callers to set.
 */
package com.teldario.common.model.person;

import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.UserRoleUtils;

/**
 * 功能描述：
 * 聊天参数
 */

public class ChatParamModel {

    private String uid;
    private String uIMID;
    private String aid;
    private String aIMID;
    private String type;
    private String chatType;
    private String voicePrice;
    private String videoPrice;
    /**
     * showFace starts true and changes only through setShowFace.
     */
    private boolean showFace = true;

    /**
     * Female gives type "1", male gives "2", and an account that is neither gets "-1"; the female
     * check runs first, and type has no setter, so it stays as set here.
     */
    public ChatParamModel() {
        if (AccountHelper.getInstance().isFemale()) {
            this.type = "1";
        } else if (AccountHelper.getInstance().isMale()) {
            this.type = "2";
        } else {
            this.type = "-1";
        }
    }

    public String getAid() {
        return aid;
    }

    /**
     * 构造参数，自己为主播
     * @param otherImId  对方IM ID
     */
    public static ChatParamModel getParaModelSelfIsAnchor(String otherImId) {
        ChatParamModel chatParamModel = new ChatParamModel();
        // Both factories set chatType to "2" and leave voicePrice and videoPrice null.
        chatParamModel.setChatType("2");
        // uid is otherImId passed through UserRoleUtils.toUserId, while uIMID keeps it unchanged.
        chatParamModel.setUid(UserRoleUtils.toUserId(otherImId));
        chatParamModel.setuIMID(otherImId);
        chatParamModel.setAid(AccountHelper.getInstance().getUserId());
        chatParamModel.setaIMID(AccountHelper.getInstance().getImId());
        return chatParamModel;
    }
    /**
     * 构造参数，自己为用户
     * @param otherImId  对方IM ID
     */
    public static ChatParamModel getParaModelSelfIsUser(String otherImId) {
        ChatParamModel chatParamModel = new ChatParamModel();
        chatParamModel.setChatType("2");
        // Mirror of getParaModelSelfIsAnchor: here otherImId fills aid and aIMID, and the current
        // account fills uid and uIMID.
        chatParamModel.setAid(UserRoleUtils.toUserId(otherImId));
        chatParamModel.setaIMID(otherImId);
        chatParamModel.setUid(AccountHelper.getInstance().getUserId());
        chatParamModel.setuIMID(AccountHelper.getInstance().getImId());
        return chatParamModel;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getaIMID() {
        return aIMID;
    }

    public void setaIMID(String aIMID) {
        this.aIMID = aIMID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getuIMID() {
        return uIMID;
    }

    public void setuIMID(String uIMID) {
        this.uIMID = uIMID;
    }

    public String getType() {
        return type;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getVoicePrice() {
        return voicePrice;
    }

    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public void setShowFace(boolean showFace) {
        this.showFace = showFace;
    }

    public boolean isShowFace() {
        return showFace;
    }
}
