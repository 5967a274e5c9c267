/*
 * Resolves the install channel and starts analytics from manifest metadata. initAnalytics calls
 * getChannel, so the channel saved in AppPreferences must be written before initAnalytics for it
 * to be reported.
 */
package com.teldario.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.teldario.common.AppPreferences;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟：渠道与统计初始化
 */
public class UmengHelper {
    /** 未写入渠道时的默认渠道 */
    public static final String DEFAULT_CHANNEL = "official";
    private static final String APPKEY_META = "UMENG_APPKEY";

    public static String getChannel() {
        String channel = AppPreferences.getChannel();
        // A null and an empty saved channel both map to DEFAULT_CHANNEL.
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }

    /**
     * 用清单 meta-data UMENG_APPKEY 里的 appkey 初始化友盟统计；没有 appkey 时不初始化
     */
    public static void initAnalytics(Context context) {
        String appKey = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An app with no meta-data has a null bundle, which leaves appKey null.
            if (info.metaData != null) {
                appKey = info.metaData.getString(APPKEY_META);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints the trace; appKey stays null and the early return
            // below handles it.
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appKey)) {
            LogUtils.warn("UmengHelper: no " + APPKEY_META + ", analytics not initialised");
            return;
        }
        // The device type is fixed to phone.
        UMConfigure.init(context, appKey, getChannel(), UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
