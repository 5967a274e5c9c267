/*
 * Holds the parsed gift event list response: a message, a code and a list of DataBean entries. It
 * also offers static helpers that request that list and that build a red envelope placeholder
 * entry. loadData and loadGiftList send the same signed device-number request and differ only in
 * the type the response is parsed into. The placeholders carry id -1, which GiftPopupWindow checks
 * to tell a red envelope tap from a gift tap.
 */
package com.teldario.common.gift.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.utils.DeviceUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 礼物事件(活动)列表
 */
public class GiftEventModel {

    /**
     * msg, code and data are filled in when the callback given to loadData parses the JSON
     * response.
     */
    private String msg;
    private int code;
    private List<DataBean> data;

    /**
     * Fetches the event list with the device number as the only parameter. loadGiftList calls the
     * same URL with the same parameters and differs only in the type its callback parses into.
     */
    public static void loadData(Object tag, final JsonCallback<GiftEventModel> callBack) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_no", DeviceUtils.getDeviceNo());
        Map<String, String> paramsMap = HttpManager.getInstance().signParams(params);
        OkGo.<GiftEventModel>get(ApiUrls.create().giftEventListUrl())
                .params(paramsMap)
                .tag(tag)
                .execute(callBack);
    }

    public static void loadGiftList(Object tag, final JsonCallback<LzyResponse<List<GiftListModel>>> callBack) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("device_no", DeviceUtils.getDeviceNo());
        Map<String, String> paramsMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<List<GiftListModel>>>get(ApiUrls.create().giftEventListUrl())
                .params(paramsMap)
                .tag(tag)
                .execute(callBack);
    }

    /**
     * 获取一个红包对象
     */
    public static GiftListModel getRedListModel() {
        // Builds a new object on each call with id "-1", a candy cost of -10 and an empty image
        // URL; this is the string-id counterpart of getRed.
        GiftListModel redModel = new GiftListModel();
        redModel.setCandyCost(-10);
        redModel.setId("-1");
        redModel.setName("红包");
        redModel.setImageUrl("");
        return redModel;
    }

    /**
     * 获取红包
     */
    public static GiftEventModel.DataBean getRed() {
        // Same placeholder as getRedListModel but as a DataBean with the int id -1;
        // GiftPopupWindow's item click handler treats id -1 as the red envelope and never stores
        // it as the selected gift.
        GiftEventModel.DataBean dataBean = new GiftEventModel.DataBean();
        dataBean.setCandyCost(-10);
        dataBean.setId(-1);
        dataBean.setName("红包");
        dataBean.setImageUrl("");
        return dataBean;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One gift event entry: an id, a display name, an image URL, a candy cost and a sort value,
     * each with a plain getter and setter.
     */
    public static class DataBean {

        /**
         * GiftPopupWindow compares this id against -1, so -1 marks the red envelope placeholder
         * rather than a real gift.
         */
        private int id;
        private String name;
        private String imageUrl;
        private int candyCost;
        private int sort;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getCandyCost() {
            return candyCost;
        }

        public void setCandyCost(int candyCost) {
            this.candyCost = candyCost;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
