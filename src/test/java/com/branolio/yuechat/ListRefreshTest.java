/*
 * Tests the refresh layout on the basic-mode list and the search results against the in-process
 * server by calling autoLoadMore and autoRefresh the way the gestures trigger them. After each
 * call it checks the adapter's item count and the page or keyword parameter the server recorded.
 * settlesAt moves the main looper forward in 100 ms steps until the layout is idle and the list
 * has the expected size. openBasicMode must run first, because the layout and list only exist once
 * the basic-mode activity has loaded its first page.
 */
package com.branolio.yuechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.home.adapter.HomeAdapter;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;
import com.branolio.yuechat.jb.controller.JiBenActivity;
import com.branolio.yuechat.splash.controller.SplashActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Pull-to-refresh and load-more on list screens (the basic-mode grid, search results), driven as the gestures drive them. */
@RunWith(RobolectricTestRunner.class)
public class ListRefreshTest extends ServerTest {

    /**
     * The endpoint the list pages come from; the page parameter of its last recorded call shows
     * which page a gesture asked for.
     */
    private static final String PATH = "food/get-index-data";

    /** Runs the main looper and its clock (the gestures animate) until the list settles at this size. */
    private static void settlesAt(SmartRefreshLayout layout, RecyclerView list, int count) {
        // Polls for up to 5000 ms.
        assertTrue(AppDriver.waitFor(() -> {
            // Each poll advances the looper clock by 100 ms so footer and header animations and
            // posted callbacks can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both conditions must hold, so a list that reached its size while the layout is still
            // animating does not pass early.
            return layout.getState() == RefreshState.None && list.getAdapter().getItemCount() == count;
        }, 5000));
    }

    /** The basic-mode list, opened by refusing the agreement at the first start. */
    private static JiBenActivity openBasicMode() {
        // setup() takes the splash through create, start and resume; settle then lets it show its
        // agreement dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.settle();
        // Refusing the agreement is what leads to the basic-mode screen rather than the main one.
        AppDriver.dialog().findViewById(R.id.tv_no).performClick();
        JiBenActivity basic = (JiBenActivity) AppDriver.next(splash);
        RecyclerView list = basic.findViewById(R.id.base_list);
        // Ten items is one full first page, so the list is ready before any gesture is made.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        return basic;
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEnd() {
        JiBenActivity basic = openBasicMode();
        SmartRefreshLayout layout = basic.findViewById(R.id.refreshLayout);
        RecyclerView list = basic.findViewById(R.id.base_list);
        // autoLoadMore returns true only if the load was started, so a refused gesture fails here
        // instead of timing out later.
        assertTrue(layout.autoLoadMore());
        // the ten recipes of page 1 and the last one, on page 2
        settlesAt(layout, list, 11);
        // The load-more asked for page 2.
        assertEquals("2", server.lastCall(PATH).param("page"));
        // Index 10 is the eleventh item, the one page 2 added, so page 1's items stayed at 0 to 9
        // and the new one was appended.
        assertEquals("炸酱面", ((HomeAdapter) list.getAdapter()).getData().get(10).getTitle());
        assertTrue(layout.autoLoadMore());
        // Still 11 after asking for page 3, so the empty last page leaves the list unchanged.
        settlesAt(layout, list, 11);
        assertEquals("3", server.lastCall(PATH).param("page"));
    }

    @Test
    public void pullToRefreshReloadsThePageOne() {
        JiBenActivity basic = openBasicMode();
        SmartRefreshLayout layout = basic.findViewById(R.id.refreshLayout);
        RecyclerView list = basic.findViewById(R.id.base_list);
        assertTrue(layout.autoLoadMore());
        settlesAt(layout, list, 11);
        assertTrue(layout.autoRefresh());
        // Dropping from 11 to 10 shows the refresh replaced the list with page 1 instead of
        // appending to it.
        settlesAt(layout, list, 10);
        assertEquals("1", server.lastCall(PATH).param("page"));
        // the next load-more asks for page 2 again
        assertTrue(layout.autoLoadMore());
        settlesAt(layout, list, 11);
        // Page 2 again rather than 3, so the refresh reset the page counter.
        assertEquals("2", server.lastCall(PATH).param("page"));
    }

    @Test
    public void pullToRefreshRepeatsTheSearch() {
        MainActivity main = HomeFragmentTest.openHome();
        main.findViewById(R.id.ll_search).performClick();
        Activity search = AppDriver.next(main);
        ((EditText) search.findViewById(R.id.et_search)).setText("汤");
        // Tapping the search button runs the search with the keyword typed into et_search.
        search.findViewById(R.id.tv_search).performClick();
        SmartRefreshLayout layout = search.findViewById(R.id.refreshLayout);
        RecyclerView list = search.findViewById(R.id.base_list);
        // The keyword yields two results.
        settlesAt(layout, list, 2);
        // Kept so it can be compared by identity with the call the refresh records.
        Object first = server.lastCall("food/search-food-menu");
        assertTrue(layout.autoRefresh());
        settlesAt(layout, list, 2);
        // A different recorded call proves the refresh really sent a new request.
        assertNotSame(first, server.lastCall("food/search-food-menu"));
        // The repeated request used the same keyword.
        assertEquals("汤", server.lastCall("food/search-food-menu").param("keyword"));
    }
}
