/*
 * Opens the about screen from the mine tab and checks three things: its title, the version line
 * built from BuildConfig, and the toast the update button shows. It also checks that the device
 * code stays hidden until the sixth tap on the logo.
 */
package com.branolio.yuechat.about.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.BuildConfig;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.mine.MineFragmentTest;
import com.teldario.common.utils.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends ServerTest {

    /**
     * Reached the way a user gets there: from the mine tab, through the about entry.
     */
    private static AboutActivity openAbout() {
        MainActivity main = MineFragmentTest.openMine();
        main.findViewById(R.id.ll_about_us).performClick();
        return (AboutActivity) AppDriver.next(main);
    }

    @Test
    public void theScreenShowsTheAppsVersionAndTheUpdateButtonsToast() {
        AboutActivity about = openAbout();
        assertTrue(AppDriver.text(about.findViewById(R.id.top_bar)).contains("关于我们"));
        // The expected text uses BuildConfig.VERSION_NAME, so it follows whatever version the
        // build carries.
        assertEquals("当前版本号：" + BuildConfig.VERSION_NAME,
                ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        about.findViewById(R.id.btn_uploadapp).performClick();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceCodeShowsAfterTheSixthTapOnTheLogo() {
        AboutActivity about = openAbout();
        TextView code = about.findViewById(R.id.tv_device_code);
        for (int tap = 1; tap <= 6; tap++) {
            // Checked before each tap, so the code must still be hidden after five taps.
            assertTrue("tap " + tap, code.getVisibility() != View.VISIBLE);
            about.findViewById(R.id.iv_launcher).performClick();
            // the click listener ignores a second click within the same frame
            ShadowLooper.idleMainLooper();
        }
        // Visible only after the sixth tap.
        assertEquals(View.VISIBLE, code.getVisibility());
        // The text shown is the code DeviceUtils reports for this device.
        assertEquals(DeviceUtils.getDeviceCode(), code.getText().toString());
    }
}
