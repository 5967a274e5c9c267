/*
 * Opens every registered library screen on a fresh themed host activity, collects the names of
 * those that throw or do not end up showing, and then asserts that list is empty, so one run
 * reports them all. A static block fills an ordered map from name to opener. Each opener builds
 * its screen and returns the dialog, popup, fragment or view, or null when the screen only appears
 * as a new window. What is checked after opening depends on that returned object. For null, the
 * check is a rise in the number of window roots, read by reflection from WindowManagerGlobal. A
 * separate test builds each of three activities and fails any that finish on their own.
 */
package com.teldario.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.ServerTest;
import com.teldario.common.backpack.controller.MyBackpackActivity;
import com.teldario.common.backpack.gift2.BackpackGiftFragment;
import com.teldario.common.backpack.gift2.ChatGiftDialog;
import com.teldario.common.backpack.gift2.GiftDialog;
import com.teldario.common.backpack.gift2.GiftDialogFragment;
import com.teldario.common.chat.view.CommotChatBottomView;
import com.teldario.common.chat.view.YlChatBottomView;
import com.teldario.common.dialog.AnchorVipDialog;
import com.teldario.common.dialog.AnchorWarningDialog;
import com.teldario.common.dialog.BottomActionDialog;
import com.teldario.common.dialog.ChatPopupWindow;
import com.teldario.common.dialog.CrowdSendDialog;
import com.teldario.common.dialog.DailyRewardDialog;
import com.teldario.common.dialog.GetRedPagetActivity;
import com.teldario.common.dialog.GuardDialog;
import com.teldario.common.dialog.MessageDialog;
import com.teldario.common.dialog.MoneyPickerHelper;
import com.teldario.common.dialog.PaymentDialog;
import com.teldario.common.dialog.RedPacketDialog;
import com.teldario.common.dialog.RedPacketDialog2;
import com.teldario.common.dialog.SendTypeDialog;
import com.teldario.common.dialog.VipConfirmDialog;
import com.teldario.common.dialog.VipDialogManager;
import com.teldario.common.dialog.firstcharge.FirstChargeDialog;
import com.teldario.common.dialog.firstcharge.FirstChargeFinishDialog;
import com.teldario.common.dialog.firstcharge.GiftListFragment;
import com.teldario.common.dialog.intimacy.model.IntimacyModel;
import com.teldario.common.dialog.intimacy.ui.IntimacyDialog;
import com.teldario.common.dialog.sign.SignDialog;
import com.teldario.common.dialog.sign.SignSuccessDialog;
import com.teldario.common.dialog.view.ChargeTabView;
import com.teldario.common.dialog.view.UserVipView;
import com.teldario.common.gift.view.GiftFloatButton;
import com.teldario.common.gift.view.GiftPopupWindow2;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.RedModel;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.model.task.SignModel;
import com.teldario.common.pay.RechargeHuadouView;
import com.teldario.common.profit.dialog.PickerHelper;
import com.teldario.common.profit.dialog.ReturnsDetailDialog;
import com.teldario.common.redpacket.view.RedPacketView;
import com.teldario.common.ui.comment.CommentActivity;
import com.teldario.common.view.MyTopBar;
import com.teldario.common.view.sign.SignRemindView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each dialog, popup, fragment, view and activity of com.teldario.common opens on an activity the way
 * its callers open it, without a missing resource or a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryScreensTest extends ServerTest {

    /**
     * Returning null switches the check from the object itself to the window count.
     */
    interface Opener {
        /** Opens the screen on the host; returns what shows, or null when it shows as a new window. */
        Object open(AppCompatActivity host) throws Exception;
    }

    /**
     * LinkedHashMap keeps registration order, so screens run and failures are listed in that
     * order; registering a name twice replaces the earlier opener.
     */
    private static final Map<String, Opener> OPENERS = new LinkedHashMap<>();

    /**
     * Used for screens whose showing call returns nothing to check.
     */
    interface Shower {
        void show(AppCompatActivity host) throws Exception;
    }

    private static void open(String name, Opener opener) {
        OPENERS.put(name, opener);
    }

    /** A screen that its opener shows in a new window without handing it back. */
    private static void window(String name, Shower shower) {
        // The wrapper always returns null, so shows falls back to comparing window counts for
        // these screens.
        OPENERS.put(name, h -> {
            shower.show(h);
            return null;
        });
    }

    static {
        // Two choice entries; every list and picker opener below gets this same list object.
        ArrayList<String> items = new ArrayList<>(Arrays.asList("1", "2"));
        open("AnchorVipDialog", h -> show(new AnchorVipDialog(h)));
        open("AnchorWarningDialog", h -> show(new AnchorWarningDialog(h)));
        open("CrowdSendDialog", h -> show(new CrowdSendDialog(h)));
        // The message is set after show, so the dialog's onCreate has already run when it is
        // applied.
        open("DailyRewardDialog", h -> {
            DailyRewardDialog d = show(new DailyRewardDialog(h));
            d.showMessageInfo("3", 0);
            return d;
        });
        open("PaymentDialog", h -> {
            PaymentDialog d = show(new PaymentDialog(h));
            // An empty list of payment types covers the case with nothing to offer.
            d.setPayTypes(new ArrayList<>());
            return d;
        });
        // Two classes share the simple name PrivacyDialog, so the second key carries its package
        // part to stay distinct in the map.
        open("PrivacyDialog", h -> show(new com.teldario.common.dialog.PrivacyDialog(h)));
        open("privacy.PrivacyDialog", h -> show(new com.teldario.common.dialog.privacy.dialog.PrivacyDialog(h)));
        open("VipConfirmDialog", h -> show(new VipConfirmDialog<Object>(h)));
        // showRedPacket is static and takes the model first; it hands no dialog back, so it is
        // counted by windows.
        window("RedPacketDialog", h -> RedPacketDialog.showRedPacket(new RedModel(), h));
        open("RedPacketDialog2", h -> show(new RedPacketDialog2(h, null)));
        open("SignDialog", h -> show(new SignDialog(h, new SignModel())));
        open("SignSuccessDialog", h -> show(new SignSuccessDialog(h, "签到成功", "获得奖励")));
        open("IntimacyDialog", h -> show(new IntimacyDialog(h, new IntimacyModel(), "", "")));
        open("ReturnsDetailDialog", h -> show(new ReturnsDetailDialog(h)));
        open("ChatGiftDialog", h -> show(new ChatGiftDialog(h, h.getSupportFragmentManager(), "1")));
        // Two choices, with 取消 as the cancel label.
        window("BottomActionDialog", h -> new BottomActionDialog().show(h, items, 0, "取消", 0));
        window("GuardDialog", h -> new GuardDialog().show(h, "朋友", true));
        window("MessageDialog", h -> new MessageDialog().showMessage(h, "消息"));
        window("SendTypeDialog", h -> new SendTypeDialog().show(h));
        // Each VipDialogManager method gets its own entry and a new manager, so one failing call
        // does not hide the others.
        window("VipDialogManager.showRecharge", h -> new VipDialogManager().showRecharge(h));
        window("VipDialogManager.showSvip", h -> new VipDialogManager().showSvip(h));
        window("VipDialogManager.showVip", h -> new VipDialogManager().showVip(h));
        window("VipDialogManager.showRed", h -> new VipDialogManager().showRed(h));
        window("VipDialogManager.showAnchorVip", h -> new VipDialogManager().showAnchorVip(h));
        window("VipDialogManager.showToast", h -> new VipDialogManager().showToast(h, "提示", "确定"));
        window("MoneyPickerHelper", h -> new MoneyPickerHelper().showPicker(h, "金额", items, null));
        // The date wheel starts from the current time.
        window("PickerHelper.date", h -> new PickerHelper().showDateWheel(h, 0, Calendar.getInstance()));
        window("PickerHelper.options", h -> new PickerHelper().showOptionPicker(h, items));
        window("PickerHelper.city", h -> new PickerHelper().showCityPicker(h));
        // dialog fragments
        open("FirstChargeDialog", h -> {
            FirstChargeDialog d = new FirstChargeDialog(h);
            // setStyle comes before show because a DialogFragment applies its style when it
            // creates its dialog during show.
            d.setStyle(0, R.style.Custom_Dialog_Style_my);
            d.show(h.getSupportFragmentManager(), "FirstChageDialog2");
            return d;
        });
        open("FirstChargeFinishDialog", h -> {
            // chargePackage supplies the one-reward package that both the finish dialog and the
            // gift list read.
            FirstChargeFinishDialog d = new FirstChargeFinishDialog(h, chargePackage());
            d.show(h.getSupportFragmentManager(), "finish");
            return d;
        });
        open("GiftDialogFragment", h -> {
            GiftDialogFragment d = GiftDialogFragment.newInstance(h, "1");
            d.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style);
            d.show(h.getSupportFragmentManager(), "ChatCustomGiftDialog");
            return d;
        });
        // popups (a new window over the host)
        open("gift.GiftPopupWindow", h ->
                com.teldario.common.gift.view.GiftPopupWindow.show(h, "1", new ArrayList<>(), null));
        window("GiftPopupWindow2", h -> GiftPopupWindow2.show(h, 1, null));
        // Whatever show returns is checked by its type in shows; a type shows does not know counts
        // as not shown.
        open("giftpopup.GiftPopupWindow", h -> com.teldario.common.giftpopup.GiftPopupWindow.show(h));
        // The popup menu is anchored on the host's content view.
        window("ChatPopupWindow", h -> new ChatPopupWindow().showMenu(h, h.findViewById(android.R.id.content)));
        // fragments
        open("BackpackGiftFragment", h -> add(h, BackpackGiftFragment.newInstance(BackpackGiftFragment.TYPE_BACKPACK)));
        open("GiftDialog", h -> add(h, GiftDialog.newInstance(BackpackGiftFragment.TYPE_CLASSIC)));
        open("GiftListFragment", h -> add(h, GiftListFragment.newInstance("1", chargePackage())));
        // views that inflate a layout
        open("CommotChatBottomView", h -> add(h, new CommotChatBottomView(h)));
        // Each view replaces the host's whole content, so the check is whether it ends up attached
        // to the window.
        open("YlChatBottomView", h -> add(h, new YlChatBottomView(h)));
        open("ChargeTabView", h -> add(h, new ChargeTabView(h)));
        open("UserVipView", h -> add(h, new UserVipView(h)));
        open("GiftFloatButton", h -> add(h, new GiftFloatButton(h)));
        open("RechargeHuadouView", h -> add(h, new RechargeHuadouView(h)));
        open("RedPacketView", h -> add(h, new RedPacketView(h)));
        open("MyTopBar", h -> add(h, new MyTopBar(h)));
        open("SignRemindView", h -> add(h, new SignRemindView(h)));
    }

    /** A first-charge package as the server sends it: a title and its rewards. */
    private static FirstChargeModel.DataBean chargePackage() {
        // A package titled "6元" with a single reward named "花豆".
        FirstChargeModel.DataBean bean = new FirstChargeModel.DataBean();
        bean.setTitle("6元");
        FirstChargeModel.DataBean.RewardBean reward = new FirstChargeModel.DataBean.RewardBean();
        reward.setName("花豆");
        bean.setReward(new ArrayList<>(Arrays.asList(reward)));
        return bean;
    }

    /**
     * The generic return keeps the dialog's own type, so openers can call its methods after
     * showing it.
     */
    private static <D extends Dialog> D show(D dialog) {
        dialog.show();
        return dialog;
    }

    /**
     * commitNow runs the transaction at once, so the fragment's view exists by the time the opener
     * returns.
     */
    private static Fragment add(AppCompatActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The view overload; the compiler picks it over the Fragment one from the argument's static
     * type. setContentView swaps the host's layout for this view.
     */
    private static View add(AppCompatActivity host, View view) {
        host.setContentView(view);
        return view;
    }

    /**
     * The theme is set before setup because setup runs onCreate, which builds the activity's views
     * with the theme already in place.
     */
    private static AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.branolio.yuechat.R.style.AppTheme);
        return controller.setup().get();
    }

    /** The windows on screen (dialogs and popups add one each). */
    private static int windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = ReflectionHelpers.callStaticMethod(global, "getInstance");
        // mViews holds one root view per added window, so its size counts dialogs and popups on
        // top of the activities.
        return ((List<?>) ReflectionHelpers.getField(instance, "mViews")).size();
    }

    /**
     * The order of the instanceof checks matters: a DialogFragment is also a Fragment, so it is
     * tested first, and its dialog decides rather than its view.
     */
    private static boolean shows(Object shown, int windowsBefore) throws Exception {
        // A null result means the opener showed a new window, so at least one root must have been
        // added since the count was taken.
        if (shown == null) return windows() > windowsBefore;
        if (shown instanceof Dialog) return ((Dialog) shown).isShowing();
        if (shown instanceof PopupWindow) return ((PopupWindow) shown).isShowing();
        if (shown instanceof DialogFragment) {
            Dialog d = ((DialogFragment) shown).getDialog();
            return d != null && d.isShowing();
        }
        if (shown instanceof Fragment) {
            View v = ((Fragment) shown).getView();
            return v != null && v.isAttachedToWindow();
        }
        if (shown instanceof View) return ((View) shown).isAttachedToWindow();
        if (shown instanceof Activity) return !((Activity) shown).isFinishing();
        // Any other returned type counts as not shown.
        return false;
    }

    @Before
    public void signedIn() {
        // the gift and chat screens open for a signed-in account
        AppPreferences.saveAccountInfo(new AccountInfoModel());
    }

    /**
     * Every opener gets a new host. The window count is taken after the host is set up, so only
     * windows added by the opener can raise it.
     */
    @Test
    public void everyDialogPopupFragmentAndViewOpens() throws Exception {
        List<String> failed = new ArrayList<>();
        for (Map.Entry<String, Opener> e : OPENERS.entrySet()) {
            try {
                AppCompatActivity host = host();
                int before = windows();
                Object shown = e.getValue().open(host);
                // Settling lets posted work run, so a screen that shows or crashes a moment later
                // does so inside this entry's try.
                AppDriver.settle();
                if (!shows(shown, before)) failed.add(e.getKey() + ": not shown");
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(e.getKey() + ": " + t);
            }
        }
        // Comparing with the empty string puts every failure, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void everyActivityOpens() {
        List<String> failed = new ArrayList<>();
        for (Class<? extends Activity> cls : Arrays.asList(
                MyBackpackActivity.class, GetRedPagetActivity.class, CommentActivity.class)) {
            try {
                Activity activity = Robolectric.buildActivity(cls).setup().get();
                AppDriver.settle();
                // An activity that finishes itself during startup counts as a failure.
                if (activity.isFinishing()) failed.add(cls.getSimpleName() + ": finished");
            } catch (Throwable t) {
                t.printStackTrace();
                failed.add(cls.getSimpleName() + ": " + t);
            }
        }
        assertEquals("", String.join("\n", failed));
    }
}
