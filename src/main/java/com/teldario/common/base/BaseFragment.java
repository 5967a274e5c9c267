/*
 * Gives screens a shared fragment lifecycle: onAttach keeps the host activity, onCreate runs
 * begin() and installs an HTTP response cache, and onCreateView inflates getLayoutId(), binds
 * ButterKnife views and calls initViews(). One lazily built progress dialog is shown through
 * showProgress and closed by every BaseView result callback, so a request that starts the spinner
 * ends it whichever way it returns. Permission results are handed to EasyPermissions, which calls
 * back the granted, denied and rationale methods here; these only log, so subclasses override them
 * to act.
 */
package com.teldario.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.mvp.BaseView;
import com.teldario.common.task.Task;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.LogUtils;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener, Task, BaseView,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Set in onAttach by casting the context, so it is available before onCreate and onCreateView;
     * the cast throws if the fragment is attached to a context that is not an Activity.
     */
    protected Activity hostActivity;
    protected View rootView;
    protected LayoutInflater layoutInflater;
    protected StatusLayoutManager statusLayout;
    /**
     * loading对话框
     */
    private ProgressDialog dialog;

    /**
     * 是否动态显示loading，默认显示
     */
    protected Boolean showLoadingDialog = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // begin() runs before onCreateView, so rootView is still null on first creation and
        // initData() must not touch views.
        begin();

        // 启用HTTP缓存
        initHttpCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // getLayoutId() falls back to getContentLayoutId(), which returns 0 here, so a subclass
        // must override one of them with a real layout resource.
        rootView = inflateLayout(getLayoutId());
        // Binding comes before initViews() so ButterKnife fields are already set when the subclass
        // wires its views.
        ButterKnife.bind(this, rootView);
        initViews(rootView);

        // onTouch returns false, so this listener never consumes touches on the root view.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostActivity = (Activity) context;
    }

    /**
     * 初始化控件
     */
    public abstract void initViews(View rootView);

    /**
     * 快速返回布局
     */
    protected View inflateLayout(int inflateLayoutId) {
        // Inflated with no parent, so the view comes back unattached for the fragment manager to
        // add.
        return this.layoutInflater.inflate(inflateLayoutId, null);
    }

    @Override
    public void setupViews() {

    }

    /**
     * The Task hooks and their older names are one hook each: begin() runs initData(),
     * getLayoutId() (used by onCreateView) returns getContentLayoutId(), and requestData() runs loadData(), so
     * whichever of the two names a screen overrides is used.
     */
    @Override
    public void begin() {
        initData();
    }

    public void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return 0;
    }

    public int getLayoutId() {
        return getContentLayoutId();
    }

    @Override
    public void requestData() {
        loadData();
    }

    public void loadData() {

    }

    /**
     * Older name of the load hook; screens that use it call it themselves.
     */
    public void sendNetData() {

    }

    /**
     * Older name of the view set-up hook; initViews(View) is the one onCreateView runs.
     */
    public void initView() {

    }

    /**
     * 权限设置成功返回
     */
    public void onAppSettingsReturned() {
        LogUtils.debug("onAfterAppSetting");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the EasyPermissions settings screen's request code reaches onAppSettingsReturned();
        // other codes go only to super.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            onAppSettingsReturned();
        }
    }

    /**
     * 默认不拦截触摸事件
     *
     * @param v
     * @param event 事件
     * @return 是否拦截
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    // --------------------------------------------------------------------------------------
    // 权限回调

    /**
     * 请求结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        LogUtils.debug(
                "onRequestPermissionsResult, requestCode=" + requestCode +
                        ", permissions=" + GsonUtils.toJson(permissions) +
                        ", grantResults=> " + GsonUtils.toJson(grantResults));
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls this fragment's onPermissionsGranted or
        // onPermissionsDenied, since it is passed as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限授予回调
     *
     * @param requestCode
     * @param list        已授予的权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtils.debug("onPermissionsGranted=>" + GsonUtils.toJson(list));
    }

    /**
     * 权限拒绝回调
     *
     * @param requestCode
     * @param list        被拒绝的权限列表
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        LogUtils.debug("onPermissionsDenied=>" + GsonUtils.toJson(list));
    }

    /**
     * 点击确定
     *
     * @param requestCode
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
        LogUtils.debug("onRationaleAccepted, requestCode=" + requestCode);
    }

    /**
     * 点击取消
     *
     * @param requestCode
     */
    @Override
    public void onRationaleDenied(int requestCode) {
        LogUtils.debug("onRationaleDenied, requestCode=" + requestCode);
    }

    /**
     * 显示默认消息对话框
     */
    public void showDefaultProgress() {
        showProgress("");
    }

    /**
     * 显示对话框
     *
     * @param message 消息
     */
    public void showProgress(String message) {
        // showLoadingDialog is a boxed Boolean unboxed here, so it must not be null; false skips
        // both building and showing the dialog.
        if (showLoadingDialog) {
            if (this.dialog == null) {
                // The dialog is built once and kept; later calls reuse it and only replace the
                // message.
                this.dialog = DialogUtils.createProgressDialog(getActivity(), message);
            }

            if (this.dialog != null) {
                // Exceptions from setMessage or show, such as when the host window is no longer
                // valid, are printed and not passed on.
                try {
                    this.dialog.setMessage(message);
                    this.dialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * 对话框消失
     */
    public void dismissProgress() {
        if (this.dialog != null) {
            try {
                this.dialog.dismiss();
                // Clearing the field makes the next showProgress build a new dialog; if dismiss
                // throws, the old one is kept.
                this.dialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * 加载错误
     *
     * @param err 错误内容
     */
    @Override
    public void showError(int taskId, ErrorModel err) {
        // Each result callback here only closes the loading dialog, so overrides call super to
        // keep that.
        dismissProgress();
    }

    /**
     * 出现网络错误
     *
     * @param err 错误内容
     */
    @Override
    public void showNetError(int taskId, ErrorModel err) {
        dismissProgress();
    }

    /**
     * 显示数据
     *
     * @param task_id 任务编号
     * @param data    界面数据
     */
    @Override
    public void showData(int task_id, Object data) {
        dismissProgress();
    }

    /**
     * 显示列表数据
     * @param task_id 任务编号
     * @param data    列表数据
     */
    @Override
    public void showList(int task_id, ArrayList data) {
        dismissProgress();
    }


    /**
     * 启用HTTP缓存
     */
    private void initHttpCache() {
        try {
            // The cache lives in an http folder under the activity's cache directory; if no
            // activity is attached, requireNonNull throws and the catch below logs it.
            File httpCacheDir = new File(Objects.requireNonNull(getActivity()).getCacheDir(), "http");
            // HttpResponseCache.install(File, long) is looked up by name and invoked statically
            // with a size of 10 * 1024 * 1024 = 10,485,760 bytes; a missing class or method, or a
            // failed install, ends in the warning log.
            Class.forName("android.net.http.HttpResponseCache")
                    .getMethod("install", File.class, Long.TYPE)
                    .invoke(null, httpCacheDir, 10 * 1024 * 1024L);
        } catch (Exception httpResponseCacheNotAvailable) {
            LogUtils.warn("===>"+httpResponseCacheNotAvailable.getMessage() + "e+++>"+httpResponseCacheNotAvailable);
        }
    }


}
