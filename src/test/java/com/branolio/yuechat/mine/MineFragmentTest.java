/*
 * Tests the 我的 tab of MainActivity and provides openMine, which other tests use to reach it. The
 * tests check the cache size label and its clearing, the agreement and privacy rows opening the
 * web page screen, and the favourites row opening StarsActivity. The cache test writes a file into
 * the cache directory before it switches tabs, so the tab measures a non-empty cache.
 */
package com.branolio.yuechat.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.save.controller.StarsActivity;
import com.branolio.yuechat.web.controller.MyWebViewTitleActivity;
import com.teldario.common.utils.CacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTest {

    /** MainActivity switched to its 我的 tab. */
    public static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Settling lets the tab's fragment be added before callers look up its views.
        AppDriver.settle();
        return main;
    }

    @Test
    public void theTabShowsTheCacheSizeAndClearingEmptiesIt() throws Exception {
        // The activity is built directly rather than through openMine, so that the file can be
        // written before the tab is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.settle();
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // 4096 zero bytes is 4 KB, enough to make the cache non-empty.
            out.write(new byte[4096]);
        }
        main.findViewById(R.id.tab_mine).performClick();
        AppDriver.settle();
        TextView cache = main.findViewById(R.id.tv_cache);
        // the file's 4 KB and whatever the image loader cached meanwhile
        assertTrue(AppDriver.waitFor(() -> cache.getText().toString().matches("[0-9.]+[KMG]B"), 5000));
        main.findViewById(R.id.ll_clear_cache).performClick();
        // An empty cache is shown as lowercase "0k", the same string CacheUtils.getCacheSize
        // returns.
        assertTrue(AppDriver.waitFor(() -> "0k".equals(cache.getText().toString()), 5000));
        assertEquals("已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0k", CacheUtils.getCacheSize(main));
    }

    @Test
    public void theAgreementAndPrivacyRowsOpenTheirPages() {
        MainActivity main = openMine();
        int[] rows = {R.id.ll_mine_arguement, R.id.ll_privacy_policy};
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            Activity page = AppDriver.next(main);
            assertTrue(page instanceof MyWebViewTitleActivity);
            // The top bar must show the title for the row that was tapped.
            assertTrue(AppDriver.text(page.findViewById(R.id.top_bar)).contains(titles[i]));
            WebView web = page.findViewById(R.id.web_view);
            // Both rows are expected to load the same page address into the web view.
            assertEquals("http://api.vendor.example/h5/mfyszc.html", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void theFavouritesRowOpensTheFavourites() {
        MainActivity main = openMine();
        main.findViewById(R.id.ll_stars).performClick();
        assertTrue(AppDriver.next(main) instanceof StarsActivity);
    }
}
