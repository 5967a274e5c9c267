/*
 * Wraps PermissionX requests: the named helpers pass fixed permission sets to
 * requestPermissions(), which builds a PermissionMediator from an activity or a fragment and hands
 * it to dispatchRequest(). That method shows an explanation dialog for denied permissions and
 * reports the outcome as one granted or denied callback.
 */
package com.teldario.common.permission;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.PermissionMediator;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

/**
 * 权限请求封装类
 */

public class PermissionRequester {
    //添加权限callback
    public interface PermissionCallback {
        void onGranted();

        void onDenied(String msg);
    }

    private PermissionRequester() {
    }

    /**
     * Returns a new instance on every call; the class holds no state, so instances are
     * interchangeable.
     */
    public static PermissionRequester getInstance() {
        return new PermissionRequester();
    }

    //申请默认权限：文件读写、获取设备信息、录音、拍摄
    public void requestDefaultPermissions(FragmentActivity activity, String explainMsg, PermissionCallback callback) {
        requestPermissions(activity, explainMsg, callback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    //申请设备信息、录音、拍摄权限
    public void requestMediaPermissions(FragmentActivity activity, String explainMsg, PermissionCallback callback) {
        requestPermissions(activity, explainMsg, callback,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
    }

    //申请存储和相机权限
    public void requestCameraPermissions(FragmentActivity activity, String explainMsg, PermissionCallback callback) {
        requestPermissions(activity, explainMsg, callback,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    //申请悬浮窗权限
    public void requestOverlayPermission(FragmentActivity activity, String explainMsg, PermissionCallback callback) {
        // SYSTEM_ALERT_WINDOW goes through the same PermissionX path as the runtime permissions
        // above.
        requestPermissions(activity, explainMsg, callback,
                Manifest.permission.SYSTEM_ALERT_WINDOW);
    }

    //申请指定权限
    public void requestPermissions(FragmentActivity activity, String explainMsg, PermissionCallback callback, String ... permissions) {
        // The two overloads differ only in whether the mediator is built from an activity or a
        // fragment.
        dispatchRequest(explainMsg, PermissionX.init(activity), callback, permissions);
    }

    public void requestPermissions(Fragment fragment, String explainMsg, PermissionCallback callback, String ... permissions) {
        dispatchRequest(explainMsg, PermissionX.init(fragment), callback, permissions);
    }

    //派发申请
    private void dispatchRequest(final String explainMsg, PermissionMediator pm, final PermissionCallback callback,String ... permissions) {
        // When PermissionX asks for a reason, a dialog shows explainMsg for the denied permissions
        // with fixed "同意" and "拒绝" buttons.
        pm.permissions(permissions).onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
            @Override
            public void onExplainReason(@NonNull ExplainScope explainScope, @NonNull List<String> deniedList) {
                explainScope.showRequestReasonDialog(deniedList, explainMsg, "同意", "拒绝");
            }
        }).request(new RequestCallback() {

            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                // Only a full grant calls onGranted(); a partial grant counts as a denial and
                // delivers a fixed message. With a null callback the result is dropped.
                if (allGranted) {
                    if (callback != null) {
                        callback.onGranted();
                    }
                } else {
                    if (callback != null) {
                        callback.onDenied("您拒绝了相关权限，影响您正常使用哦");
                    }
                }
            }
        });
    }
}
