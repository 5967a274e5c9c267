package com.teldario.common.model.person;

import java.io.Serializable;

/**
 * Base info of a person's page: IM id and the video and voice chat prices (as text).
 */
public class PersonInfoBaseModel implements Serializable {
    private String imId;
    private String videoChatPrice;
    private String voiceChatPrice;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getVideoChatPrice() {
        return videoChatPrice;
    }

    public void setVideoChatPrice(String videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }

    public String getVoiceChatPrice() {
        return voiceChatPrice;
    }

    public void setVoiceChatPrice(String voiceChatPrice) {
        this.voiceChatPrice = voiceChatPrice;
    }
}
