/*
 * Drives the recipe detail screen the way a user reaches it, by opening the home tab through
 * HomeFragmentTest and tapping the first grid recipe, then checks what the screen shows against
 * the data from the ServerTest server. openFirstRecipe is the shared entry point and already
 * asserts the title, so each test starts on a loaded detail. The second test toggles the star
 * twice and checks both the toast and the saves that SaveManager reports after each tap.
 */
package com.branolio.yuechat.detail.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.common.SaveManager;
import com.branolio.yuechat.home.fragment.HomeFragmentTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuDetailActivityTest extends ServerTest {

    /** The detail of the first recipe of the home grid (红烧肉), opened by tapping it. */
    private static MenuDetailActivity openFirstRecipe() {
        MainActivity main = HomeFragmentTest.openHome();
        // Position 1 is the first recipe, because position 0 of the home list is the banner
        // header.
        HomeFragmentTest.tapRow(main.findViewById(R.id.base_list), 1);
        MenuDetailActivity detail = (MenuDetailActivity) AppDriver.next(main);
        assertEquals("红烧肉", HomeFragmentTest.detailTitle(detail));
        return detail;
    }

    /**
     * The view under this id must be a TextView, or the cast throws ClassCastException.
     */
    private static String text(MenuDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheRecipe() {
        MenuDetailActivity detail = openFirstRecipe();
        assertEquals("15分钟", text(detail, R.id.tv_menu_time_of_ready));
        assertEquals("60分钟", text(detail, R.id.tv_menu_time_of_make));
        assertEquals("3人", text(detail, R.id.tv_menu_count_of_people));
        assertTrue(text(detail, R.id.tv_method).length() > 0);
        // The detail's list holds exactly four rows for this recipe.
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.base_list)).getAdapter().getItemCount());
        String shown = AppDriver.text(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("五花肉") && shown.contains("冰糖"));
        ImageView cover = detail.findViewById(R.id.iv_menu);
        // The cover loads asynchronously, so the test polls for up to 5000 ms instead of checking
        // once.
        assertTrue(AppDriver.waitFor(() -> cover.getDrawable() != null, 5000));
        // one response, so the list neither refreshes nor loads more
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        assertFalse(refresh.autoRefresh());
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void theStarSavesTheRecipeAndASecondTapRemovesIt() {
        MenuDetailActivity detail = openFirstRecipe();
        ImageView star = detail.findViewById(R.id.iv_star);
        // The star starts unselected, so this test relies on no save being left from an earlier
        // run.
        assertFalse(star.isSelected());
        star.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isSelected());
        // The saves are read through a new SaveManager over the activity, so the check goes
        // through the stored saves rather than the star's state; get(0) relies on that list having
        // started empty.
        assertEquals("红烧肉", new SaveManager(detail).getAllSaves().get(0).getTitle());
        star.performClick();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertFalse(star.isSelected());
        // The second tap must remove the save, not just deselect the star.
        assertTrue(new SaveManager(detail).getAllSaves().isEmpty());
    }
}
