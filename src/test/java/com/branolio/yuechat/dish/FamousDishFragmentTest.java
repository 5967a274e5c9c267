package com.branolio.yuechat.dish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;
import com.branolio.yuechat.search.controller.SearchMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamousDishFragmentTest extends ServerTest {

    /** The famous-dishes tab's view, opened by its bottom-bar button. */
    private static View openDishTab(MainActivity main) {
        main.findViewById(R.id.tab_dish).performClick();
        AppDriver.settle();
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
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertTrue(AppDriver.text(tab).contains("红烧肉"));
        HomeFragmentTest.tapRow(list, 2);
        assertEquals("麻婆豆腐", HomeFragmentTest.detailTitle(AppDriver.next(main)));
    }

    @Test
    public void theSearchBarOpensSearch() {
        MainActivity main = HomeFragmentTest.openHome();
        openDishTab(main).findViewById(R.id.ll_search).performClick();
        assertTrue(AppDriver.next(main) instanceof SearchMenuActivity);
    }
}
