/*
 * Carries one boolean flag, show, which defaults to false until set.
 */
package com.teldario.common.model.event;

public class LoginOneClickCloseEvent {
    private boolean show;

    public void setShow(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
