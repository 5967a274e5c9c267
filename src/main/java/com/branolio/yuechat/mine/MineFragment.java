/*
 * Builds the personal-center screen. initViews looks up the row views, makes the fragment their
 * shared click listener, sizes the top bar to the status bar and starts a background cache-size
 * calculation. onClick routes each row to a navigation call or to clearing the cache. Two static
 * AsyncTask classes do the disk work on the thread pool and write results into the cache label on
 * the main thread. Clearing finishes by starting a fresh size task, so the label shows the new
 * size, and then shows a success toast.
 */
package com.branolio.yuechat.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.teldario.common.base.BaseStatusFragment;
import com.teldario.common.utils.CacheUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.utils.ScreenUtils;

/**
 * 个人中心
 */
public class MineFragment extends BaseStatusFragment implements View.OnClickListener {

    private RelativeLayout tabLayout;
    private LinearLayout clearCacheLayout,
            aboutLayout,
            privacyLayout,
            agreementLayout,
            serviceLayout,
            starsLayout;
    private TextView cacheText;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        tabLayout = rootView.findViewById(R.id.rl_tab);

        serviceLayout = rootView.findViewById(R.id.ll_mine_service);
        agreementLayout = rootView.findViewById(R.id.ll_mine_arguement);
        privacyLayout = rootView.findViewById(R.id.ll_privacy_policy);
        aboutLayout = rootView.findViewById(R.id.ll_about_us);
        clearCacheLayout = rootView.findViewById(R.id.ll_clear_cache);
        cacheText = rootView.findViewById(R.id.tv_cache);
        starsLayout = rootView.findViewById(R.id.ll_stars);

        clearCacheLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        starsLayout.setOnClickListener(this);

        // Both steps need the views found above, and the size task writes into cacheText when it
        // finishes.
        updateTabHeight();
        loadCacheSize();
    }

    // 计算并显示缓存大小
    private void loadCacheSize() {
        // THREAD_POOL_EXECUTOR lets this task run alongside other tasks instead of queuing on
        // AsyncTask's default serial executor. The empty array only fills the varargs parameter,
        // which the work ignores.
        new CacheSizeTask(getContext(), cacheText).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    // 清除缓存
    private void clearCache() {
        new ClearCacheTask(getContext(), cacheText).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    // 顶部栏高度设为状态栏高度
    private void updateTabHeight() {
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        // Replaces only the height, keeping the bar's other layout parameters, and sets them again
        // so the change takes effect.
        params.height = ScreenUtils.getStatusBarHeight(hostActivity);
        tabLayout.setLayoutParams(params);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void begin() {
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // Rows are told apart by view id; any id not listed falls through to the empty default and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_mine_service:
                //意见反馈
                IntentNavigator.openFeedBook(hostActivity);
                break;
            case R.id.ll_mine_arguement:
                //用户协议
                IntentNavigator.openWebPage(hostActivity, "用户协议", "http://api.vendor.example/h5/mfyszc.html");
                break;
            case R.id.ll_privacy_policy:
                //隐私政策
                IntentNavigator.openWebPage(hostActivity, "隐私政策", "http://api.vendor.example/h5/mfyszc.html");
                break;
            case R.id.ll_about_us:
                //关于我们
                IntentNavigator.openAbout(hostActivity);
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.ll_stars:
                IntentNavigator.openStars(hostActivity);
                break;
            default:
        }
    }

    /**
     * Being static, the task holds no reference to the fragment, only the context and label passed
     * in, and it keeps those until it finishes.
     */
    private static class ClearCacheTask extends AsyncTask<String, Void, String> {

        @SuppressLint("StaticFieldLeak")
        private Context context;
        private TextView cacheView;

        public ClearCacheTask(Context context, TextView cacheView) {
            this.context = context;
            this.cacheView = cacheView;
        }

        @Override
        protected String doInBackground(String... strings) {
            return clearCache(strings);
        }

        /**
         * Runs on the background thread and returns null because the finish step does not use a
         * result.
         */
        protected String clearCache(String... strings) {
            CacheUtils.clearCache(context);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            onClearFinished(result);
        }


        protected void onClearFinished(String result) {
            super.onPostExecute(result);
            // Starting a new size task, rather than clearing the label, makes the shown value
            // reflect what remains after clearing.
            new CacheSizeTask(context, cacheView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            ToastUtils.showSuccess(context, "已清除");
        }
    }

    /**
     * Computes the cache size off the main thread and shows it in the given label; any exception
     * during the calculation is printed, and the label shows 0k instead.
     */
    private static class CacheSizeTask extends AsyncTask<String, Void, String> {
        @SuppressLint("StaticFieldLeak")
        private Context context;
        private TextView cacheView;

        public CacheSizeTask(Context context, TextView cacheView) {
            this.context = context;
            this.cacheView = cacheView;
        }

        @Override
        protected String doInBackground(String... strings) {
            return calculateCacheSize(strings);
        }

        protected String calculateCacheSize(String... strings) {
            String cacheSize;
            try {
                //计算缓存大小
                cacheSize = CacheUtils.getCacheSize(context);
            } catch (Exception e) {
                e.printStackTrace();
                cacheSize = "0k";
            }
            return cacheSize;
        }

        @Override
        protected void onPostExecute(String result) {
            showCacheSize(result);
        }

        /**
         * Called from onPostExecute, so it runs on the main thread, where setting the label's text
         * is allowed.
         */
        protected void showCacheSize(String cacheSize) {
            super.onPostExecute(cacheSize);
            cacheView.setText(cacheSize);
        }
    }
}
