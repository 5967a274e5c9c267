/*
 * Carries a status code, yesterday's and today's reward amounts and a list of
 * CumulativeBannerModel banners; it only stores and returns these values.
 */
package com.teldario.common.model.rank;

import java.util.List;

public class CumulativeModel {
    private int status;
    /**
     * Rewards are doubles, so amounts such as 0.1 may not be exact; format them for display rather
     * than comparing them for equality.
     */
    private double yesterdayReward;
    private double todayReward;
    private List<CumulativeBannerModel> banner;

    public void setBanner(List<CumulativeBannerModel> banner) {
        this.banner = banner;
    }

    public List<CumulativeBannerModel> getBanner() {
        return banner;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setYesterdayReward(double yesterdayReward) {
        this.yesterdayReward = yesterdayReward;
    }

    public void setTodayReward(double todayReward) {
        this.todayReward = todayReward;
    }

    public double getTodayReward() {
        return todayReward;
    }

    public double getYesterdayReward() {
        return yesterdayReward;
    }
}
