/*
 * Returns one device identifier, computed once and then cached in a static field and in shared
 * preferences, so later calls and later launches reuse the same value.
 */
package com.teldario.common.utils;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.teldario.common.base.BaseApplication;

import java.util.UUID;

/**
 * 设备标识：ANDROID_ID，取不到时用一个保存在本地的随机 id，保证稳定且不为空。
 * device_no、device id 与 device code 是同一个值。
 */
public class DeviceUtils {
    private static final String DEVICE_NO_KEY = "DEVICE_NO_KEY";
    private static final String BAD_ANDROID_ID = "9774d56d682e549c";
    private static String deviceNo;

    /**
     * Synchronized so that concurrent first calls cannot each generate and store a different
     * random id.
     */
    public static synchronized String getDeviceNo() {
        if (deviceNo != null) return deviceNo;
        BaseApplication context = BaseApplication.getInstance();
        String id = SharedPrefUtils.getString(context, DEVICE_NO_KEY);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty id, or one equal to BAD_ANDROID_ID, is replaced by a 32-character hex UUID
            // with its dashes stripped.
            if (TextUtils.isEmpty(id) || BAD_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            SharedPrefUtils.putString(context, DEVICE_NO_KEY, id);
        }
        deviceNo = id;
        return deviceNo;
    }

    public static String getDeviceId() {
        return getDeviceNo();
    }

    public static String getDeviceCode() {
        return getDeviceNo();
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
