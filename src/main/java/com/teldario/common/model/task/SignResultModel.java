/*
 * Result of a sign-in request: the consecutive-day count and the reward, which is kept as a String
 * rather than a number.
 */
package com.teldario.common.model.task;

public class SignResultModel {
    private int continuousDays;
    private String reward;

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public String getReward() {
        return reward;
    }
}
