/*
 * Checks and requests one fixed group of four runtime permissions (storage write, camera, audio
 * recording and phone state) through EasyPermissions for a BaseActivity. getPermTask stores the
 * caller's callback and calls it at once when all four are already held; otherwise it starts a
 * request with a rationale string and REQUEST_CODE, and the callback is not called in this method.
 */
package com.teldario.common.utils;

import android.app.Activity;

import com.teldario.common.R;
import com.teldario.common.base.BaseActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PermissionHelper {

    /**
     * Shared by the permission request and by the annotation on getPermTask.
     */
    public static final int REQUEST_CODE = 12345;

    private BaseActivity activity;

    private PermissionCallback callback;

    public PermissionHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper create(BaseActivity activity){
        return new PermissionHelper(activity);
    }

    /**
     * Static form of the check for any Activity; both forms need all four permissions granted.
     */
    public static boolean hasPermissions(Activity activity) {
        return EasyPermissions.hasPermissions(activity, WRITE_EXTERNAL_STORAGE, CAMERA ,
                RECORD_AUDIO, READ_PHONE_STATE);
    }

    public boolean hasPermissions() {
        return EasyPermissions.hasPermissions(activity, WRITE_EXTERNAL_STORAGE, CAMERA ,
                RECORD_AUDIO, READ_PHONE_STATE);
    }

    @AfterPermissionGranted(REQUEST_CODE)
    public void getPermTask(PermissionCallback callback) {
        // Kept in the field so it outlives this call; a null callback is allowed and only skips
        // the notice.
        this.callback = callback;
        if (hasPermissions()) {
            if (this.callback != null) {
                this.callback.onPermissionGranted();
            }
        } else {
            EasyPermissions.requestPermissions(activity, activity.getResources().getString(R.string.perm_model_string), REQUEST_CODE,
                    new String[]{WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE ,
                            CAMERA, RECORD_AUDIO});
        }
    }

    public interface PermissionCallback {
        public void onPermissionGranted();
    }
}
