/*
 * Shows the about screen: the layout supplies a version label, a launcher icon, a hidden
 * device-code label and an update button, which the companion binding class puts into these fields
 * and wires to myOnClick. setupViews fills in the title and the version text. Tapping the update
 * button only shows a fixed toast, and repeated taps on the launcher icon reveal the device code.
 */
package com.branolio.yuechat.about.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolio.yuechat.R;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.utils.AppInfoUtils;
import com.teldario.common.utils.DeviceUtils;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.iv_launcher)
    ImageView ivLauncher;
    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;
    @BindView(R.id.btn_uploadapp)
    Button btnUploadapp;

    private int launcherTapCount;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void begin() {

    }

    @OnClick({R.id.iv_launcher, R.id.btn_uploadapp})
    public void myOnClick(View view) {
        switch (view.getId()) {
//            检查更新
            case R.id.btn_uploadapp:
                Toast.makeText(this, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                break;
//            显示设备ID
            case R.id.iv_launcher:
                launcherTapCount++;
                // Greater than five means the code first appears on the sixth tap; the counter is
                // never reset, so every later tap reads the code again and sets it again.
                if (launcherTapCount > 5) {
                    tvDeviceCode.setVisibility(View.VISIBLE);
                    String deviceCode = DeviceUtils.getDeviceCode();
                    tvDeviceCode.setText(deviceCode);
                }
                break;
            default:
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getTopBar().setMainTitle("关于我们");
        tvVersionName.setText("当前版本号：" + AppInfoUtils.getVersionName());
    }
}
