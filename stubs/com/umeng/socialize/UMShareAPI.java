// Stand-in for Umeng share (com.umeng.socialize), not served by Maven Central: sign-in/share service, a plain record of the configuration it is given.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI singleton;

    private UMShareConfig shareConfig;

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    /** Stand-in: the config last set. */
    public UMShareConfig getShareConfig() {
        return shareConfig;
    }
}
