/*
 * Holds one boxed Boolean, focusStatus, which is null, not false, until it is set.
 */
package com.teldario.common.model.follow;

public class FollowModel {

    private Boolean focusStatus;

    public void setFocusStatus(Boolean focusStatus) {
        this.focusStatus = focusStatus;
    }

    public Boolean getFocusStatus() {
        return focusStatus;
    }
}
