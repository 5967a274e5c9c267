/*
 * Builds both chat bottom bars, YlChatBottomView and CommotChatBottomView, on a test activity.
 * Tapping each bar's five buttons in order must report codes 1 to 5 through that bar's click
 * listener into one shared list. It then checks two hooks of CommotChatBottomView: text set
 * through getTvGift shows in bottom_tv_gift, and hideOptionalViews hides the gift button while the
 * face button stays visible.
 */
package com.teldario.common.chat.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.teldario.common.LibraryTest;
import com.teldario.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatBottomViewsTest extends LibraryTest {

    @Test
    public void eachButtonOfTheChatBarsReportsItsCode() {
        Activity activity = openActivity();
        List<Integer> got = new ArrayList<>();
        YlChatBottomView yl = new YlChatBottomView(activity);
        yl.setOnBottomClickListener(got::add);
        // The order of ids here matches the codes 1 to 5 this bar is expected to report.
        for (int id : new int[]{R.id.ll_voide, R.id.ll_call, R.id.ll_gift, R.id.ll_photo, R.id.ll_shot}) {
            yl.findViewById(id).performClick();
        }
        CommotChatBottomView commot = new CommotChatBottomView(activity);
        commot.setOnBottomClickListener(got::add);
        for (int id : new int[]{R.id.ll_photo, R.id.ll_gift, R.id.rl_video, R.id.ll_face, R.id.ll_more}) {
            commot.findViewById(id).performClick();
        }
        // Both bars append to the same list, so the second run of 1 to 5 comes from
        // CommotChatBottomView.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 1, 2, 3, 4, 5), got);

        // the caller can relabel the gift button, as on YlChatBottomView
        commot.getTvGift().setText("送礼");
        assertEquals("送礼", ((TextView) commot.findViewById(R.id.bottom_tv_gift)).getText().toString());
        commot.hideOptionalViews();
        assertEquals(View.GONE, commot.findViewById(R.id.ll_gift).getVisibility());
        assertEquals(View.VISIBLE, commot.findViewById(R.id.ll_face).getVisibility());
    }
}
