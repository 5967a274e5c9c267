/*
 * Sets up the shared modules when the app starts. Logging is set up in every process. HTTP, Umeng
 * analytics and sharing, the crash callback and the album picker are set up only in the main
 * process. init is the single entry point and calls the two private helpers.
 */
package com.branolio.yuechat.common.router;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.branolio.yuechat.common.AlbumImageLoader;
import com.branolio.yuechat.common.MyApp;
import com.teldario.ActivityStack;
import com.teldario.common.http.HttpManager;
import com.teldario.common.log.LoganLogger;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.UmengHelper;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

public class AppInitializer {
    /**
     * 初始化公共模块
     */
    public static void init(Application appContext) {
        LoganLogger.init(appContext);

        // Only the main process goes past this check, so a second process of the same app repeats
        // none of the network, share or album setup.
        if (ActivityStack.isMainProcess(appContext)) {
            HttpManager.getInstance().init(appContext);
            initShare(appContext);
            initAlbum(appContext);
        }
    }

    private static void initAlbum(Context context) {
        // Album screens opened after this call, such as the picker in VideoUploader.pickVideo,
        // load their images through AlbumImageLoader.
        Album.initialize(AlbumConfig.newBuilder(context)
                .setAlbumLoader(new AlbumImageLoader())
                .build());
    }

    private static void initShare(Context context) {
        UmengHelper.initAnalytics(context);

        // The authority is the package name plus ".fileprovider", so package com.x gives
        // com.x.fileprovider. WeChat and QQ are both given this same authority.
        String fileProvider = MyApp.getAppContext().getPackageName() + ".fileprovider";

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setWXFileProvider(fileProvider);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider(fileProvider);

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI.get(context).setShareConfig(config);

        // Crash reports are tagged with the logged-in account id, or with "-1" when that id is
        // null or empty.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                if (!TextUtils.isEmpty(AccountHelper.getInstance().getAccountId())) {
                    return AccountHelper.getInstance().getAccountId();
                }
                return "-1";
            }
        });
    }
}
