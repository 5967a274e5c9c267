package com.teldario.common.model;

/**
 * Event telling a listener whether to show the message dialog.
 */
public class MessageDialogEvent {
    private boolean isShow;

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

}
