package com.branolio.yuechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.branolio.yuechat.common.dialog.AgreementDialog;
import com.branolio.yuechat.dish.FamousDishFragment;
import com.branolio.yuechat.find.fragment.FindMenuFragment;
import com.branolio.yuechat.home.fragment.HomeFragment;
import com.branolio.yuechat.jb.controller.JiBenActivity;
import com.branolio.yuechat.login.controller.LoginActivity;
import com.branolio.yuechat.mine.MineFragment;
import com.branolio.yuechat.splash.controller.SplashActivity;
import com.teldario.common.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    private static SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.settle();
        return splash;
    }

    @Test
    public void firstStartShowsTheAgreementAndAgreeingOpensLogin() {
        SplashActivity splash = startSplash();
        Dialog dialog = AppDriver.dialog();
        assertTrue(dialog instanceof AgreementDialog);
        dialog.findViewById(R.id.tv_yes).performClick();
        assertTrue(AppPreferences.isAgreementAccepted());
        assertTrue(splash.isFinishing());
        assertTrue(AppDriver.next(splash) instanceof LoginActivity);
    }

    @Test
    public void refusingTheAgreementOpensTheBasicModeList() {
        SplashActivity splash = startSplash();
        AppDriver.dialog().findViewById(R.id.tv_no).performClick();
        assertFalse(AppPreferences.isAgreementAccepted());
        assertEquals("您拒绝了隐私政策和用户协议， 只能使用最基本的功能", ShadowToast.getTextOfLatestToast());
        Activity next = AppDriver.next(splash);
        assertTrue(next instanceof JiBenActivity);
        // the basic-mode list shows the stand-in's recipes
        assertTrue(AppDriver.waitFor(() -> AppDriver.text(next.getWindow().getDecorView()).contains("红烧肉"), 5000));
    }

    @Test
    public void acceptedWithoutPermissionOpensLogin() {
        AppPreferences.setAgreementAccepted(true);
        SplashActivity splash = startSplash();
        assertTrue(AppDriver.next(splash) instanceof LoginActivity);
    }

    @Test
    public void acceptedWithPermissionOpensMainAndEachTabShows() {
        AppPreferences.setAgreementAccepted(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = startSplash();
        assertEquals(null, AppDriver.dialog());
        MainActivity main = (MainActivity) AppDriver.next(splash);
        assertNotNull(main);
        assertShown(main, HomeFragment.class);
        main.findViewById(R.id.tab_dish).performClick();
        assertShown(main, FamousDishFragment.class);
        main.findViewById(R.id.tab_find).performClick();
        assertShown(main, FindMenuFragment.class);
        main.findViewById(R.id.tab_mine).performClick();
        assertShown(main, MineFragment.class);
        main.findViewById(R.id.tab_home).performClick();
        assertShown(main, HomeFragment.class);
    }

    private static void assertShown(MainActivity main, Class<? extends Fragment> shown) {
        AppDriver.settle();
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                visible++;
                assertEquals(shown, fragment.getClass());
            }
        }
        assertEquals(1, visible);
    }
}
