package com.teldario.common;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.standin.AccountStore;
import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.ServerTest;
import com.teldario.common.service.UpdateUserInfoService;
import com.teldario.common.utils.AccountHelper;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A caller of the library: a plain activity and the stand-in's account, signed in the library's own way. */
public abstract class LibraryTest extends ServerTest {

    /** Lets the replies still on their way (e.g. the balance refresh after a send) arrive in the test that asked. */
    @After
    public void finishReplies() {
        AppDriver.waitFor(() -> false, 1000);
    }

    protected static AccountStore store() {
        return server.getAccountStore();
    }

    protected static AppCompatActivity openActivity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.branolio.yuechat.R.style.AppTheme);
        return controller.setup().get();
    }

    /** Sets the account's gender on the server ("1" male) and loads the account through UpdateUserInfoService. */
    protected static void signIn(String gender) {
        store().self().gender = gender;
        Robolectric.buildService(UpdateUserInfoService.class).create().startCommand(0, 1);
        assertTrue(AppDriver.waitFor(() -> AppPreferences.getAccountInfo() != null
                && gender.equals(AccountHelper.getInstance().getAccountInfo().getGender()), 5000));
    }

    protected static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    protected static <T extends View> T view(View root, int id) {
        return root.findViewById(id);
    }
}
