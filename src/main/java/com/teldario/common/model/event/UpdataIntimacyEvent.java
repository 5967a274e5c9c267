/*
 * Carries an intimacy value, the chat id it relates to and an int type. Two public constants are
 * provided for the type: 1 for text and 2 for gift.
 */
package com.teldario.common.model.event;

public class UpdataIntimacyEvent {
    private int intimacy;
    private String chatId; // 与当前聊天有关的更新
    /**
     * Not limited to the constants below: setType stores any int, and the default is 0.
     */
    private int type;
    public static final int INTIMACY_TYPE_TEXT = 1;
    public static final int INTIMACY_TYPE_GIFT = 2;

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
