/*
 * Reads the app's own package info through the application instance and exposes its version name
 * and code, falling back to an empty string or 0 when the lookup fails.
 */
package com.teldario.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teldario.common.base.BaseApplication;

/**
 * 当前应用的版本信息
 */
public class AppInfoUtils {

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            BaseApplication context = BaseApplication.getInstance();
            // The flags value 0 asks only for the basic package info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
