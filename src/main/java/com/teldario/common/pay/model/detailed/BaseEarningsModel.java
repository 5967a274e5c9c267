/*
 * Pairs a total with a list of ProfitModel records; both are set independently, so the total is
 * not derived from the list.
 */
package com.teldario.common.pay.model.detailed;

import java.util.List;

/**
 * One month of earnings records and their total.
 */
public class BaseEarningsModel {
    private int total;
    private List<ProfitModel> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProfitModel> getList() {
        return list;
    }

    public void setList(List<ProfitModel> list) {
        this.list = list;
    }
}
