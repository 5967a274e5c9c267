/*
 * Reads the distribution channel and extra key/value data stored in the installed APK. It resolves
 * the app's own APK path from ApplicationInfo.sourceDir and hands that file to ChannelReader. When
 * the path cannot be found, each public method returns null, or the caller's default, instead of
 * throwing.
 */
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 渠道读取器
 */
public final class WalleChannelReader {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private WalleChannelReader() {
        // 不能实例化
    }

    /**
     * 获取渠道信息
     *
     * @param context Context
     * @return 渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Delegates with a null default, so a missing channel yields null.
        return getChannel(context, null);
    }

    /**
     * 获取渠道信息
     *
     * @param context      Context
     * @param defaultValue 默认值
     * @return 渠道信息
     */
    @Nullable
    public static String getChannel(@NonNull Context context, @NonNull String defaultValue) {
        // Null here means either that no APK path was found or that ChannelReader returned nothing
        // for the file.
        ChannelInfo channelPayload = getChannelInfo(context);
        // 未找到渠道返回默认值
        if (null == channelPayload) {
            return defaultValue;
        }
        return channelPayload.getChannel();
    }

    /**
     * 获取渠道信息
     *
     * @param context Context
     * @return 渠道信息
     */
    @Nullable
    public static ChannelInfo getChannelInfo(@NonNull Context context) {
        // Each call reads the APK file again; nothing is cached here.
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ChannelReader.get(new File(apkPath));
    }

    /**
     * 获取额外信息
     *
     * @param context Context
     * @param key     KEY
     * @return 额外信息
     */
    @Nullable
    public static String get(@NonNull Context context, @NonNull String key) {
        // Goes through the full extra-data map, so each lookup parses the APK again; null means
        // either no map or no such key.
        Map<String, String> extraInfo = getChannelInfoMap(context);
        if (null == extraInfo) {
            return null;
        }

        return extraInfo.get(key);
    }

    /**
     * 获取额外信息
     *
     * @param context Context
     * @return 额外信息
     */
    @Nullable
    public static Map<String, String> getChannelInfoMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }

        return ChannelReader.getMap(new File(apkPath));
    }

    @Nullable
    private static String getApkPath(@NonNull Context context) {
        // Any Throwable from the lookup is swallowed and turned into null, which matches the null
        // contract of the public readers.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }

            return applicationInfo.sourceDir;
        } catch (Throwable ignored) {
        }

        return null;
    }
}
