/*
 * Holds a summary of guardians: two counts, a list of GuardianModel entries and a show flag, each
 * a plain field with no checks.
 */
package com.teldario.common.model;

import com.teldario.common.model.guard.GuardianModel;

import java.util.List;

public class GuardBaseModel {
    private int guardianCount;
    private int peopleCount;
    private List<GuardianModel> list;
    /**
     * Its accessors are named isIsShow and setIsShow, which keep the is prefix of the field name.
     */
    private boolean isShow;

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public int getGuardianCount() {
        return guardianCount;
    }

    public void setGuardianCount(int guardianCount) {
        this.guardianCount = guardianCount;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public void setList(List<GuardianModel> list) {
        this.list = list;
    }

    public List<GuardianModel> getList() {
        return list;
    }

}
