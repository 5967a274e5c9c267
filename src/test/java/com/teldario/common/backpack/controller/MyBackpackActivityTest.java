/*
 * Checks the backpack screen against the test server. The default reply lists items with their
 * amounts, and a reply with an empty list shows the empty status. The second test swaps the
 * endpoint's handler and puts the original back afterwards, because the other tests use the same
 * server.
 */
package com.teldario.common.backpack.controller;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.branolio.standin.StandInServer;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MyBackpackActivityTest extends LibraryTest {

    @Test
    public void myBackpackListsTheItemsWithTheirAmounts() {
        signIn("2");
        Activity activity = Robolectric.buildActivity(MyBackpackActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(() -> {
            String shown = AppDriver.text(activity.getWindow().getDecorView());
            // The screen is polled as text until the title, both items, an amount of x2 and the
            // first-charge label all appear.
            return shown.contains("我的背包") && shown.contains("玫瑰") && shown.contains("x2")
                    && shown.contains("蛋糕") && shown.contains("首充赠送");
        }, 5000));
    }

    @Test
    public void anEmptyBackpackShowsTheEmptyStatus() {
        String path = "v1/gift-event/backpack";
        StandInServer.Endpoint real = server.endpoint(path);
        try {
            server.register(path, call -> StandInServer.Reply.ok(new ArrayList<>()));
            Activity activity = Robolectric.buildActivity(MyBackpackActivity.class).setup().get();
            assertTrue(AppDriver.waitFor(() -> AppDriver.text(activity.getWindow().getDecorView()).contains("暂无数据"), 5000));
        } finally {
            // Restoring in finally puts the real handler back even when the wait or the activity
            // fails.
            server.register(path, real);
        }
    }
}
