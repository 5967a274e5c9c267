package com.teldario.common.model.firstcharge;

import java.io.Serializable;
import java.util.List;

/**
 * First-recharge page (v1/recharge/first-recharge-page-info). Parsed directly, not inside LzyResponse:
 * the reply carries its own code and msg; data holds one entry per recharge tier.
 */
public class FirstChargeModel implements Serializable {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One tier: its id is the recharge type id handed to RechargePresenter.startRecharge.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private List<RewardBean> reward;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        /**
         * type: 1 count, 2-4 days (0 = permanent), 5 count of cards.
         */
        public static class RewardBean implements Serializable {
            private String imageUrl;
            private String name;
            private int number;
            private int type;

            public String getImageUrl() {
                return imageUrl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public int getType() {
                return type;
            }
        }
    }
}
