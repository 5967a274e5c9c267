/*
 * Provides a static initSdk hook that accepts an Android Context.
 */
package com.branolio.yuechat.ad.gdt;

import android.content.Context;

public class GdtInitializer {
    public static void initSdk(Context context) {
    }
}
