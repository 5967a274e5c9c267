/*
 * Provides the helpers other tests use to reach and drive the home tab of MainActivity (openHome,
 * tapRow and detailTitle) and tests the tab itself. openHome returns only once the grid holds the
 * banner header plus ten recipes and the category buttons have listeners. Tests check the banner,
 * each category button, a grid tap and the search bar, and one test trims the category reply to
 * three entries, restoring the real handler in finally.
 */
package com.branolio.yuechat.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.detail.controller.MenuDetailActivity;
import com.branolio.yuechat.detail.controller.MenuParentDetailActivity;
import com.branolio.yuechat.search.controller.SearchMenuActivity;
import com.branolio.standin.StandInServer;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTest {

    /** MainActivity on its first tab, once the home grid shows the stand-in's first page and the categories arrived. */
    public static MainActivity openHome() {
        // setup runs the activity's lifecycle up to resume, which starts the home requests.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.base_list);
        // the banner header and the ten recipes of page 1; the category buttons answer taps once their categories are in
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 11
                && main.findViewById(R.id.btn_fifth).hasOnClickListeners(), 5000));
        return main;
    }

    /** Taps the row at this adapter position of the list, as a user does. */
    public static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that aren't laid out, so the row
        // is scrolled into view and the UI settled before clicking.
        list.scrollToPosition(position);
        AppDriver.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The title a recipe detail screen shows once its data arrived. */
    public static String detailTitle(Activity detail) {
        // Both an instanceof assertion and a wait for a non-empty title are done, so callers can
        // pass the activity straight from AppDriver.next.
        assertTrue(detail instanceof MenuDetailActivity);
        TextView title = detail.findViewById(R.id.tv_menu_title);
        assertTrue(AppDriver.waitFor(() -> title.getText().length() > 0, 5000));
        return title.getText().toString();
    }

    @Test
    public void bannerShowsTheHomeBannersAndATapOpensThatRecipe() {
        MainActivity main = openHome();
        Banner banner = main.findViewById(R.id.banner_home);
        assertTrue(AppDriver.waitFor(() -> banner.getAdapter() != null, 5000));
        // The home banner is expected to hold three entries.
        assertEquals(3, banner.getRealCount());
        ViewPager2 pager = banner.getViewPager2();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The page shown first is clicked, and it is expected to lead to 红烧肉.
        pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()).performClick();
        assertEquals("红烧肉", detailTitle(AppDriver.next(main)));
    }

    @Test
    public void eachCategoryButtonOpensItsCategoryList() {
        MainActivity main = openHome();
        // The arrays are matched by index: button i opens category titles[i] whose first recipe is
        // firstRecipe[i].
        int[] buttons = {R.id.btn_first, R.id.btn_second, R.id.btn_third, R.id.btn_fouth, R.id.btn_fifth};
        String[] titles = {"家常菜", "川菜", "粤菜", "汤羹", "甜点"};
        String[] firstRecipe = {"红烧肉", "麻婆豆腐", "白切鸡", "玉米排骨汤", "双皮奶"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Activity category = AppDriver.next(main);
            assertTrue(category instanceof MenuParentDetailActivity);
            // The category title is checked right away, while the recipe name is waited for
            // because the list loads later.
            String shown = AppDriver.text(category.getWindow().getDecorView());
            assertTrue(shown, shown.contains(titles[i]));
            String recipe = firstRecipe[i];
            assertTrue(recipe, AppDriver.waitFor(() -> AppDriver.text(category.getWindow().getDecorView()).contains(recipe), 5000));
        }
    }

    @Test
    public void withThreeCategoriesTheLaterButtonsStayInert() {
        StandInServer.Endpoint real = server.endpoint("food/get-food-menu-category");
        try {
            server.register("food/get-food-menu-category",
                    call -> StandInServer.Reply.ok(((List<?>) real.handle(call).data).subList(0, 3)));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Once btn_third has a listener the categories are in, so any state btn_fifth has
            // after that is final.
            assertTrue(AppDriver.waitFor(() -> main.findViewById(R.id.btn_third).hasOnClickListeners(), 5000));
            main.findViewById(R.id.btn_fifth).performClick();
            // No activity started means the fifth button ignored the tap.
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.register("food/get-food-menu-category", real);
        }
    }

    @Test
    public void aRecipeOfTheGridOpensItsDetail() {
        MainActivity main = openHome();
        // position 0 is the banner header; position 2 is the second recipe
        tapRow(main.findViewById(R.id.base_list), 2);
        assertEquals("番茄炒蛋", detailTitle(AppDriver.next(main)));
    }

    @Test
    public void theSearchBarOpensSearch() {
        MainActivity main = openHome();
        main.findViewById(R.id.ll_search).performClick();
        assertTrue(AppDriver.next(main) instanceof SearchMenuActivity);
    }
}
