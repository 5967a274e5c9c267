/*
 * Groups guardian summary counts, an isShow flag and a list of GuardianModel entries, each read or
 * written only through its own accessor, with no checks or derived values.
 */
package com.teldario.common.model.guard;

import java.util.List;

/**
 * 功能描述：
 * 守护信息
 */

public class PersonInfoGuardianModel {
    //守护数量
    private int guardianCount;
    //守护人数
    private int peopleCount;
    //守护金额
    private int guardianCost;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * The accessors for this field are isShow and setShow, so bean-style tools see the property as
     * show while the field is isShow; it defaults to false.
     */
    private boolean isShow;
    //守护列表
    private List<GuardianModel> list;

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

    public List<GuardianModel> getList() {
        return list;
    }

    public void setList(List<GuardianModel> list) {
        this.list = list;
    }

    public void setGuardianCost(int guardianCost) {

        this.guardianCost = guardianCost;
    }

    public int getGuardianCost() {
        return guardianCost;
    }
}
