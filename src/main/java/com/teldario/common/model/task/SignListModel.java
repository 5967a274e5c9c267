package com.teldario.common.model.task;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One day of the sign-in week. signType 1 marks the day that can be signed now; itemType 1 is the
 * wide last cell, 0 a normal one.
 */
public class SignListModel implements MultiItemEntity {
    private String title;
    private boolean signStatus;
    private int signType;
    private String day;
    private int itemType;
    private RewardBean reward;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public int getSignType() {
        return signType;
    }

    public String getDay() {
        return day;
    }

    public RewardBean getReward() {
        return reward;
    }

    public static class RewardBean {
        private String title;
        private String imageUrl;

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
