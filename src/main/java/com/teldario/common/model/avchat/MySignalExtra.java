/*
 * Carries the extra data for an audio or video call signal: room id, business id, call type,
 * version, an accept flag, a message, and rob money and rob id strings. The constructor takes only
 * the room id and presets the other call fields, so callers change those through setters
 * afterwards. The nested MyEvent holds an int type, an invite id and, optionally, an inviter and a
 * data string.
 */
package com.teldario.common.model.avchat;

public class MySignalExtra {
    /**
     * 句柄（房间号）
     */
    private String room_id;

    /**
     * 业务号
     */
    private String businessID;

    /**
     * av_call:音视频呼叫, 1,音频  2,视频
     */
    private int call_type;

    /**
     *  版本号
     */
    private int version;
    /**
     * 主播是否接受普通贵族的抢单  1:接受，0:不接受
     * */
    private int accept;

    /**
     * Only room_id comes from the caller, so a new instance describes an av_call video call with
     * version 4. accept stays 0, and message, robMoney and robId stay null until set.
     */
    public MySignalExtra(String room_id) {
        this.room_id = room_id;
        businessID = BUSINESSID_AV_CALL;
        call_type = CALL_TYPE_VIDEO;
        version = SIGNAL_VERSION;
    }

    /**
     * Public, so other code can compare businessID against it; it is also the constructor's
     * default.
     */
    public static final String BUSINESSID_AV_CALL = "av_call";
    /**
     * Public int codes, each with its own value: 2, 3, 4, 5, 21 and 22.
     */
    public static final int TYPE_ACCEPT = 2;
    public static final int TYPE_REJECT = 3;
    public static final int TYPE_CANCEL = 4;
    public static final int TYPE_ANCHOR_ACCEPT = 21;
    public static final int TYPE_USER_ACCEPT = 22;
    public static final int TYPE_TIMEOUT = 5;
    /**
     * Private defaults applied only by the constructor. setCall_type and setVersion can still
     * overwrite them, for example setCall_type(1) for the audio case described on call_type.
     */
    private static final int CALL_TYPE_VIDEO = 2;
    private static final int SIGNAL_VERSION = 4;
    private String message;
    /**
     * Kept as strings, so any amount or id format passes through unparsed.
     */
    private String robMoney;
    private String robId;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public int getCall_type() {
        return call_type;
    }

    public void setCall_type(int call_type) {
        this.call_type = call_type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getRobMoney() {
        return robMoney;
    }

    public void setRobMoney(String robMoney) {
        this.robMoney = robMoney;
    }

    public String getRobId() {
        return robId;
    }

    public void setRobId(String robId) {
        this.robId = robId;
    }

    public void setAccept(int accept) {
        this.accept = accept;
    }

    public int getAccept() {
        return accept;
    }


    /**
     * type and inviteId are set by both constructors. inviter is filled only by the three-argument
     * constructor or setInviter, and data only through setData, so both may be null.
     */
    public static class MyEvent {

        private String data;

        private int type;
        private String inviteId;
        private String inviter;

        public MyEvent(int type, String inviteId) {
            this.type = type;
            this.inviteId = inviteId;
        }

        public MyEvent(int type, String inviteId, String inviter) {
            this.type = type;
            this.inviteId = inviteId;
            this.inviter = inviter;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }

        public String getInviteId() {
            return inviteId;
        }

        public void setInviteId(String inviteId) {
            this.inviteId = inviteId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
