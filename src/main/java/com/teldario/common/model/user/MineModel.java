/*
 * Requests the profile of one account and holds the reply. loadData puts the account id into a
 * sorted map and passes it to HttpManager.signParams, then sends the returned map as query
 * parameters of an asynchronous OkGo GET to the profile URL. The JsonCallback receives the result
 * typed as MineModel. The reply is a code and msg plus a DataBean that groups the account's base
 * info, several string fields, counters and status flags. Nothing here checks code, so callers
 * decide when data is usable.
 */
package com.teldario.common.model.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.RedModel;

import java.util.Map;
import java.util.TreeMap;

public class MineModel {

    /**
     * Status and message of the reply; no method here reads them.
     */
    private int code;
    private String msg;
    /**
     * Null until setData runs, so callers that read getData() without checking code should expect
     * null.
     */
    private DataBean data;

    /**
     * The tag is attached to the OkGo request so it can later be matched by that tag, for example
     * to cancel all requests of one screen with OkGo's cancel-by-tag. execute returns at once and
     * the outcome arrives on callBack.
     */
    public static void loadData(Object tag, String accountId, JsonCallback<MineModel> callBack) {
        // TreeMap keeps keys in natural order, so account_id, and any key added later, reaches
        // signParams already sorted.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        // The map returned here, not params, is what goes on the request, so whatever signParams
        // adds or changes is what the server sees.
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<MineModel>get(ApiUrls.create().myProfileUrl())
                .params(map)
                .tag(tag)
                .execute(callBack);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Body of the reply; every field keeps its Java default (null, 0, 0.0 or false) until its
     * setter runs.
     */
    public static class DataBean {

        private AccountInfoModel baseInfo;
        private String whoHasSeenMe;
        private String whoLikeMe;
        private String iLikeWho;
        private String likeEachOther;
        private RedModel redEnvelope;
        private int whoHasSeenMeNumber;
        //是否实名制
        private int realAuthMode;
        private int guildStatus;
        private  double todayPromotionIncome;
        /**
         * These Boolean wrappers, unlike signStatus, can hold null, so unboxing
         * getDailyMissionStatus() or getRecharged() into a boolean without a null check throws
         * NullPointerException.
         */
        private Boolean dailyMissionStatus;
        private Boolean isRecharged;
        private int lotteryCount;
        private int couponsCount;

        /**
         * A primitive, so an unset value reads as false and cannot be told apart from an explicit
         * false.
         */
        private boolean signStatus;

        public boolean isSignStatus() {
            return signStatus;
        }

        public void setSignStatus(boolean signStatus) {
            this.signStatus = signStatus;
        }

        public Boolean getRecharged() {
            return isRecharged;
        }

        public void setRecharged(Boolean recharged) {
            isRecharged = recharged;
        }

        public int getCouponsCount() {
            return couponsCount;
        }

        public void setCouponsCount(int couponsCount) {
            this.couponsCount = couponsCount;
        }

        public int getLotteryCount() {
            return lotteryCount;
        }

        public void setLotteryCount(int lotteryCount) {
            this.lotteryCount = lotteryCount;
        }

        public void setDailyMissionStatus(Boolean dailyMissionStatus) {
            this.dailyMissionStatus = dailyMissionStatus;
        }
        public Boolean getDailyMissionStatus() {
            return dailyMissionStatus;
        }

        public void setTodayPromotionIncome(double todayPromotionIncome) {
            this.todayPromotionIncome = todayPromotionIncome;
        }

        public double getTodayPromotionIncome() {
            return todayPromotionIncome;
        }

        public void setGuildStatus(int guildStatus) {
            this.guildStatus = guildStatus;
        }

        public int getGuildStatus() {
            return guildStatus;
        }

        public void setRealAuthMode(int realAuthMode) {
            this.realAuthMode = realAuthMode;
        }

        public int getRealAuthMode() {
            return realAuthMode;
        }

        public void setWhoHasSeenMeNumber(int whoHasSeenMeNumber) {
            this.whoHasSeenMeNumber = whoHasSeenMeNumber;
        }

        public int getWhoHasSeenMeNumber() {
            return whoHasSeenMeNumber;
        }

        public AccountInfoModel getBaseInfo() {
            return baseInfo;
        }

        public void setBaseInfo(AccountInfoModel baseInfo) {
            this.baseInfo = baseInfo;
        }

        public String getWhoHasSeenMe() {
            return whoHasSeenMe;
        }

        public void setWhoHasSeenMe(String whoHasSeenMe) {
            this.whoHasSeenMe = whoHasSeenMe;
        }

        public String getWhoLikeMe() {
            return whoLikeMe;
        }

        public void setWhoLikeMe(String whoLikeMe) {
            this.whoLikeMe = whoLikeMe;
        }

        public String getILikeWho() {
            return iLikeWho;
        }

        public void setILikeWho(String iLikeWho) {
            this.iLikeWho = iLikeWho;
        }

        public String getLikeEachOther() {
            return likeEachOther;
        }

        public void setLikeEachOther(String likeEachOther) {
            this.likeEachOther = likeEachOther;
        }


        public void setRedEnvelope(RedModel redEnvelope) {
            this.redEnvelope = redEnvelope;
        }

        public RedModel getRedEnvelope() {
            return redEnvelope;
        }
    }
}
