/*
 * Tests the category list screen, reached from the home tab's second category button, and its
 * guard against being opened without its extra. The first test checks the request the screen sent
 * to the server, by category id and page, as well as the rows it shows, and then taps a row into
 * the recipe detail.
 */
package com.branolio.yuechat.detail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuParentDetailActivityTest extends ServerTest {

    @Test
    public void theCategoryListShowsItsRecipesAndATapOpensTheDetail() {
        MainActivity main = HomeFragmentTest.openHome();
        // btn_second is the second category button, which HomeFragmentTest maps to 川菜.
        main.findViewById(R.id.btn_second).performClick();
        MenuParentDetailActivity category = (MenuParentDetailActivity) AppDriver.next(main);
        RecyclerView list = category.findViewById(R.id.base_list);
        // Rows arrive after the request completes, so the count is polled until it reaches 3.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        // Tapping the second button sends category_id 2 and asks for page 1 first.
        assertEquals("2", server.lastCall("food/get-food-menu-list").param("category_id"));
        assertEquals("1", server.lastCall("food/get-food-menu-list").param("page"));
        String shown = AppDriver.text(category.getWindow().getDecorView());
        assertTrue(shown, shown.contains("川菜") && shown.contains("麻婆豆腐") && shown.contains("回锅肉"));
        HomeFragmentTest.tapRow(list, 1);
        assertEquals("宫保鸡丁", HomeFragmentTest.detailTitle(AppDriver.next(category)));
    }

    @Test
    public void aMissingExtraToastsAndCloses() {
        // Built with no intent at all, so the extra the screen requires is missing; setup runs
        // onCreate, which must toast and finish.
        MenuParentDetailActivity category = Robolectric.buildActivity(MenuParentDetailActivity.class).setup().get();
        assertEquals("参数不全！", ShadowToast.getTextOfLatestToast());
        assertTrue(category.isFinishing());
    }
}
