/*
 * Decides whether a message to a given IM id may be sent and reports the answer through
 * OnCanSendListener. check skips the server for ids that UserRoleUtils marks as kefu or system and
 * answers true at once. For other ids it calls loadData, which sends a signed request, and the
 * callback maps the reply code: 1 allows sending, 4009 refuses it and posts an event, and any
 * other code only shows the server message. The instance fields and DataBean mirror that reply.
 */
package com.teldario.common.model;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.model.event.ChatNoEnouthEvent;
import com.teldario.common.utils.SortedMaps;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.utils.UserRoleUtils;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class MessageSendVerification {

    private static final int CAN_SEND_OK = 1;
    private static final int CAN_SEND_NO = 2;
    private static final int ALERT_TYPE_VIP = 1;
    private static final int ALERT_TYPE_DIAMOND = 2;

    private String msg;
    private int code;
    private DataBean data;

    public static void check(String anchorImId, OnCanSendListener onCanSendListener) {
        // This shortcut calls the listener without a null check, unlike the reply handler below,
        // so callers must pass a listener.
        if (UserRoleUtils.isKefu(anchorImId) || UserRoleUtils.isSystem(anchorImId)) {
            onCanSendListener.canSend(true);
            return;
        }
        // The tag is null, so this request is not grouped under any caller's tag; the listener
        // fires later from the callback, not before check returns.
        loadData(anchorImId, null, new JsonCallback<MessageSendVerification>() {

            @Override
            public void onSuccess(Response<MessageSendVerification> response) {

                MessageSendVerification messageSendVerification = response.body();
                if (messageSendVerification.getCode() == 1) {
                    if (onCanSendListener != null) onCanSendListener.canSend(true);
                } else if (messageSendVerification.getCode() == 4009) {
                    // The listener hears false before the event is posted.
                    if (onCanSendListener != null) onCanSendListener.canSend(false);
                    //4009：余额不足，发出 ChatNoEnouthEvent
                    EventBus.getDefault().post(new ChatNoEnouthEvent());
                } else {
                    // For any other code the listener is never called, so a caller waiting on it
                    // gets no answer; only the server message is shown.
                    ToastUtils.showInfo(BaseApplication.getInstance(), messageSendVerification.getMsg());
                }

            }

            @Override
            public void onError(Response<MessageSendVerification> response) {
                super.onError(response);
                // On a network error the listener is also never called; after the base handling
                // runs, a fixed network-error toast is shown.
                ToastUtils.showError(BaseApplication.getInstance(), "网络异常");
            }
        });
    }

    /**
     * Private, so check is the only way in; the map is sorted, signed and sent as GET parameters
     * to the send-before-message URL.
     */
    private static void loadData(String anchorImId, Object tag, JsonCallback<MessageSendVerification> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("anchor_im_id", anchorImId);
        Map<String, String> signMap = HttpManager.getInstance().signParams(params);

        OkGo.<MessageSendVerification>get(ApiUrls.create().sendBeforeMessageUrl())
                .params(signMap)
                .tag(tag)
                .execute(callback);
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mirrors the reply's data object with two integers; check decides from the top-level code and
     * does not read it.
     */
    public static class DataBean {

        private int canSend;
        private int alertType;

        public int getCanSend() {
            return canSend;
        }

        public void setCanSend(int canSend) {
            this.canSend = canSend;
        }

        public int getAlertType() {
            return alertType;
        }

        public void setAlertType(int alertType) {
            this.alertType = alertType;
        }
    }

    public interface OnCanSendListener {
        void canSend(boolean canSend);
    }
}
