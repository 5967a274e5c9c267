/*
 * Shows the VIP prompts on a themed activity and records each reported choice in told. It covers
 * AnchorVipDialog, VipConfirmDialog, the VipDialogManager offer and its quick dialog. This test
 * builds its own activity and reads neither the account store nor the server. A single final
 * comparison fixes both which taps call back and in what order.
 */
package com.teldario.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

    private final List<String> told = new ArrayList<>();

    /**
     * The theme is set before setup because AppCompat views need an AppCompat theme when the
     * activity creates them.
     */
    private static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.branolio.yuechat.R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void theVipOffersReportTheChoiceToTheCaller() {
        AppCompatActivity activity = activity();
        AnchorVipDialog anchorVip = new AnchorVipDialog(activity);
        anchorVip.setListener(new AnchorVipDialog.VipDialogListener() {
            @Override
            public void onConfirm() {
                told.add("anchor vip");
            }

            @Override
            public void onCancel() {
                told.add("cancel");
            }
        });
        anchorVip.show();
        // The toast text is set after show, and the confirm still reports anchor vip.
        anchorVip.setToast("开通主播VIP");
        anchorVip.findViewById(R.id.tv_yes).performClick();
        assertFalse(anchorVip.isShowing());

        VipConfirmDialog<Object> confirm = new VipConfirmDialog<>(activity);
        confirm.setCallback(() -> told.add("vip"));
        confirm.show();
        // tv_no dismisses without calling back; the same dialog is shown again and confirmed, so
        // only one vip entry results.
        confirm.findViewById(R.id.tv_no).performClick();
        confirm.show();
        confirm.findViewById(R.id.tv_yes).performClick();

        VipDialogManager manager = new VipDialogManager();
        manager.setListener(choice -> told.add("choice " + choice));
        manager.showVip(activity);
        Dialog vip = AppDriver.dialog();
        // tv_yes reports choice 1; the second offer is answered through the same vip reference,
        // and its tv_no reports choice 0.
        vip.findViewById(R.id.tv_yes).performClick();
        manager.showVip(activity);
        vip.findViewById(R.id.tv_no).performClick();

        VipDialogManager quick = new VipDialogManager();
        quick.setCallback(item -> told.add("item " + item));
        quick.showQuickQidlog(activity);
        // tv_photo in the quick dialog reports item 1.
        AppDriver.dialog().findViewById(R.id.tv_photo).performClick();
        // cancel never appears, because the anchor VIP dialog was only confirmed.
        assertEquals("[anchor vip, vip, choice 1, choice 0, item 1]", told.toString());
    }
}
