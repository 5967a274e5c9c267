/*
 * Keeps a static reference to the running application so getInstance() can return it from
 * anywhere, and registers SmartRefreshLayout's default header and footer factories once per
 * process, so a SmartRefreshLayout that is given no header or footer of its own gets a
 * ClassicsHeader and a ClassicsFooter.
 */
package com.teldario.common.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so getInstance() works from then
     * on; before that it is null and getInstance() returns null.
     */
    static Context appContext;
    private final String logTag = "mylog-crash";

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // 全局设置默认的下拉刷新Header和Footer
        initSmartRefresh();

    }


    public static synchronized BaseApplication getInstance() {
        return (BaseApplication) appContext;
    }

    private void initSmartRefresh() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Both creators build their views from appContext, not from the context passed in,
                // so every default header and footer uses the application's context.
                return new ClassicsHeader(appContext);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new ClassicsFooter(appContext);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        BaseApplication.appContext = this;
    }
}
