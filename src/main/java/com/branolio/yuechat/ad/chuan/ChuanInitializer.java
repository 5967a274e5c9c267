/*
 * Provides a static initSdk hook that takes an Android Context.
 */
package com.branolio.yuechat.ad.chuan;

import android.content.Context;

public class ChuanInitializer {
    public static void initSdk(Context context) {
    }
}
