/*
 * Parses the chat-list status reply (code, msg and a list of per-user entries) and sends the
 * request that fetches it for a set of IM ids. A separate static throttle tells callers whether a
 * minute has passed since the last allowed status fetch. loadData does not check that throttle, so
 * callers must check it first.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.utils.SortedMaps;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings("unused")
public class V1GetChatListInfoModel implements Serializable {

    /**
     * 聊天列表状态 1在线 2忙碌 3离线
     */
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_BUSY = 2;
    public static final int STATUS_OFFLINE = 3;

    public static final int STAR_LEVEL_FIVE = 5;

    /**
     * Shared by every caller in the process. It starts at 0, so the first check always passes.
     */
    private static long lastGetTime;

    /**
     * 间隔时间是否到了，需要请求获取主播在线状态的接口
     */
    public static boolean itsTimeToGetOnlineStatus() {
        // Returns true at most once per 60,000 ms and stores the time only when it returns true.
        // Example: a call at time T returns true and stores T; a call at T+30 s returns false and
        // leaves T stored; a call at T+61 s returns true and stores T+61 s.
        long currentTime = System.currentTimeMillis();
        // If the clock moves backwards the difference is negative, and that also counts as too
        // soon.
        if (currentTime - lastGetTime < 60 * 1000L) {
            return false;
        } else {
            lastGetTime = currentTime;
            return true;
        }
    }

    /**
     * @param imIds  imid 字符串
     * @param tag    标签
     * @param jsonCallback  请求回调
     */
    public static void loadData(Object tag, String imIds, JsonCallback<V1GetChatListInfoModel> jsonCallback) {
        // imIds goes out as one im_ids string in whatever format the caller built. The map
        // returned by signParams is what gets posted, and the whole reply body is parsed into this
        // class.
        TreeMap<String, String> treeMap = SortedMaps.newSortedMap();
        treeMap.put("im_ids", imIds);
        Map<String, String> params = HttpManager.getInstance().signParams(treeMap);
        OkGo.<V1GetChatListInfoModel>post(ApiUrls.create().postChatListInfoUrl())
                .params(params)
                .tag(tag)
                .execute(jsonCallback);
    }

    /**
     * Filled from the reply: code and msg describe the result, and data holds one entry per user.
     */
    private int code;
    private String msg;
    private List<DataBean> data;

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

    /**
     * One user's entry. onlineStatus is an int, so a missing key reads as 0, which matches none of
     * the STATUS_ values.
     */
    public static class DataBean implements Serializable {
        private int age;
        private int level;
        private String imId;
        private int onlineStatus;
        private String headFrame;
        private String honoraryTitle;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public String getHeadFrame() {
            return headFrame;
        }

        public void setHeadFrame(String headFrame) {
            this.headFrame = headFrame;
        }

        public String getHonoraryTitle() {
            return honoraryTitle;
        }

        public void setHonoraryTitle(String honoraryTitle) {
            this.honoraryTitle = honoraryTitle;
        }
    }
}
