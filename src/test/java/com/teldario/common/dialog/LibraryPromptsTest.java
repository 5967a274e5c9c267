/*
 * Opens the library's dialogs, menus and popup on a test activity, taps them as a user would, and
 * records each callback as a labelled string in got. The first test walks a confirm message, a
 * bottom action sheet built from FollowMenu, the chat popup menu and the guard prompt. The second
 * checks that CrowdSendDialog refuses empty text. The third covers the daily reward, both privacy
 * dialogs, the agreement span, the anchor warning and two MoneyPickerHelper pickers. Each test
 * ends by comparing got with an exact ordered list, so a callback that fires twice, out of order
 * or on cancel fails it.
 */
package com.teldario.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.dialog.menu.FollowMenu;
import com.teldario.common.dialog.span.AgreementSpan;
import com.teldario.common.profit.dialog.ReturnsDetailDialogTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The library's prompts, opened as a caller opens them: what the user sees and what reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPromptsTest extends LibraryTest {

    /**
     * A fresh list per test, so each final comparison sees only that test's callbacks.
     */
    private final List<String> got = new ArrayList<>();

    /**
     * Settles pending UI work first, so text set after show is included; the contains checks below
     * expect lines separated by newlines.
     */
    private static String shown(Dialog dialog) {
        AppDriver.settle();
        return AppDriver.text(dialog.getWindow().getDecorView());
    }

    /**
     * The RecyclerView must be laid out before findViewByPosition returns a row, hence the settle;
     * the sheet and the popup both hold their rows in base_list.
     */
    private static void tapRow(View root, int position) {
        AppDriver.settle();
        ((RecyclerView) root.findViewById(R.id.base_list)).getLayoutManager().findViewByPosition(position).performClick();
    }

    @Test
    public void choicesInMessagesMenusAndTheGuardPromptReachTheCaller() {
        Activity activity = openActivity();
        // The callback gets the index of the chosen button, and tv_yes reports 1, as the final
        // list shows.
        new MessageDialog().showConfirmWithCallback(activity, "确定删除吗？", "删除", index -> got.add("message " + index));
        Dialog message = AppDriver.dialog();
        assertTrue(shown(message).contains("确定删除吗？\n"));
        message.findViewById(R.id.tv_yes).performClick();
        assertFalse(message.isShowing());

        BottomActionDialog actions = new BottomActionDialog();
        actions.setListener(position -> got.add("action " + position));
        // buildMenu(true) gives the rows 取消关注 and 举报, so row 1 is 举报 and reports position 1.
        actions.show(activity, FollowMenu.buildMenu(true));
        Dialog sheet = AppDriver.dialog();
        assertTrue(shown(sheet).contains("取消关注\n举报"));
        tapRow(sheet.getWindow().getDecorView(), 1);
        assertFalse(sheet.isShowing());

        ChatPopupWindow menu = new ChatPopupWindow();
        menu.setCallback(position -> got.add("menu " + position));
        menu.showMenu(activity, activity.getWindow().getDecorView());
        PopupWindow popup = popup();
        AppDriver.settle();
        assertTrue(AppDriver.text(popup.getContentView()).startsWith("置顶聊天\n设置备注\n关注\n举报"));
        // Row 2 is 关注 in the menu checked above, reported as menu 2.
        tapRow(popup.getContentView(), 2);
        assertFalse(popup.isShowing());

        GuardDialog guard = new GuardDialog();
        guard.setCallback(() -> got.add("guard"));
        guard.show(activity, "30", true);
        Dialog guardDialog = AppDriver.dialog();
        // The price argument 30 is placed into the title text.
        assertEquals("是否愿意消费30花豆，购买1个守护符守护他",
                ((TextView) guardDialog.findViewById(R.id.tv_title)).getText().toString());
        guardDialog.findViewById(R.id.tv_yes).performClick();

        // Dismissing the message, sheet and popup adds no entries, and the guard callback takes no
        // argument.
        assertEquals(Arrays.asList("message 1", "action 1", "menu 2", "guard"), got);
    }

    @Test
    public void aCrowdSendInTextModeNeedsText() {
        CrowdSendDialog dialog = new CrowdSendDialog(openActivity());
        dialog.setListener((type, text) -> got.add(type + " " + text));
        dialog.show();
        // With et_value still empty, submit only shows a toast; the listener is not called and the
        // dialog stays open.
        dialog.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty() && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_value)).setText("今晚直播做红烧肉");
        dialog.findViewById(R.id.tv_submit).performClick();
        // Type 0 is the text mode the dialog opens in; the listener receives the type and the
        // entered text.
        assertEquals(Arrays.asList("0 今晚直播做红烧肉"), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rewardPrivacyAndPickerPromptsReportToTheCaller() {
        Activity activity = openActivity();
        DailyRewardDialog reward = new DailyRewardDialog(activity);
        reward.show();
        // Called after show, and shown settles before reading, so the count 3 appears as 私信条数3;
        // with 2 the text also carries the super VIP notice checked below.
        reward.showMessageInfo("3", 2);
        // The callback is set after showing; tapping tv_yes then reports retry.
        reward.setCallback(() -> got.add("retry"));
        String text = shown(reward);
        assertTrue(text, text.contains("私信条数3") && text.contains("【您已超级VIP可私信完全免费,可免费视频聊天】"));
        reward.findViewById(R.id.tv_yes).performClick();

        PrivacyDialog privacy = new PrivacyDialog(activity);
        privacy.setCallback(new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                got.add("agree");
            }

            @Override
            public void onDisagree() {
                got.add("disagree");
            }
        });
        privacy.show();
        // tv_yes on this PrivacyDialog reports agree.
        privacy.findViewById(R.id.tv_yes).performClick();
        // A class with the same simple name in another package, whose listener is typed as
        // AgreementDialog.PrivacyCallback; tv_no on it reports disagree 2.
        com.teldario.common.dialog.privacy.dialog.PrivacyDialog agreement =
                new com.teldario.common.dialog.privacy.dialog.PrivacyDialog(activity);
        agreement.setListener(new AgreementDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                got.add("agree 2");
            }

            @Override
            public void onDisagree() {
                got.add("disagree 2");
            }
        });
        agreement.show();
        agreement.findViewById(R.id.tv_no).performClick();

        // The span reacts to the click with the 点击成功 toast; it is given no view here.
        new AgreementSpan("《用户协议》", activity).onClick(null);
        assertEquals("点击成功", ShadowToast.getTextOfLatestToast());

        AnchorWarningDialog warning = new AnchorWarningDialog(activity);
        warning.show();
        warning.findViewById(R.id.iv_close).performClick();
        assertFalse(warning.isShowing());

        // a picker with a right-hand label, cancelled, then the price picker of the same helper
        MoneyPickerHelper prices = new MoneyPickerHelper();
        // This first picker is cancelled with tv_no, so its price callback must never appear in
        // got.
        prices.showPickerWithRightText(activity, "设置价格", "花豆/条", new ArrayList<>(Arrays.asList("1", "2")),
                price -> got.add("message price " + price));
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(shown(first).contains("花豆/条"));
        first.findViewById(R.id.tv_no).performClick();
        AppDriver.settle();
        prices.showPicker(activity, "设置价格", new ArrayList<>(Arrays.asList("10", "20", "30")),
                price -> got.add("price " + price));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The helper builds a new dialog for the second call instead of reusing the cancelled one.
        assertTrue(picker != first && picker.isShowing());
        List<NumberPicker> wheels = new ArrayList<>();
        // Collects the NumberPicker wheels under the dialog; setting the first wheel to index 1
        // selects 20 from 10, 20 and 30.
        ReturnsDetailDialogTest.wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1);
        picker.findViewById(R.id.tv_yes).performClick();
        assertFalse(picker.isShowing());

        // The cancelled first picker adds nothing, and the confirmed second one reports price 20.
        assertEquals(Arrays.asList("retry", "agree", "disagree 2", "price 20"), got);
    }
}
