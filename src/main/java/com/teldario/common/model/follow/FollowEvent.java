/*
 * Carries a follow status and an id. The status is a boxed Boolean, so it can be null as well as
 * true or false.
 */
package com.teldario.common.model.follow;

public class FollowEvent {

    private Boolean focusStatus;
    private String id;

    public Boolean getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(Boolean focusStatus) {
        this.focusStatus = focusStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
