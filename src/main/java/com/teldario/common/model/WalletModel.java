/*
 * Holds a wallet summary: a total diamond amount plus a nested DetailedBean that splits it into
 * earnings, spending and withdrawal. All values are plain ints and start at zero until set.
 */
package com.teldario.common.model;

public class WalletModel {

    private int totalDiamondAmount;
    /**
     * Null until setDetailed is called, so code that reads the breakdown must check for null
     * first.
     */
    private DetailedBean detailed;

    public int getTotalDiamondAmount() {
        return totalDiamondAmount;
    }

    public void setTotalDiamondAmount(int totalDiamondAmount) {
        this.totalDiamondAmount = totalDiamondAmount;
    }

    public DetailedBean getDetailed() {
        return detailed;
    }

    public void setDetailed(DetailedBean detailed) {
        this.detailed = detailed;
    }

    public static class DetailedBean {

        /**
         * Nothing ties these three values to totalDiamondAmount: no method adds them up or checks
         * them against it.
         */
        private int earnings;
        private int spending;
        private int withdrawal;

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public int getSpending() {
            return spending;
        }

        public void setSpending(int spending) {
            this.spending = spending;
        }

        public int getWithdrawal() {
            return withdrawal;
        }

        public void setWithdrawal(int withdrawal) {
            this.withdrawal = withdrawal;
        }
    }
}
