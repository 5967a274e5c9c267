/*
 * Describes the sharing-center response and also fetches it: loadData sends a signed request with
 * no parameters and passes the parsed ShareCenterModel to the caller's callback. The outer object
 * holds a code, a message and a DataBean. The DataBean groups the totals with three
 * ShareDetailedModel breakdowns, one for today's income and one each for invited male and female
 * users. Nothing here checks code before data is read, so callers decide how to handle a failed
 * response.
 */
package com.teldario.common.model.share;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

public class ShareCenterModel {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Static, so no instance is needed; the tag ties the request to OkGo's cancel-by-tag, and the
     * callback owns all success and error handling.
     */
    public static void loadData(Object tag,JsonCallback<ShareCenterModel> callback){
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<ShareCenterModel>get(ApiUrls.create().sharingCenterUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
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
     * A static nested class, so it can be created without an outer ShareCenterModel; its fields
     * stay 0 or null until they are set.
     */
    public static class DataBean {
        private int totalUser;
        private double totalIncome;
        private ShareDetailedModel todayIncome;
        private String belongsTo;
        private ShareDetailedModel invitedMale;
        private ShareDetailedModel invitedFemale;

        public int getTotalUser() {
            return totalUser;
        }

        public void setTotalUser(int totalUser) {
            this.totalUser = totalUser;
        }

        public double getTotalIncome() {
            return totalIncome;
        }

        public void setTotalIncome(double totalIncome) {
            this.totalIncome = totalIncome;
        }

        public ShareDetailedModel getTodayIncome() {
            return todayIncome;
        }

        public void setTodayIncome(ShareDetailedModel todayIncome) {
            this.todayIncome = todayIncome;
        }

        public String getBelongsTo() {
            return belongsTo;
        }

        public void setBelongsTo(String belongsTo) {
            this.belongsTo = belongsTo;
        }

        public ShareDetailedModel getInvitedMale() {
            return invitedMale;
        }

        public void setInvitedMale(ShareDetailedModel invitedMale) {
            this.invitedMale = invitedMale;
        }

        public ShareDetailedModel getInvitedFemale() {
            return invitedFemale;
        }

        public void setInvitedFemale(ShareDetailedModel invitedFemale) {
            this.invitedFemale = invitedFemale;
        }
    }
}
