/*
 * Checks that AuthTipsView's title counts completed profile steps out of two, read from the
 * account saved in AppPreferences.
 */
package com.branolio.yuechat.main.view;

import static org.junit.Assert.assertEquals;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.AppPreferences;
import com.teldario.common.model.AccountInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthTipsViewTest {

    @Test
    public void titleCountsTheFilledInProfile() {
        AuthTipsView view = new AuthTipsView(RuntimeEnvironment.getApplication());
        AccountInfoModel account = new AccountInfoModel();
        AppPreferences.saveAccountInfo(account);
        // The title is rebuilt from the saved account on each call, so the account is saved again
        // before each one.
        view.setTitleString(0);
        assertEquals("(0/2)立即认证真颜主播,立即赚钱~\n", AppDriver.text(view));
        // A perfect-info status of 1 is expected to count as one completed step, giving (1/2).
        account.setPerfectInfoStatus(1);
        AppPreferences.saveAccountInfo(account);
        view.setTitleString(0);
        assertEquals("(1/2)立即认证真颜主播,立即赚钱~\n", AppDriver.text(view));
    }
}
