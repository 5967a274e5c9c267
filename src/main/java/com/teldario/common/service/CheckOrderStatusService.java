/*
 * Polls the server for an order's status after a payment. start() passes the order number and type
 * in the Intent. onStartCommand reads them and starts a Timer whose task only posts a message to a
 * Handler, so every check runs on that Handler's thread. Each tick counts up, requests the status
 * and posts an OrderServiceEvent with state 0. A status code of 1 posts state 1, starts
 * UpdateUserInfoService and stops the service. After ten checks it gives up. onDestroy stops the
 * timer, drops queued ticks and always posts state 2.
 */
package com.teldario.common.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.enums.OrderTypeEnum;
import com.teldario.common.model.event.OrderServiceEvent;
import com.teldario.common.pay.request.PayRequestPresenter;
import com.teldario.common.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 检查充值状态的服务
 */

public class CheckOrderStatusService extends Service {

    private static final String EXTRA_ORDER_NUM = "extra_name_order_num";
    private static final String EXTRA_ORDER_TYPE = "extra_name_order_type";

    private Timer timer;
    private CheckTask checkTask;
    private int orderType;
    private String orderNo;

    public static void start(Context context, String orderNo, OrderTypeEnum orderType) {
        Intent intent = new Intent(context, CheckOrderStatusService.class);
        intent.putExtra(EXTRA_ORDER_NUM, orderNo);
        // An empty order number means the service is never started, so no event of any state is
        // posted for it.
        if (TextUtils.isEmpty(orderNo)) {
            LogUtils.warn("订单编号为空，无法启动服务！orderNo=" + orderNo);
            return;
        } else {
            LogUtils.warn("订单编号为空，无法启动服务！orderNo=" + context);
        }
        // orderType is dereferenced here, so a null enum throws before startService is reached.
        intent.putExtra(EXTRA_ORDER_TYPE, orderType.getType());
        context.startService(intent);
    }

    public static void stop(Context context) {
        if (context != null) {
            context.stopService(new Intent(context, CheckOrderStatusService.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) { //被系统重启时没有 intent，也就没有要检查的订单
            stopChecking();
            return START_NOT_STICKY;
        }
        orderNo = intent.getStringExtra(EXTRA_ORDER_NUM);
        // -1 is only a fallback for an Intent without the type extra; it is then echoed in every
        // event posted.
        orderType = intent.getIntExtra(EXTRA_ORDER_TYPE, -1);
        LogUtils.info("开启服务，检查订单-------------------->" + orderType);
        startTimer();
        // The base Service implementation returns a sticky result, so a system restart delivers
        // the null Intent handled above, which stops the service at once.
        return super.onStartCommand(intent, flags, startId);
    }

    private void startTimer() {
        // Cancelling first guarantees a repeated start never leaves two timers ticking; the newer
        // order number and type simply replace the old ones.
        cancelTimer();
        timer = new Timer();
        checkTask = new CheckTask();
        // First tick 1000 ms after start, then every 5000 ms, all from the Timer's own background
        // thread.
        timer.schedule(checkTask, 1000, 5000);
        // Resetting the count gives each start a full set of checks, and the first tick is a
        // second away.
        checkCount = 0;
    }

    private static final Logger LOG = LoggerFactory.getLogger(CheckOrderStatusService.class);

    private void checkOrderStatus() {
        // With no order number the tick still counts and still posts state 0; only the request is
        // skipped.
        if (TextUtils.isEmpty(orderNo)) //为空的时候不再请求
            return;
        PayRequestPresenter presenter = new PayRequestPresenter();
        // The service itself is the request tag.
        presenter.loadOrderStatus(orderNo, this, new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                // Any other code leaves the timer running, so the next tick asks again.
                if (response.body().code == 1) {
                    EventBus.getDefault().post(new OrderServiceEvent(orderType, 1));
                    UpdateUserInfoService.start(CheckOrderStatusService.this);
                    // stopSelf leads to onDestroy, which cancels the timer and posts state 2 after
                    // the state 1 just sent.
                    stopChecking();
                    LOG.info("充值完成");
                }
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
            }
        });
    }

    private static final int WHAT_CHECK_ORDER = 0x5D25;
    private int checkCount;//检测次数
    private static final int MAX_CHECK_COUNT = 10;
    @SuppressLint("HandlerLeak")
    // 这个类有泄露的风险
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == WHAT_CHECK_ORDER) {
                checkCount++;
                // Ticks 1 to 10 check, at 1 s, 6 s and so on up to 46 s; tick 11, at 51 s, stops
                // the service, so at most ten status requests go out.
                if (checkCount > MAX_CHECK_COUNT) {
                    LogUtils.info("检查订单充值的服务超时，结束服务");
                    stopChecking();
                } else {
                    checkOrderStatus();
                    // Posted right after the request is sent, without waiting for its answer, so
                    // listeners get state 0 once per check whatever the result.
                    EventBus.getDefault().post(new OrderServiceEvent(orderType, 0));
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Cancelling the task and the Timer ends the Timer's thread; the fields are set to null so
     * startTimer can build fresh ones.
     */
    private void cancelTimer() {
        if (checkTask != null) {
            checkTask.cancel();
            checkTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    private void stopChecking() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        // A tick the timer posted before the cancel must not check once more after destroy.
        handler.removeMessages(WHAT_CHECK_ORDER);
        // Posted on every shutdown, whether after success, timeout, a null restart Intent or
        // stop(), with whatever orderType was last read.
        EventBus.getDefault().post(new OrderServiceEvent(orderType, 2));
        LogUtils.info("结束服务，检查订单-------------------->");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; binding is not supported.
        return null;
    }

    public class CheckTask extends TimerTask {
        @Override
        public void run() {
            // The task runs on the Timer thread and does nothing but hand the tick to the Handler,
            // keeping all counting and requests on one thread.
            Message message = new Message();
            message.what = WHAT_CHECK_ORDER;
            handler.sendMessage(message);
        }
    }
}
