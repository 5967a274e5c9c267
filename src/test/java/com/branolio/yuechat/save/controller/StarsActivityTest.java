/*
 * Drives the favourites screen through the app's real screens. Recipes are starred from their
 * detail screens, reached through the home grid, and the favourites screen is then opened from the
 * 我的 tab and read back as text. The star helper finishes each detail screen so that the next tap
 * lands on the home grid again. openStars keeps the activity controller so a test can pause and
 * resume the screen to make it reload. In the recipe data these tests rely on, home positions 1, 2
 * and 3 hold 红烧肉, 番茄炒蛋 and 麻婆豆腐.
 */
package com.branolio.yuechat.save.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StarsActivityTest extends ServerTest {

    /** Stars the recipe at this position of the home grid through its detail screen. */
    private static void star(MainActivity main, int position) {
        HomeFragmentTest.tapRow(main.findViewById(R.id.base_list), position);
        Activity detail = AppDriver.next(main);
        HomeFragmentTest.detailTitle(detail);
        detail.findViewById(R.id.iv_star).performClick();
        // Finishing the detail brings the home screen back on top, so a following star call taps
        // the grid and not a leftover detail screen.
        detail.finish();
    }

    /** The favourites screen, opened from the 我的 tab's row. */
    private static ActivityController<StarsActivity> openStars(MainActivity main) {
        main.findViewById(R.id.tab_mine).performClick();
        AppDriver.settle();
        main.findViewById(R.id.ll_stars).performClick();
        ActivityController<StarsActivity> stars =
                Robolectric.buildActivity(StarsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        AppDriver.settle();
        return stars;
    }

    private static String shown(Activity activity) {
        return AppDriver.text(activity.getWindow().getDecorView());
    }

    @Test
    public void starredRecipesAreListedInTheOrderStarredAndATapOpensTheDetail() {
        MainActivity main = HomeFragmentTest.openHome();
        star(main, 3);
        star(main, 1);
        StarsActivity stars = openStars(main).get();
        String shown = shown(stars);
        assertTrue(shown, shown.contains("我的收藏"));
        // The first check stops a missing 麻婆豆腐 from passing, since its index of -1 would be less
        // than any other. 麻婆豆腐 (home position 3) was starred before 红烧肉 (position 1), so it must
        // come first.
        assertTrue(shown, shown.indexOf("麻婆豆腐") >= 0 && shown.indexOf("麻婆豆腐") < shown.indexOf("红烧肉"));
        // the refresh gestures are off on this screen
        assertFalse(((com.scwang.smart.refresh.layout.SmartRefreshLayout) stars.findViewById(R.id.refreshLayout)).autoRefresh());
        // Row 1 is the second recipe starred, 红烧肉 from home position 1.
        HomeFragmentTest.tapRow(stars.findViewById(R.id.base_list), 1);
        assertEquals("红烧肉", HomeFragmentTest.detailTitle(AppDriver.next(stars)));
    }

    @Test
    public void anUnstarredRecipeLeavesTheListWhenTheScreenShowsAgain() {
        MainActivity main = HomeFragmentTest.openHome();
        star(main, 1);
        star(main, 2);
        ActivityController<StarsActivity> stars = openStars(main);
        // Row 0 holds the first recipe starred: home position 1, 红烧肉.
        HomeFragmentTest.tapRow(stars.get().findViewById(R.id.base_list), 0);
        // Pausing before the detail opens lets the later resume act as the return from that detail
        // screen.
        stars.pause();
        Activity detail = AppDriver.next(stars.get());
        assertEquals("红烧肉", HomeFragmentTest.detailTitle(detail));
        detail.findViewById(R.id.iv_star).performClick();
        detail.finish();
        // Resuming after the unstar is what makes the list reload without the recipe.
        stars.resume();
        AppDriver.settle();
        RecyclerView list = stars.get().findViewById(R.id.base_list);
        // Of the two recipes starred, only 番茄炒蛋 should remain.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(shown(stars.get()).contains("红烧肉"));
        assertTrue(shown(stars.get()).contains("番茄炒蛋"));
    }
}
