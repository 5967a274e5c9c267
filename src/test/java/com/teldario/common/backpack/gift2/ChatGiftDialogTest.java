/*
 * Shows ChatGiftDialog for room 20002, checks that it lists the 经典 and 背包 tabs with the current
 * balance, then sends the gift at position 5 of the first grid. It reuses the grid, tap and
 * recorder helpers of GiftDialogFragmentTest, so the listener collects gift names into told. The
 * send is checked three ways: the name reaches the listener, the balance drops by 99 and the
 * consume call names the room.
 */
package com.teldario.common.backpack.gift2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatGiftDialogTest extends LibraryTest {

    @Test
    public void theDialogShowsBothTabsAndSendsTheClassicGiftPicked() {
        signIn("2");
        AppCompatActivity activity = openActivity();
        List<String> told = new ArrayList<>();
        ChatGiftDialog dialog = new ChatGiftDialog(activity, activity.getSupportFragmentManager(), "20002");
        dialog.setGiftSendListener(GiftDialogFragmentTest.recorder(told));
        dialog.show();
        View panel = dialog.getWindow().getDecorView();
        // The dialog's decor view is the search root, and the grid only appears later, so the test
        // polls for up to 5000 ms before reading any text.
        assertTrue(AppDriver.waitFor(() -> GiftDialogFragmentTest.grid(panel, 0) != null, 5000));
        String shown = AppDriver.text(panel);
        // Passing the shown text as the message puts the whole panel text in the failure report.
        assertTrue(shown, shown.contains("经典") && shown.contains("背包") && shown.contains(String.valueOf(store().balance())));
        int before = store().balance();
        GiftDialogFragmentTest.tap(GiftDialogFragmentTest.grid(panel, 0), 5);   // 锅铲, 99
        panel.findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> told.contains("锅铲"), 5000));
        assertEquals(before - 99, store().balance());
        assertEquals("20002", server.lastCall("v1/gift/consume").param("anchor_account_id"));
    }
}
