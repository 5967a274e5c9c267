/*
 * Tests GiftPopupWindow2, whose listener hands the balance check to the caller. hasEnoughBeans
 * returns the enough field, so one test can first let a gift through and then refuse it. open
 * shows the panel for account 20002 and waits until the pager has a page; tapGift picks a cell on
 * the first page and presses submit. Outcomes are recorded in told and compared with the store's
 * balance and the server's consume call.
 */
package com.teldario.common.gift.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.gift.model.GiftEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftPopupWindow2Test extends LibraryTest {

    private final List<String> told = new ArrayList<>();
    /**
     * Read on each hasEnoughBeans call, so changing it between opens changes the outcome.
     */
    private boolean enough = true;

    private PopupWindow open() {
        GiftPopupWindow2.show(openActivity(), 20002, new GiftPopupWindow2.GiftActionListener() {
            @Override
            public void onGiftSent(GiftEventModel.DataBean gift) {
                told.add("sent " + gift.getName());
            }

            @Override
            public void onSendFailed() {
                told.add("failed");
            }

            @Override
            public void onPanelClosed() {
                told.add("closed");
            }

            @Override
            public boolean hasEnoughBeans(GiftEventModel.DataBean gift) {
                return enough;
            }

            @Override
            public void onRechargeRequired() {
                told.add("recharge");
            }
        });
        // Waiting for a pager child, not just the popup, means the gift list has arrived and the
        // first page exists before a cell is tapped.
        assertTrue(AppDriver.waitFor(() -> popup() != null
                && ((ViewPager) popup().getContentView().findViewById(R.id.viewpager)).getChildCount() > 0, 5000));
        return popup();
    }

    private static void tapGift(PopupWindow panel, int position) {
        GridView page = (GridView) ((ViewPager) panel.getContentView().findViewById(R.id.viewpager)).getChildAt(0);
        page.performItemClick(page.getChildAt(position), position, position);
        panel.getContentView().findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void theCallersBalanceCheckDecidesAndASentGiftIsConsumedOnTheServer() {
        signIn("2");
        int before = store().balance();
        tapGift(open(), 2);   // 鸡蛋, 5
        assertTrue(AppDriver.waitFor(() -> told.contains("sent 鸡蛋"), 5000));
        assertEquals(before - 5, store().balance());
        assertEquals("20002", server.lastCall("v1/gift/consume").param("anchor_account_id"));

        enough = false;
        // With the check refusing, the panel toasts and asks for a recharge. The balance stays
        // where the first send left it, 5 below the start.
        tapGift(open(), 2);
        assertEquals("花豆不足！", ShadowToast.getTextOfLatestToast());
        assertEquals("recharge", told.get(told.size() - 1));
        assertEquals(before - 5, store().balance());
    }
}
