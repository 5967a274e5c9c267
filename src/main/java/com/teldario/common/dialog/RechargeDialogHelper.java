/*
 * Opens the recharge dialog from a fresh VipDialogManager and turns the user's choice into an
 * event on the default EventBus. Choice 0 (tv_make) posts a ShareEvent, and choice 1 (tv_recharge)
 * posts a ShowRechargeEvent.
 */
package com.teldario.common.dialog;

import android.content.Context;

import com.teldario.common.model.event.ShareEvent;
import com.teldario.common.model.event.ShowRechargeEvent;

import org.greenrobot.eventbus.EventBus;

public class RechargeDialogHelper {
    //打开用户充值的弹窗
    public static void showRechargeDialog(Context context) {
        VipDialogManager manager = new VipDialogManager();
        manager.showRecharge(context);
        // Setting the listener after showRecharge still works, because the manager reads listener
        // only when a button is clicked. Taps on rl_content post nothing.
        manager.setListener(new VipDialogManager.RechargeListener() {
            @Override
            public void onRechargeChoice(int choice) {
                if (choice == 0) {
                    ShareEvent event = new ShareEvent();
                    EventBus.getDefault().post(event);
                }else if (choice == 1) {
                    ShowRechargeEvent event = new ShowRechargeEvent();
                    EventBus.getDefault().post(event);
                }
            }
        });
    }
}
