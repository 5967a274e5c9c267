/*
 * Checks the famous-dishes tab of MainActivity, which is reached by the bottom-bar button after
 * the home grid has loaded. openDishTab switches tabs and finds the tab's fragment view, and the
 * tests then read its grid, search bar and empty state. The last test swaps the handler of the
 * server's index-data path for an empty reply and then a refusal, and puts the real handler back
 * in finally so other tests see normal data.
 */
package com.branolio.yuechat.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.standin.StandInServer;
import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;
import com.branolio.yuechat.search.controller.SearchMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FamousDishFragmentTest extends ServerTest {

    /** The famous-dishes tab's view, opened by its bottom-bar button. */
    private static View openDishTab(MainActivity main) {
        main.findViewById(R.id.tab_dish).performClick();
        // The fragment is added asynchronously, so settling first lets getFragments include it.
        AppDriver.settle();
        // The first FamousDishFragment found is taken; if none was added the helper fails with
        // AssertionError instead of returning null.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FamousDishFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no famous-dishes tab");
    }

    @Test
    public void theGridShowsTheRecipesAndATapOpensItsDetail() {
        MainActivity main = HomeFragmentTest.openHome();
        View tab = openDishTab(main);
        RecyclerView list = tab.findViewById(R.id.base_list);
        // This grid has no header row: exactly ten recipe rows are expected.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertTrue(AppDriver.text(tab).contains("红烧肉"));
        // Position 2 of this grid opens 麻婆豆腐.
        HomeFragmentTest.tapRow(list, 2);
        assertEquals("麻婆豆腐", HomeFragmentTest.detailTitle(AppDriver.next(main)));
    }

    @Test
    public void theSearchBarOpensSearch() {
        MainActivity main = HomeFragmentTest.openHome();
        openDishTab(main).findViewById(R.id.ll_search).performClick();
        assertTrue(AppDriver.next(main) instanceof SearchMenuActivity);
    }

    /** An empty first page, and a page the server refuses, show 暂无数据 and leave no 加载中… behind. */
    @Test
    public void anEmptyOrRefusedFirstPageShowsTheEmptyStatus() {
        String path = "food/get-index-data";
        // The real handler is kept so it can be put back, both between the two cases and in
        // finally.
        StandInServer.Endpoint real = server.endpoint(path);
        try {
            MainActivity first = HomeFragmentTest.openHome();
            // The empty reply is registered only after openHome has waited for the home grid, so
            // just the dish tab's load receives the empty list.
            server.register(path, call -> StandInServer.Reply.ok(new ArrayList<>()));
            View empty = openDishTab(first);
            assertTrue(AppDriver.waitFor(() -> AppDriver.text(empty).contains("暂无数据"), 5000));
            // The real handler goes back before the second openHome, because that helper waits for
            // ten recipes and would time out on an empty reply.
            server.register(path, real);
            MainActivity second = HomeFragmentTest.openHome();
            server.register(path, call -> StandInServer.Reply.fail(StandInServer.CODE_BAD_REQUEST, "参数无效"));
            View refused = openDishTab(second);
            assertTrue(AppDriver.waitFor(() -> AppDriver.text(refused).contains("暂无数据"), 5000));
            // A refused first page must clear the loading text too, not only show the empty
            // status.
            assertFalse(AppDriver.text(refused).contains("加载中"));
        } finally {
            server.register(path, real);
        }
    }
}
