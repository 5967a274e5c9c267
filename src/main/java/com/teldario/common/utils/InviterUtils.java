/*
 * hasInviter treats exactly "0" as absent; any other stored value, including null or an empty
 * string, counts as an inviter.
 */
package com.teldario.common.utils;

import com.teldario.common.AppPreferences;

/**
 * 邀请人：剪贴板里读到并保存的邀请 id（未保存时为 "0"）
 */
public class InviterUtils {

    public static boolean hasInviter() {
        return !"0".equals(AppPreferences.getClipboardInviteId());
    }

    public static String getInviterId() {
        return AppPreferences.getClipboardInviteId();
    }
}
