/*
 * Exercises GiftSender, which loads the gift list, shows it as a paged popup panel and sends the
 * picked gift or a tip. GiftPopupWindow is also tested on its own. openPanel builds a sender for
 * account 20001 with a listener that records each send, then waits for the panel; page returns one
 * grid of the panel's pager. Tests pick cells by position, press submit, and compare the store's
 * balance with the server's last consume call. Other cases cover a missing pick, another account
 * type, the tip entry, a shortfall found by the server, a cost checker and a failing list request.
 */
package com.teldario.common.gift.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.branolio.standin.StandInServer;
import com.branolio.yuechat.AppDriver;
import com.teldario.common.LibraryTest;
import com.teldario.common.R;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.gift.view.GiftPopupWindow;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.model.event.ShareEvent;
import com.teldario.common.model.event.ShowRechargeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GiftSenderTest extends LibraryTest {

    /**
     * Names of sent gifts, or "tip " plus the amount, in the order the listener hears them.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Kept in a field so a test can add a cost checker to the sender whose panel is open.
     */
    private GiftSender sender;

    private PopupWindow openPanel(Activity activity) {
        sender = new GiftSender(activity, "20001");
        sender.setListener(new GiftSendListener() {
            @Override
            public void onTipSend(String tip) {
                sent.add("tip " + tip);
            }

            @Override
            public void onGiftSend(GiftEventModel.DataBean gift) {
                sent.add(gift.getName());
            }
        });
        sender.showGiftDialog();
        // The panel appears only once the gift list has arrived, so the test waits for it. settle
        // then lets the pager lay out its grids so getChildAt finds cells.
        assertTrue(AppDriver.waitFor(() -> popup() != null, 5000));
        AppDriver.settle();
        return popup();
    }

    private static GridView page(PopupWindow panel, int index) {
        ViewPager pager = view(panel.getContentView(), R.id.viewpager);
        // Pages are read as the pager's children, so only pages the pager has already laid out are
        // found.
        return (GridView) pager.getChildAt(index);
    }

    @Test
    public void pickingAGiftAndSendingItDebitsTheServerAndTellsTheCaller() {
        signIn("2");
        PopupWindow panel = openPanel(openActivity());
        ViewPager pager = view(panel.getContentView(), R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        String shown = AppDriver.text(panel.getContentView());
        // The balance line in the panel must match the store's balance at the time the panel
        // opened.
        assertTrue(shown, shown.contains("红包") && shown.contains("小葱") && shown.contains(store().balance() + "花豆"));
        GridView first = page(panel, 0);
        assertEquals(8, first.getAdapter().getCount());
        int before = store().balance();
        // performItemClick takes the view, position and id; the cell at position 2 costs 5, so the
        // balance should drop by 5.
        first.performItemClick(first.getChildAt(2), 2, 2);   // 鸡蛋, 5
        view(panel.getContentView(), R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(() -> sent.contains("鸡蛋"), 5000));
        assertEquals(before - 5, store().balance());
        // The consume call carries the target account that was given to GiftSender.
        assertEquals("20001", server.lastCall("v1/gift/consume").param("anchor_account_id"));
    }

    @Test
    public void sendingWithNoGiftPickedAsksForOneAndAMaleAccountCanNeitherPickNorSend() {
        signIn("2");
        PopupWindow panel = openPanel(openActivity());
        view(panel.getContentView(), R.id.tv_submit).performClick();
        // Submitting with nothing picked only toasts; nothing reaches the listener.
        assertEquals("请选择礼物哦!", ShadowToast.getTextOfLatestToast());

        signIn("1");
        panel = openPanel(openActivity());
        // For this account the submit button is hidden, and tapping the red packet cell opens no
        // tip entry dialog.
        assertEquals(View.GONE, view(panel.getContentView(), R.id.tv_submit).getVisibility());
        GridView first = page(panel, 0);
        first.performItemClick(first.getChildAt(0), 0, 0);   // the red packet cell
        AppDriver.settle();
        assertEquals(null, AppDriver.dialog());
    }

    @Test
    public void aTipGoesThroughTheRedPacketEntryWithItsMinimumAndTheLargeTipConfirmation() {
        store().setBalance(6000);
        signIn("2");
        PopupWindow panel = openPanel(openActivity());
        GridView first = page(panel, 0);
        first.performItemClick(first.getChildAt(0), 0, 0);
        Dialog entry = AppDriver.dialog();
        EditText amount = entry.findViewById(R.id.et_money);
        // Below the minimum of 5 the entry refuses with a toast and sends nothing. An amount of 20
        // passes and is debited straight away, from 6000 to 5980.
        amount.setText("4");
        entry.findViewById(R.id.tv_yes).performClick();
        assertEquals("红包金额小于5花豆", ShadowToast.getTextOfLatestToast());
        amount.setText("20");
        entry.findViewById(R.id.tv_yes).performClick();
        assertTrue(AppDriver.waitFor(() -> sent.contains("tip 20"), 5000));
        assertEquals(5980, store().balance());

        // A second panel is opened for the large tip, and the sender field now points to the new
        // sender.
        panel = openPanel(openActivity());
        first = page(panel, 0);
        first.performItemClick(first.getChildAt(0), 0, 0);
        entry = AppDriver.dialog();
        ((EditText) entry.findViewById(R.id.et_money)).setText("5000");
        entry.findViewById(R.id.tv_yes).performClick();
        Dialog confirm = AppDriver.dialog();
        // A tip of 5000 brings up a risk confirmation first, and the balance stays at 5980 until
        // it is accepted. Accepting debits it to 980.
        assertTrue(AppDriver.text(confirm.getWindow().getDecorView()).contains("已知晓风险,还要送"));
        assertEquals(5980, store().balance());
        confirm.findViewById(R.id.tv_yes).performClick();
        assertTrue(AppDriver.waitFor(() -> sent.contains("tip 5000"), 5000));
        assertEquals(980, store().balance());
    }

    @Test
    public void aGiftBeyondTheBalanceShowsTheRechargePromptWhichPostsItsEvent() {
        store().setBalance(100);
        signIn("2");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            PopupWindow panel = openPanel(openActivity());
            GridView first = page(panel, 0);
            // At 99 the gift fits the local balance of 100, so the panel lets it through. The
            // store is then lowered to 50, and only the server's reply reveals the shortfall.
            first.performItemClick(first.getChildAt(5), 5, 5);   // 锅铲, 99: enough by the local balance
            store().setBalance(50);                               // but the server has less now
            view(panel.getContentView(), R.id.tv_submit).performClick();
            assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                    && AppDriver.dialog().findViewById(R.id.tv_recharge) != null, 5000));
            // The refused consume leaves the balance at 50, and nothing reaches the listener.
            assertEquals(50, store().balance());
            assertTrue(sent.isEmpty());
            // The prompt's recharge button posts a ShowRechargeEvent, which Events counts.
            AppDriver.dialog().findViewById(R.id.tv_recharge).performClick();
            assertEquals(1, events.recharge);

            signIn("2");                                          // local balance 50
            panel = openPanel(openActivity());
            first = page(panel, 0);
            // With the local balance at 50, the 520 gift shows the prompt at once. Its tv_make
            // button posts a ShareEvent and the balance is left untouched.
            first.performItemClick(first.getChildAt(6), 6, 6);   // 金勺子, 520
            view(panel.getContentView(), R.id.tv_submit).performClick();
            Dialog prompt = AppDriver.dialog();
            prompt.findViewById(R.id.tv_make).performClick();
            assertEquals(1, events.share);
            assertEquals(50, store().balance());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void aLargeGiftIsConfirmedFirstWhenACostCheckerDecidesToo() {
        store().setBalance(6000);
        signIn("2");
        PopupWindow panel = openPanel(openActivity());
        // A checker that calls every cost large makes even a 5200 gift, which the 6000 balance
        // covers, ask for confirmation; nothing is debited before it is answered.
        sender.setCostChecker(cost -> true);
        GridView second = page(panel, 1);
        second.performItemClick(second.getChildAt(0), 0, 0);   // 5200
        view(panel.getContentView(), R.id.tv_submit).performClick();
        Dialog confirm = AppDriver.dialog();
        assertTrue(AppDriver.text(confirm.getWindow().getDecorView()).contains("已知晓风险,还要送"));
        assertEquals(6000, store().balance());
    }

    @Test
    public void aGiftListWithNoDataShowsTheEmptyToast() {
        String path = "v1/gift-event/get-list";
        // The real handler is saved and put back in finally, so the failing reply only affects
        // this test.
        StandInServer.Endpoint real = server.endpoint(path);
        try {
            // A refused list request ends in the same empty-data toast as an empty list.
            server.register(path, call -> StandInServer.Reply.fail(StandInServer.CODE_BAD_REQUEST, "维护中"));
            new GiftSender(openActivity(), "20001").showGiftDialog();
            assertTrue(AppDriver.waitFor(() -> "礼物数据为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        } finally {
            server.register(path, real);
        }
    }

    @Test
    public void thePanelTakesNoPagesAndARedPacketTapKeepsThePickedGift() {
        signIn("2");
        List<String> told = new ArrayList<>();
        GiftPopupWindow.GiftSelectListener listener = new GiftPopupWindow.GiftSelectListener() {
            @Override
            public void onGiftSubmit(GiftEventModel.DataBean data) {
                told.add(data.getName());
            }

            @Override
            public void onRedPacketSelected() {
                told.add("red");
            }
        };
        Activity activity = openActivity();
        // A null page list gives a pager with no pages.
        GiftPopupWindow empty = GiftPopupWindow.show(activity, "20001", null, listener);
        assertEquals(0, ((ViewPager) view(empty.getContentView(), R.id.viewpager)).getAdapter().getCount());
        // One page built by hand: the red packet cell at position 0 and a gift costing 5 at
        // position 1.
        ArrayList<GiftEventModel.DataBean> cells = new ArrayList<>(List.of(GiftEventModel.getRed(),
                GsonUtils.fromJson("{\"id\":3,\"name\":\"鸡蛋\",\"candyCost\":5}", GiftEventModel.DataBean.class)));
        PopupWindow panel = GiftPopupWindow.show(activity, "20001", new ArrayList<>(List.of(cells)), listener);
        AppDriver.settle();
        GridView first = page(panel, 0);
        first.performItemClick(first.getChildAt(1), 1, 1);
        // The gift is picked first and the red packet tapped after it. Submit still sends the
        // gift, so the red packet tap reports onRedPacketSelected without clearing the pick.
        first.performItemClick(first.getChildAt(0), 0, 0);
        view(panel.getContentView(), R.id.tv_submit).performClick();
        assertEquals(List.of("red", "鸡蛋"), told);
    }

    public static class Events {
        int recharge;
        int share;

        @Subscribe
        public void onRecharge(ShowRechargeEvent event) {
            recharge++;
        }

        @Subscribe
        public void onShare(ShareEvent event) {
            share++;
        }
    }
}
