/*
 * Describes one entry in a cash-out list: an id, a cash value, a diamond value and an integer
 * firstWithdrawal value, each held in a plain field with a setter and getter and no checks.
 */
package com.teldario.common.model;

public class CashMoneyListModel {

    private String id;
    private int cash;
    private int diamond;
    private int firstWithdrawal;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public int getCash() {
        return cash;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setFirstWithdrawal(int firstWithdrawal) {
        this.firstWithdrawal = firstWithdrawal;
    }

    public int getFirstWithdrawal() {
        return firstWithdrawal;
    }
}
