/*
 * Carries one boolean, read by isShow and written by setShow, which defaults to false.
 */
package com.teldario.common.model.event;

public class ToastXuanfuEvent {
    private boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }
}
