/*
 * Drives the first recharge offer from showing its packages, through paying for one, to the reward
 * dialog. The show helper styles the FirstChargeDialog and adds it under the tag first_charge. The
 * submit helper taps iv_submit and returns the newest order the store holds, which must be a
 * first-recharge order paid by alipay. In the first test the dialog starts a
 * CheckOrderStatusService; the test marks the order paid, runs one CheckTask by hand and expects
 * the first_charge tag to hold a FirstChargeFinishDialog. The other tests cover a dialog given a
 * single package and both dialogs coming back after recreation.
 */
package com.teldario.common.dialog.firstcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.branolio.standin.AccountStore;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.service.CheckOrderStatusService;
import com.teldario.common.utils.GsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirstChargeDialogTest extends LibraryTest {

    /**
     * The style is set before show because DialogFragment applies it when it builds its dialog.
     */
    private static FirstChargeDialog show(AppCompatActivity activity, FirstChargeDialog dialog) {
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style);
        dialog.show(activity.getSupportFragmentManager(), "first_charge");
        return dialog;
    }

    /** Taps the submit button and returns the order the server made for the package. */
    private static AccountStore.Order submit(FirstChargeDialog dialog) {
        // Counting orders before the tap lets the wait spot the one the tap creates, which is then
        // the last in the list.
        int before = store().orders().size();
        dialog.getView().findViewById(R.id.iv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> store().orders().size() == before + 1, 5000));
        List<AccountStore.Order> orders = store().orders();
        AccountStore.Order order = orders.get(orders.size() - 1);
        assertEquals("first-recharge", order.kind);
        assertEquals("alipay", order.payType);
        return order;
    }

    @Test
    public void thePackagesShowAndTheOneOnScreenIsPaidThenRewarded() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        FirstChargeDialog dialog = show(activity, new FirstChargeDialog(activity));
        // 锅铲 appears only once the packages have loaded, so it marks the view as filled.
        assertTrue(AppDriver.waitFor(() -> dialog.getView() != null
                && AppDriver.text(dialog.getView()).contains("锅铲"), 5000));
        String shown = AppDriver.text(dialog.getView());
        assertTrue(shown, shown.contains("6元首充礼包") && shown.contains("30元首充礼包") && shown.contains("+3天"));
        AccountStore.Order order = submit(dialog);
        // With no list passed in, the package on screen at submit has type 12.
        assertEquals("12", order.typeId);

        // the order is paid: the polling service reports it and the dialog shows the rewards
        Intent[] started = new Intent[1];
        // The intent is kept in an array because the lambda can only write through an effectively
        // final reference.
        assertTrue(AppDriver.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedService()) != null, 5000));
        // Marking the order paid before the check runs means the first check already finds it
        // paid.
        store().markPaid(order.orderNo);
        ServiceController<CheckOrderStatusService> polling =
                Robolectric.buildService(CheckOrderStatusService.class, started[0]).create().startCommand(0, 1);
        // Runs a single check on the test thread instead of waiting for the service to poll on its
        // own.
        polling.get().new CheckTask().run();
        assertTrue(AppDriver.waitFor(() -> "您首次充值完成！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        AppDriver.settle();
        // The finish dialog takes the place of the offer under the same first_charge tag.
        Fragment finish = activity.getSupportFragmentManager().findFragmentByTag("first_charge");
        assertTrue(String.valueOf(finish), finish instanceof FirstChargeFinishDialog);
        assertTrue(AppDriver.text(finish.getView()).contains("VIP"));
        // Destroying the service stops it before the test ends.
        polling.destroy();
    }

    @Test
    public void aSinglePackageIsPaidForToo() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        // A package with id 11 and one reward, 2 玫瑰, which submit must then order as type 11.
        FirstChargeModel.DataBean only = GsonUtils.fromJson(
                "{\"id\":\"11\",\"title\":\"6元首充礼包\",\"reward\":[{\"name\":\"玫瑰\",\"number\":2,\"type\":1}]}",
                FirstChargeModel.DataBean.class);
        FirstChargeDialog dialog = show(activity, new FirstChargeDialog(activity, Collections.singletonList(only)));
        assertTrue(AppDriver.waitFor(() -> dialog.getView() != null
                && AppDriver.text(dialog.getView()).contains("玫瑰"), 5000));
        assertEquals("11", submit(dialog).typeId);
    }

    @Test
    public void theOfferAndTheRewardsShowAgainWhenTheActivityIsRecreated() {
        signIn("2");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.branolio.yuechat.R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        FirstChargeModel.DataBean paid = GsonUtils.fromJson(
                "{\"id\":\"11\",\"title\":\"6元首充礼包\",\"reward\":[{\"name\":\"玫瑰\",\"number\":2,\"type\":1}]}",
                FirstChargeModel.DataBean.class);
        // Both dialogs are shown before recreation; the offer must reload its packages and the
        // finish dialog must keep the paid package's rewards, each found by tag on the new
        // activity.
        show(activity, new FirstChargeDialog(activity));
        new FirstChargeFinishDialog(activity, paid).show(activity.getSupportFragmentManager(), "finish");
        AppDriver.settle();
        controller.recreate();
        Fragment offer = controller.get().getSupportFragmentManager().findFragmentByTag("first_charge");
        Fragment finish = controller.get().getSupportFragmentManager().findFragmentByTag("finish");
        assertTrue(AppDriver.waitFor(() -> offer.getView() != null && AppDriver.text(offer.getView()).contains("锅铲"), 5000));
        assertTrue(AppDriver.text(finish.getView()).contains("玫瑰"));
    }
}
