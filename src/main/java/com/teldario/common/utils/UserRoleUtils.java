/*
 * Classifies IM account ids by prefix after passing them through CommonUtils.removeFkaPrefix.
 */
package com.teldario.common.utils;

import android.text.TextUtils;

/**
 * 按 IM 账号区分客服、系统账号；IM 账号去掉 "fka_" 前缀即用户 id
 */
public class UserRoleUtils {
    public static final String KEFU_PREFIX = "kefu";
    public static final String SYSTEM_PREFIX = "system";

    public static boolean isKefu(String imId) {
        // A null or empty id returns false before the helper is called. Matching is
        // case-sensitive, so a stripped id "kefu12" matches and "Kefu12" does not.
        return !TextUtils.isEmpty(imId) && CommonUtils.removeFkaPrefix(imId).startsWith(KEFU_PREFIX);
    }

    public static boolean isSystem(String imId) {
        return !TextUtils.isEmpty(imId) && CommonUtils.removeFkaPrefix(imId).startsWith(SYSTEM_PREFIX);
    }

    public static String toUserId(String imId) {
        // Null is returned as null without reaching the helper.
        if (imId == null) return null;
        return CommonUtils.removeFkaPrefix(imId);
    }
}
