/*
 * Checks GiftPopupWindow in this package. show loads the gifts itself, and the test attaches a
 * listener that records picks as name and cost. It waits until the pager has its first page, picks
 * one gift and submits, then taps the red packet cell.
 */
package com.teldario.common.giftpopup;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftPopupWindowTest extends LibraryTest {

    @Test
    public void thePickedGiftOrTheRedPacketGoesToTheCaller() {
        signIn("2");
        List<String> picked = new ArrayList<>();
        GiftPopupWindow.GiftSelectListener listener = new GiftPopupWindow.GiftSelectListener() {
            @Override
            public void onRedSelected() {
                picked.add("red");
            }

            @Override
            public void onGiftSelected(GiftEventModel.DataBean data) {
                picked.add(data.getName() + " " + data.getCandyCost());
            }
        };
        GiftPopupWindow.show(openActivity()).setSelectListener(listener);
        // Waiting for a pager child ensures the gift list has loaded and the first page is laid
        // out before cells are tapped.
        assertTrue(AppDriver.waitFor(() -> popup() != null
                && ((ViewPager) popup().getContentView().findViewById(R.id.viewpager)).getChildCount() > 0, 5000));
        PopupWindow panel = popup();
        ViewPager pager = panel.getContentView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        GridView page = (GridView) pager.getChildAt(0);
        // Cell 4 holds a gift costing 66; it reaches the listener only when submit is pressed.
        page.performItemClick(page.getChildAt(4), 4, 4);
        panel.getContentView().findViewById(R.id.tv_submit).performClick();
        assertEquals("[蛋糕 66]", picked.toString());
        // Cell 0 is the red packet; tapping it reports at once, with no submit.
        page.performItemClick(page.getChildAt(0), 0, 0);
        assertEquals("[蛋糕 66, red]", picked.toString());
    }
}
