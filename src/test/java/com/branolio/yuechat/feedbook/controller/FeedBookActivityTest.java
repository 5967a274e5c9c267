/*
 * Tests the feedback form reached from the 我的 tab's service row: submit opens it, fills both
 * fields and taps confirm, and each test then checks the toast, whether the form closed, and what
 * reached the server's create-feed-back endpoint. Input validation is checked by comparing the
 * endpoint's last call before and after, and the refusal and failure cases swap the endpoint's
 * handler and restore the real one in finally.
 */
package com.branolio.yuechat.feedbook.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.branolio.standin.FoodStore;
import com.branolio.standin.StandInServer;
import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.mine.MineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedBookActivityTest extends ServerTest {

    /**
     * The endpoint path is shared by the lastCall checks and by the handler swaps.
     */
    private static final String PATH = "food/create-feed-back";

    /** The feedback form, opened from the 我的 tab, filled in and submitted. */
    private static FeedBookActivity submit(String content, String contact) {
        MainActivity main = MineFragmentTest.openMine();
        main.findViewById(R.id.ll_mine_service).performClick();
        FeedBookActivity form = (FeedBookActivity) AppDriver.next(main);
        ((EditText) form.findViewById(R.id.et_input)).setText(content);
        ((EditText) form.findViewById(R.id.et_call)).setText(contact);
        form.findViewById(R.id.btn_confirm).performClick();
        return form;
    }

    @Test
    public void feedbackReachesTheServerAndItsReplyShows() {
        FeedBookActivity form = submit("菜谱再多一些", "13800000000");
        // The form only finishes after a successful reply, so waiting for isFinishing also waits
        // for the request.
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<FoodStore.Feedback> received = server.getFoodStore().feedbacks();
        // The newest feedback is taken from the end, so entries stored earlier don't affect the
        // check.
        FoodStore.Feedback last = received.get(received.size() - 1);
        assertEquals("菜谱再多一些", last.content);
        assertEquals("13800000000", last.phone);
    }

    @Test
    public void emptyContentOrContactToastsAndSendsNothing() {
        // The last recorded call is kept so that an unchanged value afterwards proves no request
        // was sent.
        Object before = server.lastCall(PATH);
        // Content of only spaces counts as empty, so the input is trimmed before it is checked.
        submit("  ", "13800000000");
        assertEquals("请输入意见反馈", ShadowToast.getTextOfLatestToast());
        submit("好用", "");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // Settling lets any request the form might have queued reach the server before the
        // comparison.
        AppDriver.settle();
        assertEquals(before, server.lastCall(PATH));
    }

    @Test
    public void aRefusalShowsTheServersMessageAndAFailureTheNetworkMessage() {
        StandInServer.Endpoint real = server.endpoint(PATH);
        try {
            // A refusal carries the server's message, which the form must show as its toast.
            server.register(PATH, call -> StandInServer.Reply.fail(StandInServer.CODE_BAD_REQUEST, "提交太频繁"));
            FeedBookActivity refused = submit("好用", "13800000000");
            assertTrue(AppDriver.waitFor(() -> "提交太频繁".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertFalse(refused.isFinishing());
            // A handler that throws makes the call fail, which must surface as the network error
            // toast.
            server.register(PATH, call -> {
                throw new IllegalStateException("server down");
            });
            FeedBookActivity failed = submit("好用", "13800000000");
            // The failure case gets 10000 ms instead of 5000, leaving the network failure time to
            // reach the callback.
            assertTrue(AppDriver.waitFor(() -> "网络连接异常".equals(ShadowToast.getTextOfLatestToast()), 10000));
            assertFalse(failed.isFinishing());
        } finally {
            server.register(PATH, real);
        }
    }
}
