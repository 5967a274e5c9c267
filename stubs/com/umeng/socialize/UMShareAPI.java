// Stand-in for Umeng share (com.umeng.socialize), not served by Maven Central: sign-in/share service; it takes the configuration
// it is given and keeps none of it (nothing reads it back).
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI singleton;

    public static synchronized UMShareAPI get(Context context) {
        if (singleton == null) {
            singleton = new UMShareAPI();
        }
        return singleton;
    }

    public void setShareConfig(UMShareConfig config) {
    }
}
