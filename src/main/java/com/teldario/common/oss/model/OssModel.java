/*
 * Holds the temporary OSS credentials returned by the STS server, and sends the requests that
 * fetch them. load and loadWithCrashLog each build their query in a TreeMap, have HttpManager sign
 * it, and send it as a GET to the STS URL from ApiUrls. The reply is handed to the caller's
 * JsonCallback, typed as OssModel. OssType supplies the code sent as the "type" parameter.
 */
package com.teldario.common.oss.model;

import com.lzy.okgo.OkGo;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;

import java.util.Map;
import java.util.TreeMap;

public class OssModel {

    private String AccessKeyId;

    private String AccessKeySecret;

    /**
     * Kept as the raw string; nothing in this class parses or compares it.
     */
    private String Expiration;

    private String SecurityToken;

    /**
     * Only StatusCode has accessors; msg below has neither a getter nor a setter.
     */
    private int StatusCode;

    private String msg;

    public int getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(int statusCode) {
        StatusCode = statusCode;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String id) {
        AccessKeyId = id;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String secret) {
        AccessKeySecret = secret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String when) {
        Expiration = when;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    /**
     * The TreeMap keeps keys in sorted order (account_id, type) when signParams runs. The signed
     * map it returns becomes the query parameters, and the tag lets OkGo requests be grouped under
     * the caller's object.
     */
    public static void load(String accountId, String type, Object tag, JsonCallback<OssModel> callback){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", accountId);
        params.put("type", type);
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        String url = ApiUrls.create().stsServerUrl();
        OkGo.get(url).params(map).tag(tag).execute(callback);
    }

    /**
     * Sends the sorted keys account_id (blank), device_no and type "6", so no account is needed to
     * fetch credentials for crash-log uploads.
     */
    public static void loadWithCrashLog(Object tag, String device_no, JsonCallback<OssModel> callback){
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account_id", "");
        params.put("device_no", device_no);
        params.put("type", OssType.CRASH_LOG_TYPE.getType());
        Map<String, String> map = HttpManager.getInstance().signParams(params);
        String url = ApiUrls.create().stsServerUrl();
        OkGo.get(url).params(map).tag(tag).execute(callback);
    }

    /**
     * Each constant pairs the code string sent as the "type" parameter with a Chinese description;
     * getType() is what the requests above send.
     */
    public enum OssType{
        HEAD_TYPE("1","头像存储"),ALBUM_TYPE("2","相册存储"),
        COMPLAINT_TYPE("3","投诉存储"), CHAT_TYPE("4","聊天发送收费图片视频"),
        VOICE_TYPE("5","声音标签"),CRASH_LOG_TYPE("6","崩溃日志的存储");
        private String type;
        private String msg;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        OssType(String type, String msg){
            this.type = type;
            this.msg = msg;
        }
    }
}
