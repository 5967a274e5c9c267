/*
 * Refreshes the stored account after something such as a payment. Each start command sends one
 * account-info request tagged with this service. An OK response with data is saved to
 * AppPreferences, an UpdateUserInfoEvent is posted and the service stops. Any other reply or a
 * failed request stops the service with nothing saved or posted. onDestroy cancels the requests
 * tagged with this service.
 */
package com.teldario.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.event.UpdateUserInfoEvent;
import com.teldario.common.mvp.user.UserInfoPresenter;
import com.teldario.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新用户信息的服务
 */

public class UpdateUserInfoService extends Service {
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateUserInfoService.class);
        // No extras are needed; every call simply triggers one more refresh.
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.info("更新用户信息的服务--------开始-------->");
        // Each start sends its own request, and the first one to finish calls stopSelf without a
        // start id, which stops the whole service even if a later start is still pending.
        fetchUserInfo();
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchUserInfo() {
        UserInfoPresenter presenter = new UserInfoPresenter();
        presenter.fetchAccountInfo(this, new JsonCallback<LzyResponse<AccountInfoModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<AccountInfoModel>> response) {
                // Only an OK response with data saves the account and posts the event. Any other
                // result stops the service without them.
                if (response.body().OK()) {
                    if (response.body().data != null) {
                        AppPreferences.saveAccountInfo(response.body().data);
                        // The save happens first, so the event is posted only after the new
                        // account is stored.
                        notifyAndStop();
                        return;
                    }
                }
                stopSelf();
            }

            @Override
            public void onError(Response<LzyResponse<AccountInfoModel>> response) {
                super.onError(response);
                // A failed request must stop the service as well, or it would keep running with no
                // work left.
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag passed to fetchAccountInfo, so a request still in flight when the
        // service stops is cancelled.
        HttpManager.getInstance().cancelRequest(this);
        LogUtils.info("更新用户信息的服务--------结束-------->");
    }

    private void notifyAndStop() {
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        this.stopSelf();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
