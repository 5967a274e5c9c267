/*
 * Login screen whose single button asks for permission to write external storage through
 * PermissionX, with an explanation dialog shown before the system prompt. If the permission is
 * granted, the main screen opens and this activity finishes. If it is refused, an error toast
 * appears and the basic-mode screen opens while this activity stays on the back stack.
 */
package com.branolio.yuechat.login.controller;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class LoginActivity extends BaseActivity {

	private TextView versionText;
	private Button loginButton;

	@Override
	public void begin() {

	}

	@Override
	public void setupViews() {
		super.setupViews();


		versionText = findViewById(R.id.tv_version_name);
		loginButton = findViewById(R.id.btn_uploadapp);

		// Each tap runs the whole permission flow again, so a user who refused can try once more.
		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				requestStoragePermission();
			}
		});


	}

	private void requestStoragePermission() {
		// explainReasonBeforeRequest makes onExplainRequestReason show its dialog, listing the
		// permissions still denied, before the system request is made.
		PermissionX.init(this)
				.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				//设置请求披露
				.explainReasonBeforeRequest()
				.onExplainRequestReason(new ExplainReasonCallback() {
					@Override
					public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
						scope.showRequestReasonDialog(deniedList, "登录 需要获取以下权限才能正常使用", "确定", "取消");
					}
				}).request(new RequestCallback() {
			@Override
			public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
				// allGranted is true only when every requested permission was granted. Only one
				// permission is requested here.
				if (allGranted) {
					IntentNavigator.openMain(LoginActivity.this);
					// Finishing removes login from the back stack, so Back from the main screen
					// does not return here.
					finish();
				} else {
					showMessageAndOpenBasicMode("您取消了必要权限，现在只能使用基础功能");
				}
			}
		});
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_login_view;
	}


	/**
	 * Shows the toast first and then navigates; the login activity is not finished.
	 */
	private void showMessageAndOpenBasicMode(String msg) {
		ToastUtils.showError(LoginActivity.this, msg);
		IntentNavigator.openJiBen(LoginActivity.this);
	}

}
