/*
 * Carries one boolean, showSound, which stays false until setShowSound is called.
 */
package com.teldario.common.model.event;

public class MineUpDataRedEvent {
    private boolean showSound;

    public void setShowSound(boolean showSound) {
        this.showSound = showSound;
    }

    public boolean isShowSound() {
        return showSound;
    }
}
