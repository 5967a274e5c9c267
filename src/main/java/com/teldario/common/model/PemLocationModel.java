/*
 * Requests coarse location permission through EasyPermissions and calls the stored OnGetListener's
 * success once the permission is already held. A caller builds an instance with an activity, or
 * with an activity plus a fragment, then calls getPermTask. That method either reports success at
 * once or starts a request with request code 4444, which matches its AfterPermissionGranted
 * annotation. The activity is always used for the permission check, while the fragment, when
 * present, is the target of the request.
 */
package com.teldario.common.model;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PemLocationModel {
    private OnGetListener onGetListener;
    private Activity activity;
    private Fragment fragment;
    private static final int LOCATION_REQUEST_CODE = 4444;

    public static PemLocationModel getInstance(Activity activity) {
        return new PemLocationModel(activity);
    }
    public static PemLocationModel getInstance(Activity activity,Fragment fragment) {
        return new PemLocationModel(activity,fragment);
    }

    /**
     * With this constructor fragment stays null, so getPermTask requests through the activity.
     */
    public PemLocationModel(Activity activity) {
        this.activity = activity;
    }

    public PemLocationModel(Activity activity,Fragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

    private static void requestLocationPermission(Activity activity, int requestCode) {
        EasyPermissions.requestPermissions(activity, "我们需要您的位置权限，更好找到附近的人", requestCode,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
    }
    /**
     * Requesting through the fragment lets the system deliver the result to that fragment rather
     * than to its activity.
     */
    private static void requestLocationPermission(Activity activity,Fragment fragment, int requestCode) {
        EasyPermissions.requestPermissions(fragment, "我们需要您的位置权限，更好找到附近的人", requestCode,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
    }
    public boolean hasLocationPermission (){
        return EasyPermissions.hasPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
    }

    /**
     * The listener is stored before branching. When hasPermissions returns false, success is not called here
     * and the field keeps the listener.
     */
    @AfterPermissionGranted(LOCATION_REQUEST_CODE)
    public void getPermTask(OnGetListener onGetListener) {
        this.onGetListener = onGetListener;
        // Before API 23 permissions are granted at install time, so success is called without a
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(activity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                if (this.onGetListener != null) {
                    this.onGetListener.success();
                }
            } else {
                if (fragment != null) {
                    requestLocationPermission(activity, fragment, LOCATION_REQUEST_CODE);
                }else {
                    requestLocationPermission(activity, LOCATION_REQUEST_CODE);
                }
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
