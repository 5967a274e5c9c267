/*
 * Fetches a list of auto-reply keyword entries from the server once, keeps it in a static cache,
 * and checks chat text against it. checkImAutoReplyKeywords is the entry point: with no cache it
 * only starts initDataFromServer and returns, and otherwise it scans the entries in list order and
 * hands the first match's typeId to V5ImAutoReplyModel.loadData. The instance fields mirror the
 * server reply, which the JSON callback fills in.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.LogUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AutoReplyKeywordsModel {

    private int code;
    private String msg;
    private List<DataBean> data;


    /**
     * Shared by every caller; it stays null until a reply with a non-null data list arrives, and
     * nothing here clears it, so later calls reuse the first good list.
     */
    private static AutoReplyKeywordsModel mAutoReplyKeywordsModel;

    public static void initDataFromServer(Object tag) {

        // Returns at once when a list is cached; while a request is still in flight the cache is
        // still null, so each call in that window sends another request.
        if (mAutoReplyKeywordsModel != null) return;

        // The TreeMap keeps the keys sorted when the map is handed to signParams, and only the
        // signed map is sent.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", AccountHelper.getInstance().getAccountId());
        params.put("type", "2");
        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.<AutoReplyKeywordsModel>get(ApiUrls.create().timKeywordsUrl())
                .params(signMap)
                .tag(tag)
                .execute(new JsonCallback<AutoReplyKeywordsModel>() {
                    @Override
                    public void onSuccess(Response<AutoReplyKeywordsModel> response) {
                        AutoReplyKeywordsModel autoReplyKeywordsModel = response.body();
                        // A null body or one without a keyword list (an error reply) leaves the
                        // cache empty, so the next check asks the server again.
                        if (autoReplyKeywordsModel == null || autoReplyKeywordsModel.getData() == null) return;
                        mAutoReplyKeywordsModel = autoReplyKeywordsModel;
                    }
                });
    }

    public static void checkImAutoReplyKeywords(Object tag, String toImId, String message) {

        // The message that triggers the first load is not checked; matching starts with the first
        // call after a reply has been stored.
        if (mAutoReplyKeywordsModel == null) {
            initDataFromServer(tag);
            return;
        }

        List<DataBean> dataBeans = mAutoReplyKeywordsModel.getData();
        String typeId = null;

        for (DataBean dataBean : dataBeans) {
            String keywords = dataBean.getKeywords();
            String[] list;
            if (keywords.contains("|")) {
                // The bar is escaped because String.split takes a regex; for example "hi|hello"
                // gives ["hi", "hello"], and "hello there" matches on the second item. An empty
                // segment, as in "a||b", is contained in any message.
                list = keywords.split("\\|");
            } else {
                list = new String[]{keywords};
            }
            for (String s : list) {
                if (message.contains(s)) {
                    typeId = dataBean.getTypeId();
                    // This break only leaves the inner loop; the check below stops the outer one,
                    // so the first entry in list order wins.
                    break;
                }
            }
            if (typeId != null) break;
        }

        if (typeId != null) {
            LogUtils.info("调取自动回复接口--->toImId=" + toImId + ", message=" + message);
            V5ImAutoReplyModel.loadData(tag, typeId, toImId, message);
        }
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String typeId;
        private int type;
        private String keywords;

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeId() {
            return typeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
