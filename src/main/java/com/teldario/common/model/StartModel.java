/*
 * Holds one freeChatTime String, null until set; nothing here parses or checks it.
 */
package com.teldario.common.model;

public class StartModel {

    private String freeChatTime;

    public void setFreeChatTime(String freeChatTime) {
        this.freeChatTime = freeChatTime;
    }

    public String getFreeChatTime() {
        return freeChatTime;
    }
}
