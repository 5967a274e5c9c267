package com.teldario.common.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teldario.common.R;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.mvp.BaseView;
import com.teldario.common.task.Task;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.view.MyTopBar;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity base. onCreate runs begin() (initData), sets the layout from getContentLayoutId()
 * (getLayoutId), binds ButterKnife views and then runs setupViews() for the view set-up. Screens start
 * their own load with requestData() (loadData). It also holds a reusable loading dialog, the title bar
 * (top_bar) and a status layout over rl_content when the layout has one.
 */
public abstract class BaseActivity extends AppCompatActivity implements Task, BaseView,
        EasyPermissions.PermissionCallbacks {

    /**
     * 还没有加载到内容（第一页非空数据到达前为 true）
     */
    protected boolean isFirstLoad = true;

    /**
     * loading对话框（一个可复用的进度框）
     */
    private final LoadingHelper loadingHelper = new LoadingHelper(this) {
    };

    /**
     * 标题栏
     */
    private MyTopBar topBar;

    /**
     * 状态布局（布局里有 rl_content 时才有）
     */
    private StatusLayoutManager statusManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        begin();
        setContentView(getContentLayoutId());
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        // Requests are tagged with the activity; their answers must not reach a dead screen.
        HttpManager.getInstance().cancelRequest(this);
        super.onDestroy();
    }

    // --------------------------------------------------------------------------------------
    // Task hooks. Each one also goes by an older name: begin() runs initData(), getContentLayoutId()
    // returns getLayoutId(), requestData() runs loadData(); whichever name a screen overrides runs.

    @Override
    public void begin() {
        initData();
    }

    public void initData() {

    }

    @Override
    public int getContentLayoutId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    /**
     * 初始化控件（布局和 ButterKnife 绑定之后）
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void requestData() {
        loadData();
    }

    /**
     * 加载数据
     */
    public void loadData() {

    }

    // --------------------------------------------------------------------------------------
    // 标题栏、对话框

    /**
     * 布局中的标题栏（id top_bar），没有时返回 null
     */
    public MyTopBar getTopBar() {
        if (topBar == null) {
            topBar = findViewById(R.id.top_bar);
        }
        return topBar;
    }

    /**
     * 对话框样式的界面：去掉背后的变暗
     */
    public void setNoDim() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0f);
    }

    public ProgressDialog showLoadingDialog() {
        return showLoadingDialogWithMessage(getString(R.string.loading));
    }

    public ProgressDialog showLoadingDialogWithMessage(String message) {
        return loadingHelper.showLoading(message);
    }

    public void dismissLoadingDialog() {
        loadingHelper.dismissLoading();
    }

    // --------------------------------------------------------------------------------------
    // 状态布局：只有布局里有 rl_content 时才生效，否则什么也不做

    private StatusLayoutManager getStatusManager() {
        if (statusManager == null) {
            View statusContainer = findViewById(R.id.rl_content);
            if (statusContainer != null) {
                statusManager = new StatusLayoutManager.Builder(statusContainer)
                        .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                            @Override
                            public void onEmptyChildClick(View view) {
                                // Both child clicks show the loading dialog and load again.
                                showLoadingDialog();
                                requestData();
                            }

                            @Override
                            public void onErrorChildClick(View view) {
                                showLoadingDialog();
                                requestData();
                            }
                        })
                        .build();
            }
        }
        return statusManager;
    }

    /**
     * 显示成功界面
     */
    public void showContentStatus() {
        if (getStatusManager() != null) {
            statusManager.showSuccessLayout();
        }
    }

    /**
     * 展示无数据界面
     */
    public void showEmptyStatus() {
        if (getStatusManager() != null) {
            statusManager.showEmptyLayout();
            // 透明背景
            statusManager.getEmptyLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }

    /**
     * 显示加载中
     */
    public void showLoadingStatus() {
        if (getStatusManager() != null) {
            statusManager.showLoadingLayout();
            statusManager.getLoadingLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }

    /**
     * 显示离线中
     */
    public void showErrorStatus() {
        if (getStatusManager() != null) {
            statusManager.showErrorLayout();
            statusManager.getErrorLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }

    // --------------------------------------------------------------------------------------
    // BaseView

    @Override
    public void showData(int type, Object object) {
        dismissLoadingDialog();
    }

    @Override
    public void showList(int type, ArrayList dataList) {
        dismissLoadingDialog();
    }

    @Override
    public void showNetError(int type, ErrorModel model) {
        dismissLoadingDialog();
    }

    @Override
    public void showError(int type, ErrorModel model) {
        dismissLoadingDialog();
    }

    // --------------------------------------------------------------------------------------
    // 权限回调

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Requests made through EasyPermissions with this activity get their callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        LogUtils.debug("onPermissionsGranted=>" + GsonUtils.toJson(list));
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        LogUtils.debug("onPermissionsDenied=>" + GsonUtils.toJson(list));
    }
}
