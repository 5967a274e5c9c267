/*
 * Carries one boolean, alignStart, which stays false until setAlignStart is called.
 */
package com.teldario.common.model.event;

public class ChatMarketEvent {
    private boolean alignStart;

    public void setAlignStart(boolean alignStart) {
        this.alignStart = alignStart;
    }

    public boolean isAlignStart() {
        return alignStart;
    }
}
