/*
 * Drives follow and unfollow requests and sends each outcome to two places: a FollowEvent on the
 * default EventBus for any subscriber, and the single FollowListener held here. Each call creates
 * a fresh FollowApi and passes its own callback, so no view attachment is needed. The listener
 * field is read when the response arrives, not when the request starts. It must therefore be set
 * before the reply lands for the caller to be notified.
 */
package com.teldario.common.follow.presenter;

import com.lzy.okgo.model.Response;
import com.teldario.common.follow.api.FollowApi;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.follow.FollowEvent;
import com.teldario.common.model.follow.FollowModel;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 关注主播、客户
 */
public class FollowPresenter {

    public void follow(String accountId, String anchorId, Object tag) {
        FollowApi followApi = new FollowApi();
        followApi.follow(accountId, anchorId, tag, new JsonCallback<LzyResponse<FollowModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FollowModel>> response) {
                if (response.body().OK()){
                    // A successful reply without data ends here silently: no event is posted, and
                    // the listener hears neither success nor failure.
                    if (response.body().data == null) {
                        return;
                    }
                    FollowEvent followEvent = new FollowEvent();
                    followEvent.setFocusStatus(response.body().data.getFocusStatus());
                    // The event goes to EventBus.getDefault().post before the listener is called, so
                    // the two see the same focus status in that order.
                    EventBus.getDefault().post(followEvent);
                    if (listener != null){
                        // The listener gets the same focus status the event carries, unboxed to a
                        // boolean.
                        listener.onFollowChanged(response.body().data.getFocusStatus().booleanValue());
                    }
                } else if (listener != null){
                    // Server rejections pass the server's own code and message through unchanged.
                    listener.onFailure(response.body().code, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<FollowModel>> response) {
                super.onError(response);
                if (listener != null){
                    // Network failures are reported with code -1 and a fixed message instead of
                    // any server code.
                    listener.onFailure(-1, "网络连接失败");
                }
            }
        });
    }

    public void unfollow(String accountId, String customerId, Object tag) {
        FollowApi followApi = new FollowApi();
        followApi.unfollow(accountId, customerId, tag, new JsonCallback<LzyResponse<FollowModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FollowModel>> response) {
                if (response.body().OK()){
                    // Follows the same path as follow: OK with null data is dropped; otherwise an
                    // event is posted first and the listener is told after.
                    if (response.body().data == null) {
                        return;
                    }
                    FollowEvent followEvent = new FollowEvent();
                    followEvent.setFocusStatus(response.body().data.getFocusStatus());
                    EventBus.getDefault().post(followEvent);
                    if (listener != null){
                        listener.onFollowChanged(response.body().data.getFocusStatus().booleanValue());
                    }
                } else if (listener != null) {
                    listener.onFailure(response.body().code, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<FollowModel>> response) {
                super.onError(response);
                if (listener != null) {
                    listener.onFailure(-1, "网络连接失败");
                }
            }
        });
    }

    /**
     * Only one listener is held. setListener replaces any earlier one, and null turns listener
     * calls off while events still post.
     */
    private FollowListener listener;

    public void setListener(FollowListener listener) {
        this.listener = listener;
    }

    public interface FollowListener{
        void onFollowChanged(boolean isFollow);
        void onFailure(int code, String msg);
    }

}
