/*
 * Checks the sequence of dialogs HomePresenter shows after login for an account that never
 * recharged: calling loadHomeData shows the first-recharge dialog, and only once that dialog is
 * closed does the daily reward dialog appear. The test waits on each step in turn, because the
 * second dialog depends on the first being dismissed.
 */
package com.branolio.yuechat.main.presenter;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.teldario.common.AppPreferences;
import com.teldario.common.dialog.DailyRewardDialog;
import com.teldario.common.dialog.firstcharge.FirstChargeDialog;
import com.teldario.common.model.AccountInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePresenterTest extends ServerTest {

    @Test
    public void afterLoginOffersTheFirstRechargeThenTheFreeMessages() {
        // Saving an account before the activity starts makes the presenter treat the user as
        // logged in.
        AppPreferences.saveAccountInfo(new AccountInfoModel());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A new presenter is created on the activity and loadHomeData is called directly to start
        // the flow.
        new HomePresenter(main, main.getSupportFragmentManager()).loadHomeData();

        // the account never recharged: the first-recharge packages are offered first
        assertTrue(AppDriver.waitFor(() -> {
            // The dialog is looked up by its tag "FirstChageDialog2" and must have a view showing
            // the 6元 package.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("FirstChageDialog2");
            return f instanceof FirstChargeDialog && f.getView() != null
                    && AppDriver.text(f.getView()).contains("6元首充礼包");
        }, 5000));
        Fragment offer = main.getSupportFragmentManager().findFragmentByTag("FirstChageDialog2");
        // Tapping iv_close dismisses the offer, which is what lets the next dialog show.
        offer.getView().findViewById(R.id.iv_close).performClick();

        // closing it shows the free messages of the first login
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() instanceof DailyRewardDialog, 5000));
        String shown = AppDriver.text(AppDriver.dialog().getWindow().getDecorView());
        // The reward dialog must show a message count of 3.
        assertTrue(shown, shown.contains("私信条数3"));
    }
}
