/*
 * Checks the recipe search screen opened from the home screen's search row. A keyword sent with
 * the search button fills the result list, and the test opens a result's detail. An empty keyword
 * sent with the Enter key raises a toast and does not reach the server. The empty case compares
 * the server's last recorded search call before and after the key press, so it needs no count of
 * calls.
 */
package com.branolio.yuechat.search.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchMenuActivityTest extends ServerTest {

    private static SearchMenuActivity openSearch() {
        MainActivity main = HomeFragmentTest.openHome();
        main.findViewById(R.id.ll_search).performClick();
        return (SearchMenuActivity) AppDriver.next(main);
    }

    @Test
    public void aKeywordListsTheMatchesAndAResultOpensItsDetail() {
        SearchMenuActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("汤");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView list = search.findViewById(R.id.base_list);
        // "汤" matches two recipes; the wait polls the adapter for up to 5000 ms while the reply
        // arrives.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        String shown = AppDriver.text(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("玉米排骨汤") && shown.contains("紫菜蛋花汤"));
        // Row 1 of the results is 紫菜蛋花汤, the second match listed.
        HomeFragmentTest.tapRow(list, 1);
        assertEquals("紫菜蛋花汤", HomeFragmentTest.detailTitle(AppDriver.next(search)));
    }

    @Test
    public void anEmptyKeywordToastsAndSendsNothing() {
        SearchMenuActivity search = openSearch();
        EditText input = search.findViewById(R.id.et_search);
        Object before = server.lastCall("food/search-food-menu");
        // Only a key-down of Enter is sent, with the field still empty.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入菜名、菜谱", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        // assertSame compares identity, so this passes only if lastCall still returns the very
        // object it returned before the key press.
        assertSame(before, server.lastCall("food/search-food-menu"));
    }
}
