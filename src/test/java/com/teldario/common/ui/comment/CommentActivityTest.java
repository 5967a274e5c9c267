/*
 * Opens CommentActivity for anchor "20001" and chat "chat-7" as account "1", and checks the order
 * of submit's validation. With no stars it shows the stars toast; with stars but no tag it shows
 * the tag toast. With a tag and text, the screen finishes, the success toast shows and the store
 * holds the evaluation with its six fields.
 */
package com.teldario.common.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest extends LibraryTest {

    @Test
    public void aRatingNeedsStarsAndATagAndIsStoredByTheServer() {
        Activity caller = openActivity();
        signIn("1");
        CommentActivity.start(caller, "20001", "chat-7");
        Activity screen = AppDriver.next(caller);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("星级不能为零", ShadowToast.getTextOfLatestToast());
        ((RatingBar) screen.findViewById(R.id.rb_bar)).setRating(4);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择主播类型", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) screen.findViewById(R.id.rlv_list)).getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.et_content)).setText("菜讲得很清楚");
        screen.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing, 5000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> stored = store().evaluations().get(0);
        // Comparing toString also fixes the key order, so the test depends on the map's iteration
        // order. It expects star as the float text "4.0" and labels as the text of the tag clicked
        // at position 1.
        assertEquals("{chat_id=chat-7, customer_id=10001, anchor_id=20001, star=4.0, labels=可爱可亲, content=菜讲得很清楚}",
                stored.toString());
    }
}
