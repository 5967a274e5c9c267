/*
 * Holds the sign-in state: the consecutive-day count, the signRemind setting as an int, an extra
 * day count and the list of SignListModel entries.
 */
package com.teldario.common.model.task;

import java.util.List;

public class SignModel {

    private int continuousDays;
    private int signRemind;
    private int moreDays;
    /**
     * getList returns this stored list, not a copy, and the list is null until it is set.
     */
    private List<SignListModel> list;

    public void setSignRemind(int signRemind) {
        this.signRemind = signRemind;
    }

    public int getSignRemind() {
        return signRemind;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public int getMoreDays() {
        return moreDays;
    }

    public void setMoreDays(int moreDays) {
        this.moreDays = moreDays;
    }

    public List<SignListModel> getList() {
        return list;
    }

    public void setList(List<SignListModel> list) {
        this.list = list;
    }
}
