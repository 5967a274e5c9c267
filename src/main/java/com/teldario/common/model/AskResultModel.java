/*
 * Carries a single integer id through one setter and getter pair, and it is zero until set.
 */
package com.teldario.common.model;

public class AskResultModel {
    private int begChatId;

    public void setBegChatId(int begChatId) {
        this.begChatId = begChatId;
    }

    public int getBegChatId() {
        return begChatId;
    }
}
