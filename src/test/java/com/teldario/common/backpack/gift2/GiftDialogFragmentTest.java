/*
 * Opens GiftDialogFragment for room 20001 and checks each way it sends: a classic gift paid from
 * the balance, a backpack item that uses up one of its stock, and the red packet cell that sends a
 * tip. A last test recreates the activity and expects the panel back. The open helper shows the
 * fragment with the recorder wired to the told field and waits until the first grid exists. The
 * static grid, tap and recorder helpers are also used by ChatGiftDialogTest. Results are checked
 * through told, the account store's balance and backpack, and the test server's last call.
 */
package com.teldario.common.backpack.gift2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.branolio.standin.AccountStore;
import com.branolio.yuechat.AppDriver;
import com.google.android.material.tabs.TabLayout;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.model.gift.GiftListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftDialogFragmentTest extends LibraryTest {

    /**
     * JUnit builds a new instance for each test, so entries from earlier tests never leak into
     * this list.
     */
    private final List<String> told = new ArrayList<>();

    /** A listener that adds each gift's name, and "tip <amount>" for each tip, to told. */
    static GiftActionListener recorder(List<String> told) {
        return new GiftActionListener() {
            @Override
            public void onGiftSelected(GiftListModel gift) {
                told.add(gift.getName());
            }

            @Override
            public void onGiftMessage(String amount) {
                told.add("tip " + amount);
            }
        };
    }

    /**
     * Shows a new panel under the tag gift and returns its root once the first grid of tab 0
     * exists; calling it on a new activity gives a fresh panel that nothing has been tapped on.
     */
    private View open(AppCompatActivity activity) {
        GiftDialogFragment panel = GiftDialogFragment.newInstance(activity, "20001");
        panel.setGiftSentCallback(recorder(told));
        panel.show(activity.getSupportFragmentManager(), "gift");
        assertTrue(AppDriver.waitFor(() -> panel.getView() != null && grid(panel.getView(), 0) != null, 5000));
        return panel.getView();
    }

    /** The first grid page of tab 0 (经典) or 1 (背包). */
    static GridView grid(View panel, int tab) {
        ViewPager tabs = panel.findViewById(R.id.view_pager);
        // A tab page that is not created yet yields null rather than an exception, so callers can
        // poll with it.
        if (tabs.getChildCount() <= tab) return null;
        ViewPager pages = tabs.getChildAt(tab).findViewById(R.id.viewpager);
        return pages == null || pages.getChildCount() == 0 ? null : (GridView) pages.getChildAt(0);
    }

    /**
     * Uses the position both as the child index and as the id, which holds only while the grid
     * shows its cells from position 0 without scrolling.
     */
    static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void aClassicGiftIsPaidInCandyAndReachesTheCaller() {
        signIn("2");
        View panel = open(openActivity());
        assertTrue(AppDriver.text(panel).contains("经典"));
        int before = store().balance();
        // 1314 exceeds the 350 balance noted beside it, so sending opens the recharge prompt
        // instead of paying.
        tap(grid(panel, 0), 7);   // 满汉全席, 1314 > 350: the recharge prompt
        panel.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.dialog().findViewById(R.id.tv_recharge) != null);
        // The refused send spent nothing, so before is still the baseline; a new activity gives a
        // fresh panel for the affordable gift.
        panel = open(openActivity());
        tap(grid(panel, 0), 2);   // 鸡蛋, 5
        panel.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> told.contains("鸡蛋"), 5000));
        // 5 is the price of 鸡蛋 at position 2, and nothing else was charged in this test.
        assertEquals(before - 5, store().balance());
    }

    @Test
    public void theBackpackTabShowsTheItemsAndSendingOneUsesItUp() {
        signIn("2");
        View panel = open(openActivity());
        ((TabLayout) panel.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 creates its page lazily, hence the wait before reading the backpack
        // grid.
        assertTrue(AppDriver.waitFor(() -> grid(panel, 1) != null, 5000));
        String shown = AppDriver.text(grid(panel, 1));
        assertTrue(shown, shown.contains("玫瑰") && shown.contains("蛋糕"));
        int before = store().balance();
        tap(grid(panel, 1), 0);   // 玫瑰 x2
        panel.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> told.contains("玫瑰"), 5000));
        // A backpack item is not paid for again, so the balance stays the same and only the rose
        // count goes from 2 to 1.
        assertEquals(before, store().balance());
        // The first backpack entry is the rose, gift id 3, which the tap at position 0 sent.
        AccountStore.BackpackItem rose = store().backpack().get(0);
        assertEquals("3", rose.giftId);
        assertEquals(1, rose.amount);
    }

    @Test
    public void theRedPacketCellSendsATip() {
        signIn("2");
        int before = store().balance();
        View panel = open(openActivity());
        // Position 0 of the classic tab is the red packet cell, which opens an amount entry
        // dialog.
        tap(grid(panel, 0), 0);
        Dialog entry = AppDriver.dialog();
        ((EditText) entry.findViewById(R.id.et_money)).setText("30");
        entry.findViewById(R.id.tv_yes).performClick();
        // The recorder reports tips as "tip " followed by the amount, so this proves the entered
        // 30 reached the callback.
        assertTrue(AppDriver.waitFor(() -> told.contains("tip 30"), 5000));
        assertEquals(before - 30, store().balance());
        assertEquals("20001", server.lastCall("v1/gift/send-red-envelope").param("anchor_account_id"));
    }

    @Test
    public void thePanelShowsAgainWhenTheActivityIsRecreated() {
        signIn("2");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.branolio.yuechat.R.style.AppTheme);
        open(controller.setup().get());
        // Recreation rebuilds the activity, and the fragment manager restores the panel under its
        // tag; the test looks it up on the new activity and waits for its grid, so a restored
        // panel must rebuild its pages on its own.
        controller.recreate();
        Fragment panel = controller.get().getSupportFragmentManager().findFragmentByTag("gift");
        assertTrue(AppDriver.waitFor(() -> panel.getView() != null && grid(panel.getView(), 0) != null, 5000));
    }
}
