/*
 * Switches one of three chat settings for an account and holds the reply. loadData, setvideo and
 * setprivate all follow the same path. Each puts account_id plus one status key into a sorted map,
 * lets HttpManager.signParams produce the map that is sent, and issues an asynchronous OkGo GET to
 * the matching update URL, with the result delivered to the callback as MineSwitchModel. The
 * reply's DataBean carries all three statuses as ints, although each call sends its status as a
 * string.
 */
package com.teldario.common.model.user;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;

import java.util.Map;
import java.util.TreeMap;

public class MineSwitchModel {

    private int code;
    private String msg;
    private DataBean data;

    /**
     * Sends status under voice_chat_status to the voice update URL. The string passes through
     * unchanged, so its format must be one that endpoint accepts.
     */
    public static void loadData(Object tag, String accountId, String status, JsonCallback<MineSwitchModel> callBack) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("voice_chat_status", status);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<MineSwitchModel>get(ApiUrls.create().updateVoiceChatStatusUrl())
                .params(map)
                .tag(tag)
                .execute(callBack);
    }
    /**
     * Same as loadData, but the key is video_chat_status and the target is the video update URL.
     */
    public static void setvideo(Object tag, String accountId, String status, JsonCallback<MineSwitchModel> callBack) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("video_chat_status", status);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<MineSwitchModel>get(ApiUrls.create().updateVideoChatStatusUrl())
                .params(map)
                .tag(tag)
                .execute(callBack);
    }

    /**
     * Same again, with private_chat_status and the private update URL.
     */
    public static void setprivate(Object tag, String accountId, String status, JsonCallback<MineSwitchModel> callBack) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("private_chat_status", status);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        OkGo.<MineSwitchModel>get(ApiUrls.create().updatePrivateChatStatusUrl())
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
     * Each of the three statuses is an int that reads 0 until set.
     */
    public static class DataBean {

        private int voiceChatStatus;
        private int privateChatStatus;

        private int videoChatStatus;

        public int getVideoChatStatus() {
            return videoChatStatus;
        }

        public void setVideoChatStatus(int videoChatStatus) {
            this.videoChatStatus = videoChatStatus;
        }

        public int getPrivateChatStatus() {
            return privateChatStatus;
        }

        public void setPrivateChatStatus(int privateChatStatus) {
            this.privateChatStatus = privateChatStatus;
        }

        public int getVoiceChatStatus() {
            return voiceChatStatus;
        }

        public void setVoiceChatStatus(int voiceChatStatus) {
            this.voiceChatStatus = voiceChatStatus;
        }
    }
}
