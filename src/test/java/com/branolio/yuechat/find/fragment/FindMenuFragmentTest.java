/*
 * Provides the helpers that drive the find tab of MainActivity (opening it, locating its list,
 * tapping a course cell, loading the second page and tapping a banner) and tests them. openFindTab
 * must run first: the others look the tab up through findTab, which finds it only while its
 * fragment is visible. Course cells open the short-video screen with the tapped cell's index as an
 * extra, and a course banner opens the player with its course id.
 */
package com.branolio.yuechat.find.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.video.controller.ShortVideoActivity;
import com.branolio.yuechat.video.controller.VideoPlayActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FindMenuFragmentTest extends ServerTest {

    /** MainActivity with the find tab tapped and its first page of courses shown. */
    public static MainActivity openFindTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_find).performClick();
        // The wait covers both the fragment becoming visible, while list returns null, and the
        // first page's text arriving.
        assertTrue(AppDriver.waitFor(() -> list(main) != null && AppDriver.text(list(main)).contains("零基础学做蛋炒饭"), 5000));
        return main;
    }

    /**
     * Returns null until a FindMenuFragment is added and visible, so callers poll or check for
     * null.
     */
    static View findTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindMenuFragment && f.isVisible()) return f.getView();
        }
        return null;
    }

    public static RecyclerView list(MainActivity main) {
        View tab = findTab(main);
        return tab == null ? null : tab.findViewById(R.id.base_list);
    }

    /** Taps the grid cell showing this title. */
    public static void tapCourse(MainActivity main, String title) {
        // Only cells currently attached to the RecyclerView are searched, so the title must be
        // laid out on screen.
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // Cells without tv_find_des, such as the header, are skipped even if their text
            // matches.
            if (cell.findViewById(R.id.tv_find_des) != null && AppDriver.text(cell).contains(title)) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no cell " + title);
    }

    /** Loads more: the second page of courses arrives (header + the 12 courses of both pages). */
    public static void loadSecondPage(MainActivity main) {
        ((SmartRefreshLayout) findTab(main).findViewById(R.id.refreshLayout)).autoLoadMore();
        // One header row plus six courses on each of the two pages gives 13 items.
        assertTrue(AppDriver.waitFor(() -> list(main).getAdapter().getItemCount() == 1 + 12, 5000));
    }

    /** Waits for the three course banners and taps the one showing. */
    public static void tapFirstBanner(MainActivity main) {
        Banner banner = findTab(main).findViewById(R.id.banner_find);
        // Both an adapter and exactly three real banners are required before tapping.
        assertTrue(AppDriver.waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 3, 5000));
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, which is where
        // the page views are found.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // The current page's view may not be laid out yet, so it is polled before the click.
        assertTrue(AppDriver.waitFor(() -> pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()) != null, 5000));
        pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()).performClick();
    }

    @Test
    public void showsCoursesWithLearnerCountsPagedAndOpensTheTappedOne() {
        MainActivity main = openFindTab();
        String shown = AppDriver.text(list(main));
        // AppDriver.text puts a line break between texts, so the title and its learner count
        // appear as two lines.
        assertTrue(shown, shown.contains("五分钟搞定凉拌黄瓜\n212人学"));
        loadSecondPage(main);
        tapCourse(main, "五分钟搞定凉拌黄瓜");
        Activity next = AppDriver.next(main);
        assertTrue(next instanceof ShortVideoActivity);
        // The index travels as a String extra; the tapped course is expected at index "1".
        assertEquals("1", next.getIntent().getStringExtra(ShortVideoActivity.EXTRA_CURRENT_INDEX));
    }

    @Test
    public void theBannerShowsTheCourseBannersAndOpensThePlayerForItsCourse() {
        MainActivity main = openFindTab();
        tapFirstBanner(main);
        Activity next = AppDriver.next(main);
        assertTrue(next instanceof VideoPlayActivity);
        // the first type-3 banner leads to course 1
        assertEquals("1", next.getIntent().getStringExtra(VideoPlayActivity.EXTRA_COURSE_ID));
    }
}
