/*
 * Exercises the red packet flows against the account store: RedPacketDialog for ordinary and task
 * packets, GetRedPagetActivity for the first chat reward, and the amount check of RedPacketView.
 * The open helper builds a RedModel, shows the packet with a callback that records its id, and
 * taps iv_submit, so every test that uses it claims through the same button. Credit is checked
 * through the balance difference and through the detail text and toasts.
 */
package com.teldario.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.model.RedModel;
import com.teldario.common.redpacket.view.RedPacketView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RedPacketDialogTest extends LibraryTest {

    /**
     * Receives one id per open, whether or not the claim pays, as the double open of 301 shows.
     */
    private final List<String> received = new ArrayList<>();

    /** Shows the packet as a caller does and taps 开 (open). */
    private Dialog open(Activity activity, String id, int fromTask, String candy) {
        RedModel model = new RedModel();
        model.setId(id);
        model.setFromTask(fromTask);
        model.setCandyAmount(candy);
        // fromTask 0 marks an ordinary packet and 1 a task packet, as the tests below use them.
        RedPacketDialog.showRedPacketWithCallback(model, activity, () -> received.add(id));
        Dialog dialog = AppDriver.dialog();
        dialog.findViewById(R.id.iv_submit).performClick();
        return dialog;
    }

    @Test
    public void openingAPacketCreditsItOnceAndASecondOpenAnswersAlreadyReceived() {
        Activity activity = openActivity();
        int before = store().balance();
        // Claims 20; the detail text is set asynchronously, hence the wait.
        TextView detail = open(activity, "301", 0, "20").findViewById(R.id.tv_detail);
        assertTrue(AppDriver.waitFor(() -> "+20花豆".equals(detail.getText().toString()), 5000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 20, store().balance());

        // Opening id 301 again gets 红包已领取, and the balance keeps only the first 20, yet the
        // callback still runs, so received holds 301 twice.
        open(activity, "301", 0, "20");
        assertTrue(AppDriver.waitFor(() -> "红包已领取".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 20, store().balance());
        assertEquals(2, received.size());
    }

    @Test
    public void aTaskPacketIsClaimedThroughTheMissionReward() {
        int before = store().balance();
        open(openActivity(), "302", 1, "8");
        assertTrue(AppDriver.waitFor(() -> received.size() == 1, 5000));
        // The store records a task packet under red:302 and credits its 8.
        assertTrue(store().isClaimed("red:302"));
        assertEquals(before + 8, store().balance());
    }

    @Test
    public void theFirstChatRewardIsCreditedOnce() {
        // The activity claims a first chat reward of 8 without any model, shown with the note
        // 首聊奖励.
        GetRedPagetActivity activity = Robolectric.buildActivity(GetRedPagetActivity.class).setup().get();
        assertTrue(AppDriver.text(activity.getWindow().getDecorView()).contains("备注:首聊奖励"));
        int before = store().balance();
        activity.findViewById(R.id.iv_submit).performClick();
        TextView detail = activity.findViewById(R.id.tv_detail);
        assertTrue(AppDriver.waitFor(() -> "+8花豆".equals(detail.getText().toString()), 5000));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A second tap is answered with 奖励已领取 and leaves the single 8 credit in place.
        activity.findViewById(R.id.iv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(before + 8, store().balance());
    }

    @Test
    public void aCustomAmountBelowFiveIsRefused() {
        RedPacketView view = new RedPacketView(openActivity());
        view.setOnRedClickListener(new RedPacketView.RedPacketListener() {
            @Override
            public void onSubmit(String money) {
                received.add(money);
            }

            @Override
            public void onClose() {
            }
        });
        EditText money = view.findViewById(R.id.et_money);
        // 4 is below the minimum of 5, so it is refused with a toast and not passed on.
        money.setText("4");
        view.getTvYes().performClick();
        assertEquals("红包金额小于5花豆", ShadowToast.getTextOfLatestToast());
        // 05 is accepted as the minimum 5 and passed on without the leading zero.
        money.setText("05");
        view.getTvYes().performClick();
        // Eleven digits exceed what an int holds; this entry gets the 红包金额无效 toast and is not
        // passed on.
        money.setText("12345678901");
        view.getTvYes().performClick();
        assertEquals("红包金额无效", ShadowToast.getTextOfLatestToast());
        // Only the 05 entry reached the listener.
        assertEquals(List.of("5"), received);
    }
}
