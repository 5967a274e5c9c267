/*
 * Sends a tip of 120 from account 10001 to 20002 through GiftApi, fetches the pair's intimacy
 * through IntimacyRequest, and shows IntimacyDialog with the returned model. Both requests are
 * asynchronous, so each result is stored in an AtomicReference and polled with waitFor before the
 * next step uses it. The assertions then tie the server's figure to the dialog: the value, the
 * next level, the gap to it, and the colours of the unlocked and locked perks.
 */
package com.teldario.common.dialog.intimacy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.branolio.yuechat.AppDriver;
import com.lzy.okgo.model.Response;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.dialog.intimacy.model.IntimacyModel;
import com.teldario.common.dialog.intimacy.request.IntimacyRequest;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class IntimacyDialogTest extends LibraryTest {

    @Test
    public void theDialogShowsTheIntimacyTheServerComputedFromTheTips() {
        Activity activity = openActivity();
        AtomicReference<Integer> tipCode = new AtomicReference<>();
        new GiftApi().sendRedEnvelope("10001", "20002", "120", activity, new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                tipCode.set(response.body().code);
            }
        });
        // Code 1 marks the tip as accepted; waiting for it ensures the intimacy is fetched only
        // after the tip has counted.
        assertTrue(AppDriver.waitFor(() -> Integer.valueOf(1).equals(tipCode.get()), 5000));

        AtomicReference<IntimacyModel> model = new AtomicReference<>();
        new IntimacyRequest().requestIntimacy("10001", "20002", activity, new JsonCallback<LzyResponse<IntimacyModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<IntimacyModel>> response) {
                model.set(response.body().data);
            }
        });
        assertTrue(AppDriver.waitFor(() -> model.get() != null, 5000));
        // Built from the fetched model only; the last two arguments are left null.
        IntimacyDialog dialog = new IntimacyDialog(activity, model.get(), null, null);
        dialog.show();
        TextView freeChat = dialog.findViewById(R.id.tv_free_chat);
        TextView freeVideo = dialog.findViewById(R.id.tv_free_video_chat);
        // The 120 from the tip is shown with the ℃ suffix; the next level is 200, so the prompt
        // asks for 200 minus 120, that is 80.
        assertEquals("120℃", ((TextView) dialog.findViewById(R.id.tv_intimacy_number)).getText().toString());
        assertEquals("200", ((TextView) dialog.findViewById(R.id.tv_intimacy_next_level)).getText().toString());
        assertEquals("再送80花豆的礼物升级", freeChat.getText().toString());
        // Free video needs 380, so at 120 it still grants 0 minutes.
        assertEquals("每日与Ta免费视频0分钟(380亲密度)", freeVideo.getText().toString());
        // free text chat is unlocked from 100, free video still locked
        assertEquals(Color.parseColor("#FF333333"), freeChat.getCurrentTextColor());
        assertEquals(Color.parseColor("#FFBFBFBF"), freeVideo.getCurrentTextColor());
        // The close button dismisses the dialog.
        dialog.findViewById(R.id.iv_intimacy_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
