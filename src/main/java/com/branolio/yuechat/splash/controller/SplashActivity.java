/*
 * Decides where the app goes at launch, then finishes itself so this screen never stays in the
 * back stack. Accepted terms plus a granted storage write permission lead to the main screen.
 * Terms not yet accepted bring up the agreement dialog. Accepted terms without the permission lead
 * to login. In the dialog, agreeing stores the acceptance and opens login, while refusing stores a
 * refusal, shows a toast and opens the basic-mode screen.
 */
package com.branolio.yuechat.splash.controller;

import android.Manifest;
import android.content.Intent;

import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.dialog.AgreementDialog;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.teldario.common.AppPreferences;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.dialog.PrivacyDialog;
import com.teldario.common.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;

public class SplashActivity extends BaseActivity {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty; routing starts from setupViews instead.
     */
    @Override
    public void begin() {
    }

    @Override
    public void setupViews() {
        super.setupViews();
        routeOnLaunch();
    }

    private void routeOnLaunch() {
        // For example, accepted terms with the permission denied fail both the first and second
        // tests and end at openLogin.
        if (AppPreferences.isAgreementAccepted() && PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openMain();
        } else if (!AppPreferences.isAgreementAccepted()) {
            showPrivacyDialog();
        } else {
            openLogin();
        }
    }

    private void openLogin() {
        IntentNavigator.openLogin(SplashActivity.this);
        // Finishing after navigating means pressing back on the next screen does not return here.
        finish();
    }

    private void openMain() {
        IntentNavigator.openMain(SplashActivity.this);
        finish();
    }

    private void showPrivacyDialog() {

        AgreementDialog dialog = new AgreementDialog(this);
        dialog.show();
        dialog.setListener(new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                dialog.dismiss();
                // Saved before opening login, so the next launch skips the dialog and goes to main
                // or login.
                AppPreferences.setAgreementAccepted(true);
                openLogin();
            }

            @Override
            public void onDisagree() {
                dialog.dismiss();
                ToastUtils.showError(SplashActivity.this, "您拒绝了隐私政策和用户协议， 只能使用最基本的功能");
                // Storing false means the next launch shows the agreement dialog again.
                AppPreferences.setAgreementAccepted(false);
                openBasicMode();
            }
        });
    }

    private void openBasicMode() {
        IntentNavigator.openJiBen(SplashActivity.this);
        finish();
    }

    private void goToMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
