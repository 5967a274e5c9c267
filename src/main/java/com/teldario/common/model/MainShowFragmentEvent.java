/*
 * Carries one integer selection value, zero unless set, through a setter and getter.
 */
package com.teldario.common.model;

public class MainShowFragmentEvent {

    private int select;

    public void setSelect(int select) {
        this.select = select;
    }

    public int getSelect() {
        return select;
    }

}
