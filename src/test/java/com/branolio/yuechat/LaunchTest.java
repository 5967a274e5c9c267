/*
 * Robolectric tests that start the app at SplashActivity and follow each started screen through
 * AppDriver. They cover the agreement dialog and the storage permission that LoginActivity asks
 * for. A launch ends at LoginActivity, MainActivity or the basic-mode JiBenActivity. Each test
 * sets the agreement flag and any granted permissions before the splash is built, because the
 * splash reads them while it starts.
 */
package com.branolio.yuechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends ServerTest {

    /**
     * setup takes the activity through create, start and resume. settle then runs what the splash
     * queued, such as showing the dialog or starting the next screen, before any assertion.
     */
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
        // The toast text is compared exactly, including spaces and punctuation.
        assertEquals("您拒绝了隐私政策和用户协议， 只能使用最基本的功能", ShadowToast.getTextOfLatestToast());
        Activity next = AppDriver.next(splash);
        // The list content arrives asynchronously on the main looper, hence the polling with a 5
        // second limit below.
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
        // Storage is granted on the shadow application before the splash is built, so the splash's
        // permission check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = startSplash();
        // dialog() ignores dialogs that are not showing, so a dismissed one also counts as none
        // here.
        assertEquals(null, AppDriver.dialog());
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) AppDriver.next(splash);
        assertNotNull(main);
        assertShown(main, HomeFragment.class);
        // Each tab tap is followed by assertShown, which settles before counting. The final tap
        // back to home checks that switching can return to an earlier tab.
        main.findViewById(R.id.tab_dish).performClick();
        assertShown(main, FamousDishFragment.class);
        main.findViewById(R.id.tab_find).performClick();
        assertShown(main, FindMenuFragment.class);
        main.findViewById(R.id.tab_mine).performClick();
        assertShown(main, MineFragment.class);
        main.findViewById(R.id.tab_home).performClick();
        assertShown(main, HomeFragment.class);
    }

    /** Login reached from the app's start, its button tapped and the explaining dialog's 确定 tapped. */
    private static LoginActivity loginAsksForStorage() {
        // the platform's storage permission and its group, which the dialog lists (Robolectric has no entry for them)
        PermissionGroupInfo group = new PermissionGroupInfo();
        group.name = "android.permission-group.STORAGE";
        // The group's label comes from the framework's own resource, looked up by name.
        group.labelRes = Resources.getSystem().getIdentifier("permgrouplab_storage", "string", "android");
        group.icon = android.R.drawable.ic_menu_save;
        PermissionInfo permission = new PermissionInfo();
        permission.name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        permission.group = group.name;
        // Both entries must be in the shadow package manager before login asks, so the explaining
        // dialog can list the group.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionGroupInfo(group);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(permission);
        AppPreferences.setAgreementAccepted(true);
        // The agreement is accepted and storage is not granted, so the splash leads to login, as
        // in acceptedWithoutPermissionOpensLogin.
        LoginActivity login = (LoginActivity) AppDriver.next(startSplash());
        login.findViewById(R.id.btn_uploadapp).performClick();
        AppDriver.settle();
        // The explaining dialog must show before the system request; its text is read from the
        // dialog's decor view.
        assertTrue(AppDriver.text(AppDriver.dialog().getWindow().getDecorView()).contains("登录 需要获取以下权限才能正常使用"));
        // find looks on the top dialog first, so positiveBtn resolves to the dialog's button.
        AppDriver.find(login, "positiveBtn").performClick();
        AppDriver.settle();
        // After confirming, the storage permission must be the first entry of the last request.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        return login;
    }

    /** Answers the system's permission request as the user does. */
    private static void answer(LoginActivity login, boolean grant) {
        // Answers the most recent request, the one checked in loginAsksForStorage.
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        if (grant) {
            // Granting on the shadow application first means checks made inside the callback see
            // the new state.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // Calls the callback directly with the request's own code; the result array holds one
        // entry for the answer.
        login.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        AppDriver.settle();
    }

    @Test
    public void loginGrantedOpensMain() {
        LoginActivity login = loginAsksForStorage();
        answer(login, true);
        // Granting finishes login and starts main.
        assertTrue(login.isFinishing());
        assertTrue(AppDriver.next(login) instanceof MainActivity);
    }

    @Test
    public void loginDeniedOpensTheBasicMode() {
        LoginActivity login = loginAsksForStorage();
        answer(login, false);
        // A denial shows this exact toast before basic mode opens.
        assertEquals("您取消了必要权限，现在只能使用基础功能", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.next(login) instanceof JiBenActivity);
    }

    /**
     * Settles first. Every visible fragment must then be the expected class, and exactly one may
     * be visible; e.g. if home stayed visible beside the dish tab, the class check fails on it.
     */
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
