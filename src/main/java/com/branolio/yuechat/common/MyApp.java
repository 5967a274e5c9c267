package com.branolio.yuechat.common;

import android.content.Context;

import com.teldario.common.base.BaseApplication;

/**
 * The app's Application (manifest android:name). BaseApplication keeps the instance and sets up
 * the default refresh header and footer.
 */
public class MyApp extends BaseApplication {

    /**
     * The application context; null before the application has been attached.
     */
    public static Context getAppContext() {
        return BaseApplication.getInstance();
    }
}
