/*
 * Drives a ChatGiftPresenter bound to room 20003 through two sends from its gift panel. The first
 * send taps a classic gift and presses send. The second taps the tip cell, then fills and confirms
 * the amount entry dialog. Each round reopens the panel with showGiftDialog, finds the fragment
 * under the tag ChatCustomGiftDialog and waits until the page helper returns a grid, because the
 * pager children exist only after layout. One balance read taken before the first send is the
 * baseline for both balance checks, and the server's consume and red envelope calls must each
 * carry the room id.
 */
package com.teldario.common.backpack.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatGiftPresenterTest extends LibraryTest {

    @Test
    public void thePanelSendsGiftsAndTipsToTheRoomOfThePresenter() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        ChatGiftPresenter presenter = new ChatGiftPresenter(activity, activity.getSupportFragmentManager(), "20003");
        presenter.showGiftDialog();
        AppDriver.settle();
        DialogFragment panel = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChatCustomGiftDialog");
        assertTrue(AppDriver.waitFor(() -> page(panel.getView()) != null, 5000));
        // Read only after the panel's grid exists, so the baseline holds before any gift has been
        // sent.
        int before = store().balance();
        GridView page = page(panel.getView());
        page.performItemClick(page.getChildAt(1), 1, 1);   // 小葱, 1
        panel.getView().findViewById(R.id.tv_send).performClick();
        // Position 1 costs 1, so the balance must drop by exactly that; the wait covers the
        // asynchronous consume call.
        assertTrue(AppDriver.waitFor(() -> store().balance() == before - 1, 5000));
        assertEquals("20003", server.lastCall("v1/gift/consume").param("anchor_account_id"));
        assertEquals("1", server.lastCall("v1/gift/consume").param("gift_amount"));

        presenter.showGiftDialog();
        AppDriver.settle();
        DialogFragment again = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChatCustomGiftDialog");
        assertTrue(AppDriver.waitFor(() -> page(again.getView()) != null, 5000));
        page = page(again.getView());
        // Position 0 is the tip cell, which opens the amount entry dialog instead of selecting a
        // gift.
        page.performItemClick(page.getChildAt(0), 0, 0);
        Dialog entry = AppDriver.dialog();
        ((EditText) entry.findViewById(R.id.et_money)).setText("8");
        entry.findViewById(R.id.tv_yes).performClick();
        // The baseline predates both sends, so 9 is the gift's 1 plus the tip's 8.
        assertTrue(AppDriver.waitFor(() -> store().balance() == before - 9, 5000));
        assertEquals("20003", server.lastCall("v1/gift/send-red-envelope").param("anchor_account_id"));
    }

    /**
     * Returns the first grid of the first tab, or null while the panel, the outer pager's first
     * tab or its inner pager has no view yet, so it can serve directly as the waitFor condition.
     */
    private static GridView page(View panel) {
        if (panel == null) return null;
        ViewPager tabs = panel.findViewById(R.id.view_pager);
        ViewPager pages = tabs.getChildCount() == 0 ? null : tabs.getChildAt(0).findViewById(R.id.viewpager);
        return pages == null || pages.getChildCount() == 0 ? null : (GridView) pages.getChildAt(0);
    }
}
