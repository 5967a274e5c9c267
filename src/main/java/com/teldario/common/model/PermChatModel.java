/*
 * Checks camera, audio recording and phone state permissions together through EasyPermissions and
 * calls the stored OnGetListener's success when all three are held or the device runs below API
 * 23. Otherwise getPermTask asks for all three in one request with code 3333, the same code its
 * AfterPermissionGranted annotation names. A caller builds each instance with getInstance or the
 * constructor.
 */
package com.teldario.common.model;

import android.app.Activity;
import android.os.Build;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PermChatModel {
    private Activity activity;
    private OnGetListener onGetListener;
    private static final int CHAT_REQUEST_CODE = 3333;

    public static PermChatModel getInstance(Activity activity) {
        return new PermChatModel(activity);
    }

    public PermChatModel(Activity activity) {
        this.activity = activity;
    }

    private static void requestChatPermission(Activity activity, int requestCode) {
        EasyPermissions.requestPermissions(activity, "为了正常通话，请您授予以下权限", requestCode,
                new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE"});
    }

    /**
     * The listener is stored first. success fires only when hasPermissions returns true for the
     * three-permission array. Otherwise the request is made and nothing is called here.
     */
    @AfterPermissionGranted(CHAT_REQUEST_CODE)
    public void getPermTask(OnGetListener onGetListener) {
        this.onGetListener = onGetListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // hasPermissions is true only when every permission in the array is held, so one
            // missing permission sends the whole array to the request.
            if (EasyPermissions.hasPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                    "android.permission.READ_PHONE_STATE"})) {
                if (this.onGetListener != null) {
                    this.onGetListener.success();
                }
            } else {
                requestChatPermission(activity, CHAT_REQUEST_CODE);
            }
        } else {
            if (this.onGetListener != null) {
                this.onGetListener.success();
            }
        }
    }

    public interface OnGetListener {
        void success();
    }
}
