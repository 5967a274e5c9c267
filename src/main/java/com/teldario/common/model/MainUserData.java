/*
 * Gathers the data for a main user screen into one object: a free chat count, the first-login
 * reward, today's recommended people, first-charge entries, sign-in info and a sign status. It
 * only stores and returns references, so lists and nested models are shared with whoever set them
 * and stay null until set.
 */
package com.teldario.common.model;

import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.model.task.SignModel;

import java.util.List;

public class MainUserData {
    private int freeChatChance;
    private LoginRewardsModel firstLogin;
    private List<RecommendPersonModel> todayRecommend;
    /**
     * The field and its accessors use the spelling firstRechrage, and the list holds
     * FirstChargeModel.DataBean items rather than whole FirstChargeModel objects.
     */
    private List<FirstChargeModel.DataBean> firstRechrage;
    private SignModel signInfo;
    private int signStatus;

    public int getFreeChatChance() {
        return freeChatChance;
    }

    public void setFreeChatChance(int freeChatChance) {
        this.freeChatChance = freeChatChance;
    }

    public LoginRewardsModel getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(LoginRewardsModel firstLogin) {
        this.firstLogin = firstLogin;
    }

    public void setTodayRecommend(List<RecommendPersonModel> todayRecommend) {
        this.todayRecommend = todayRecommend;
    }

    public List<RecommendPersonModel> getTodayRecommend() {
        return todayRecommend;
    }

    public List<FirstChargeModel.DataBean> getFirstRechrage() {
        return firstRechrage;
    }

    public void setFirstRechrage(List<FirstChargeModel.DataBean> firstRechrage) {
        this.firstRechrage = firstRechrage;
    }

    public SignModel getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(SignModel signInfo) {
        this.signInfo = signInfo;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
