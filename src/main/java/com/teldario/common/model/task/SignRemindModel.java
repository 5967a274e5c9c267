/*
 * Carries only the signRemind int from the reply to a sign-in reminder update.
 */
package com.teldario.common.model.task;

public class SignRemindModel {
    private int signRemind;

    public void setSignRemind(int signRemind) {
        this.signRemind = signRemind;
    }

    public int getSignRemind() {
        return signRemind;
    }
}
