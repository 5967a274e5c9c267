/*
 * Starts a VIP recharge paid by WeChat, takes the service Intent it launches, and drives
 * CheckOrderStatusService by hand. It runs CheckTask once per timer tick and records each
 * OrderServiceEvent status through EventBus. An unpaid order gives ten statuses without 1 and the
 * service stops itself. After the order is marked paid, a new start and one tick give status 1 and
 * an UpdateUserInfoService start, which makes the account VIP.
 */
package com.teldario.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.model.enums.OrderTypeEnum;
import com.teldario.common.model.event.OrderServiceEvent;
import com.teldario.common.R;
import com.teldario.common.dialog.PaymentDialog;
import com.teldario.common.pay.RechargePresenter;
import com.teldario.common.utils.AccountHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CheckOrderStatusServiceTest extends LibraryTest {

    public static class Statuses {
        final List<Integer> seen = new ArrayList<>();

        @Subscribe
        public void on(OrderServiceEvent event) {
            seen.add(event.getStatus());
        }
    }

    @Test
    public void anUnpaidOrderIsReportedUnpaidAfterItsPollsAndAPaidOneRefreshesTheAccount() {
        signIn("2");
        assertFalse(AccountHelper.getInstance().isVip());
        // a VIP recharge paid by WeChat, started as a caller starts it
        AppCompatActivity activity = openActivity();
        new RechargePresenter(activity, OrderTypeEnum.TYPE_VIP).startRecharge("1");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() instanceof PaymentDialog, 5000));
        AppDriver.dialog().findViewById(R.id.btn_pay_weixin).performClick();
        AppDriver.dialog().findViewById(R.id.btn_pay).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the Intent that made the condition true.
        // Robolectric only records started services, so the service is built from this Intent
        // below.
        assertTrue(AppDriver.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedService()) != null, 5000));
        Intent intent = started[0];
        String orderNo = intent.getStringExtra("extra_name_order_num");
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);
        try {
            ServiceController<CheckOrderStatusService> controller =
                    Robolectric.buildService(CheckOrderStatusService.class, intent).create().startCommand(0, 1);
            CheckOrderStatusService service = controller.get();
            for (int i = 0; i < 11; i++) {   // the timer's ticks: ten polls, then the end
                // The tick runs synchronously on the test thread instead of waiting for the
                // service's timer.
                service.new CheckTask().run();
                AppDriver.waitFor(() -> server.lastCall("v1/recharge/get-recharge-by-order-no") != null, 5000);
                AppDriver.settle();
            }
            assertTrue(shadowOf(service).isStoppedBySelf());
            // Expects ten statuses, one per poll, and none of them is 1. Status 1 appears below
            // only after the order is marked paid.
            assertEquals(10, statuses.seen.size());
            assertFalse(statuses.seen.contains(1));
            assertEquals(orderNo, server.lastCall("v1/recharge/get-recharge-by-order-no").param("order_no"));

            store().markPaid(orderNo);
            // A new start id after the self-stop restarts polling with the same Intent.
            controller.startCommand(0, 2);
            service.new CheckTask().run();
            assertTrue(AppDriver.waitFor(() -> statuses.seen.contains(1), 5000));
            Intent refresh = shadowOf(service).getNextStartedService();
            assertEquals(UpdateUserInfoService.class.getName(), refresh.getComponent().getClassName());
            // The refresh Intent is run by hand as well, since the shadow only records it.
            Robolectric.buildService(UpdateUserInfoService.class, refresh).create().startCommand(0, 1);
            assertTrue(AppDriver.waitFor(() -> AccountHelper.getInstance().isVip(), 5000));
            controller.destroy();
            // After destroy, the last status seen is 2.
            assertEquals(Integer.valueOf(2), statuses.seen.get(statuses.seen.size() - 1));
        } finally {
            EventBus.getDefault().unregister(statuses);
        }
    }

    @Test
    public void aRestartWithNoIntentEndsAndATickLeftQueuedAtDestroyIsDropped() {
        Statuses statuses = new Statuses();
        EventBus.getDefault().register(statuses);
        try {
            ServiceController<CheckOrderStatusService> controller =
                    Robolectric.buildService(CheckOrderStatusService.class).create();
            CheckOrderStatusService service = controller.get();
            // the system restarts a sticky service after killing its process with a null intent
            service.onStartCommand(null, 0, 1);
            assertTrue(shadowOf(service).isStoppedBySelf());
            service.new CheckTask().run();   // a tick the timer posted just before the stop
            controller.destroy();
            AppDriver.settle();
            // The leftover tick adds no status, so the only event is the 2 seen after destroy.
            assertEquals(asList(2), statuses.seen);
        } finally {
            EventBus.getDefault().unregister(statuses);
        }
    }
}
