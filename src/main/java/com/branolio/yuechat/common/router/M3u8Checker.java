/*
 * Tests whether a URL refers to an m3u8 playlist by a plain substring match. The stored context
 * plays no part in the check.
 */
package com.branolio.yuechat.common.router;

import android.content.Context;

public class M3u8Checker {
    private final Context context;

    public M3u8Checker(Context context) {
        this.context = context;
    }

    public static M3u8Checker create(Context context) {
        return new M3u8Checker(context);
    }

    //链接是否为m3u8格式的资源
    public boolean isM3u8(String url) {
        // The match is case-sensitive and can be anywhere, so "a.m3u8?x=1" is true, "A.M3U8" is
        // false and a null url throws.
        if (url.contains(".m3u8")) {
            return true;
        }else {
            return false;
        }
    }
}
