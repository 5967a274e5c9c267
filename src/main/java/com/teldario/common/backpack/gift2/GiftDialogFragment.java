/*
 * Full-screen gift picker for one chat room that slides up from the bottom on open and slides down
 * before closing. The classic tab is always present, and a backpack tab is added only for female
 * accounts. Each tab's latest pick is kept in selectedGifts, and the send button reads the pick
 * for currentTab. Classic gifts are balance-checked and, when large, confirmed first; backpack
 * gifts are sent directly. The classic tab's red-packet entry (id "-1") opens a tip dialog whose
 * amount comes back to onResult and follows the same check-and-confirm path through sendCandyGift.
 * Successes notify giftSentCallback and close the dialog; a low balance opens the recharge dialog
 * and closes this one.
 */
package com.teldario.common.backpack.gift2;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.R;
import com.teldario.common.dialog.MessageDialog;
import com.teldario.common.dialog.RechargeDialogHelper;
import com.teldario.common.dialog.RedPacketDialog2;
import com.teldario.common.dialog.adapter.ChargePagerAdapter;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.gift.send.GiftCostChecker;
import com.teldario.common.gift.send.GiftRequester;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.SvgaShowEvent;
import com.teldario.common.model.event.ShowRechargeEvent;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.mvp.user.UserInfoPresenter;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 聊天打赏页面
 */
public class GiftDialogFragment extends DialogFragment implements RedPacketDialog2.RedPacketCallback {

    /**
     * Optional listener told of each sent gift or tip; while null, nobody is notified.
     */
    private GiftActionListener giftSentCallback;
    /**
     * Holds one pick per tab, keyed as TREE_KEY_PREFIX plus the tab index ("TREE_KEY0",
     * "TREE_KEY1"). Switching tabs keeps the other tab's pick.
     */
    private TreeMap<String, GiftListModel> selectedGifts;
    private static final int LARGE_GIFT_COST = 5000;
    private static final String TREE_KEY_PREFIX = "TREE_KEY";
    /**
     * Argument key that lets roomId be read back in onCreateView when the fragment is re-created.
     */
    private static final String ROOM_ID_KEY = "room_id";
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Activity activity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView candyBalanceText;
    private TextView sendText;
    private LinearLayout containerLayout;
    private LinearLayout rechargeLayout;
    private LinearLayout backLayout;
    private LinearLayout bottomContainer;
    private String roomId;
    /**
     * Follows the pager's selected page. It chooses the selectedGifts key and whether
     * sendSelectedGift runs the balance check.
     */
    private int currentTab = 0;
    private ChargePagerAdapter pagerAdapter;
    private View rootView;
    /**
     * When set, it replaces the local balance comparison. In checkAndSendGift it also skips the
     * large-gift confirmation, but onResult still asks for confirmation.
     */
    private GiftCostChecker balanceChecker;

    /**
     * Used when the fragment manager re-creates the dialog: the activity is then taken from the host
     * and roomId from the arguments.
     */
    public GiftDialogFragment() {
        selectedGifts = new TreeMap<>();
    }

    /**
     * Leaves roomId null and sets no arguments, so onResult refuses tips with the network toast.
     */
    public GiftDialogFragment(Activity activity) {
        this.activity = activity;
        selectedGifts = new TreeMap<>();
    }

    public GiftDialogFragment(Activity activity, String chatId) {
        this.activity = activity;
        this.roomId = chatId;
        selectedGifts = new TreeMap<>();
        // roomId is also stored in the arguments so that onCreateView can restore it after
        // re-creation through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString(ROOM_ID_KEY, chatId);
        setArguments(args);
    }

    private void bindViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
        candyBalanceText = rootView.findViewById(R.id.tv_huadou);
        sendText = rootView.findViewById(R.id.tv_send);
        containerLayout = rootView.findViewById(R.id.ll_container);
        rechargeLayout = rootView.findViewById(R.id.ll_recharge);
        backLayout = rootView.findViewById(R.id.ll_dialog_back);
        bottomContainer = rootView.findViewById(R.id.ll_bottom_container);
        // Kept invisible until onStart shows it.
        backLayout.setVisibility(View.INVISIBLE);
        // Left-to-right gradient between the two colour resources, used as the send button
        // background.
        int startColor = activity.getResources().getColor(R.color.common_app_start_red_color);
        int endColor = activity.getResources().getColor(R.color.common_app_end_red_color);
        GradientDrawable gradientDrawable = CommonUtils.createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                startColor, endColor, startColor, 0, DensityUtils.dp2px(activity,
                        18));
        sendText.setBackground(gradientDrawable);
        // Must run after every findViewById above, because setupTabs uses bottomContainer and the
        // listeners use the bound layouts. The balance text is filled later by the asynchronous
        // user-info call.
        setupTabs();
        setupClickListeners();
        refreshUserInfo();
    }

    private void setupTabs() {
        tabTitles.add("经典");
        GiftDialog classicTab = GiftDialog.newInstance(BackpackGiftFragment.TYPE_CLASSIC);
        classicTab.setOnGiftSelectedListener(new GiftDialog.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftListModel gift) {
                if (gift != null) {
                    // The "-1" entry opens the tip dialog and is not stored, so the tab's previous
                    // pick stays selected.
                    if (gift.getId().equals("-1")) {
                        showRedPacketDialog();
                    } else {
                        // Stored under the tab shown when the pick is made.
                        selectedGifts.put(TREE_KEY_PREFIX + currentTab, gift);
                    }
                }
            }
        });
        tabFragments.add(classicTab);

        // Female accounts see the bottom container and a second tab; others get only the classic
        // tab and the container is removed from layout.
        if (AccountHelper.getInstance().isFemale()) {
            bottomContainer.setVisibility(View.VISIBLE);
            tabTitles.add("背包");
            BackpackGiftFragment backpackTab = BackpackGiftFragment.newInstance(BackpackGiftFragment.TYPE_BACKPACK);
            backpackTab.setGiftSelectListener(new BackpackGiftFragment.GiftSelectListener() {
                @Override
                public void onGiftSelected(GiftListModel gift) {
                    if (gift != null) {
                        selectedGifts.put(TREE_KEY_PREFIX + currentTab, gift);
                    }
                }
            });
            tabFragments.add(backpackTab);
        } else {
            bottomContainer.setVisibility(View.GONE);
        }

        pagerAdapter = new ChargePagerAdapter(getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Keeps currentTab in step with swipes and tab taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    private void refreshCandyBalance() {
        // The stored candy total is a String and is shown as it is.
        candyBalanceText.setText(AccountHelper.getInstance().getCandyTotal());
    }

    private void setupClickListeners() {
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharge is requested by posting an event for another component to handle, and
                // this dialog then closes.
                ShowRechargeEvent showRechargeEvent = new ShowRechargeEvent();
                EventBus.getDefault().post(showRechargeEvent);
                closeDialog();
            }
        });

        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSelectedGift();
            }
        });

        // A tap plays the slide-down animation; animateOut closes the dialog when it ends.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateOut(rootView);
            }
        });

        // Setting a listener makes the view clickable, so taps on it are consumed here and do
        // nothing.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void sendSelectedGift() {
        GiftListModel selectedGift = selectedGifts.get(TREE_KEY_PREFIX + currentTab);
        if (selectedGift == null) {
            ToastUtils.showError(getContext(), "请选择礼物");
        } else {
            LogUtils.log("选择礼物" + selectedGift.getId() + selectedGift.getName());
            // Tab 0 (classic) goes through the balance and large-gift checks; the backpack tab
            // sends its pick with no balance check.
            if (currentTab == 0) {
                if (selectedGift.getId().equals("-1")) {
                    ToastUtils.showError(getContext(), "请选择礼物");
                } else {
                    checkAndSendGift(selectedGift);
                }
            } else {
                sendGiftRequest(selectedGift);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Reached after re-creation through the no-argument constructor: the activity comes from
        // the host and roomId from the arguments, or stays null if there are none.
        if (activity == null) {
            activity = requireActivity();
            roomId = getArguments() != null ? getArguments().getString(ROOM_ID_KEY) : null;
        }
        View rootView = inflater.inflate(R.layout.common_dialog_chat_gift_view, container, false);
        this.rootView = rootView;
        bindViews(rootView);
        animateIn(rootView);
        return rootView;
    }

    private void animateIn(View view) {
        // Starts one full view height below and slides up into place over 400 ms; fill-after keeps
        // the end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
                0);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    private void animateOut(View view) {
        // The container is made non-clickable during the slide so repeated taps cannot start it
        // again. Clickability is restored when the slide ends.
        containerLayout.setClickable(false);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                1);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                containerLayout.setClickable(true);
                // The dialog is dismissed only after the slide-down has finished.
                closeDialog();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The window is stretched to full width and height on every resume.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    private void checkAndSendGift(GiftListModel selectedGift) {
        // With a checker, only affordability is tested. Without one, for example, a balance of
        // 3000 and a cost of 5000 opens recharge; a balance of 8000 and a cost of 5000 asks for
        // confirmation; a cost of 100 is sent at once.
        if (balanceChecker != null) {
            if (!balanceChecker.canAfford(selectedGift.getCandyCost())) {
                showInsufficientDialog();
                return;
            }
        } else {
            // Assumes the stored candy total parses as an int.
            int balance = Integer.parseInt(AccountHelper.getInstance().getCandyTotal());
            if (balance < selectedGift.getCandyCost()) {
                showInsufficientDialog();
                return;
            }
            if (selectedGift.getCandyCost() >= LARGE_GIFT_COST) {
                confirmLargeGift(selectedGift);
                return;
            }
        }
        sendGiftRequest(selectedGift);
    }

    private void sendGiftRequest(GiftListModel gift) {
        showLoadingDialog();
        // Sends a count of "1" of the gift to roomId, tagged with this fragment.
        new GiftApi().sendGift(roomId, String.valueOf(gift.getId()), "1", this, new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                dismissLoadingDialog();
                // On OK the listener hears first, then a toast or SVGA event follows, and the
                // dialog closes; on other responses the dialog stays open.
                if (response.body().OK()) {
                    if (giftSentCallback != null) {
                        giftSentCallback.onGiftSelected(gift);
                    }
                    // Gifts with an SVGA image are posted as a SvgaShowEvent carrying that URL
                    // instead of showing a toast.
                    if (TextUtils.isEmpty(gift.getSvgaImage())) {
                        ToastUtils.showSuccess(activity, "发送礼物:" + gift.getName());
                    } else {
                        SvgaShowEvent event = new SvgaShowEvent();
                        event.setId(gift.getId());
                        event.setName(gift.getName());
                        event.setSvgaUrl(gift.getSvgaImage());
                        EventBus.getDefault().post(event);
                    }
                    closeDialog();
                } else if (response.body().code == 4009) {
                    showInsufficientDialog();
                } else {
                    ToastUtils.showInfo(activity, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
                dismissLoadingDialog();
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void confirmLargeGift(GiftListModel gift) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.showConfirm(activity,
                "系统检测到您将赠送大额礼物给予主播,请确认主播是否以约炮/色情/加微信等诈骗涉黄为导向的诱导消费,系统提醒您合理消费",
                "已知晓风险,还要送");
        messageDialog.setCallback(new MessageDialog.ChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                // Only choice 1 sends; any other choice drops the gift.
                if (choice == 1) {
                    // An id of "-1" marks the tip wrapper built in onResult, which is sent as a
                    // candy tip of its cost; real gifts go through sendGiftRequest.
                    if (gift.getId().equals("-1")) {
                        sendCandyGift(String.valueOf(gift.getCandyCost()));
                    } else {
                        sendGiftRequest(gift);
                    }

                }
            }
        });
    }

    private void showRedPacketDialog() {
        new RedPacketDialog2(activity, this).show();
    }

    @Override
    public void onResult(String tipAmount) {
        if (!TextUtils.isEmpty(roomId)) {
            try {
                int cost = Integer.parseInt(tipAmount);
                // Same balance rule as checkAndSendGift applied to the tip, for example a tip of
                // "6000" against a balance of 10000 passes and goes to confirmation, "200" is sent
                // at once, and a balance of 100 opens recharge.
                if (balanceChecker != null) {
                    if (!balanceChecker.canAfford(cost)) {
                        showInsufficientDialog();
                        return;
                    }
                } else {
                    int balance = Integer.parseInt(AccountHelper.getInstance().getCandyTotal());
                    if (balance < cost) {
                        showInsufficientDialog();
                        return;
                    }
                }
                if (cost >= LARGE_GIFT_COST) {
                    // The tip is wrapped with id "-1" so confirmLargeGift routes it back to
                    // sendCandyGift after confirmation.
                    GiftListModel giftInfo = new GiftListModel();
                    giftInfo.setId("-1");
                    giftInfo.setCandyCost(Integer.parseInt(tipAmount));
                    confirmLargeGift(giftInfo);
                } else {
                    sendCandyGift(tipAmount);
                }
            } catch (Exception e) {

            }
        } else {
            ToastUtils.showInfo(activity, "网络异常， 打赏失败");
        }
    }

    private void sendCandyGift(String tipAmount) {
        GiftRequester giftRequester = new GiftRequester(activity);
        giftRequester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {
                // The listener receives the tip amount string, then the dialog closes.
                if (giftSentCallback != null) {
                    giftSentCallback.onGiftMessage(tipAmount);
                }
                closeDialog();
            }

            @Override
            public void onInsufficientBalance() {
                showInsufficientDialog();
            }
        });
        giftRequester.sendTip(roomId, tipAmount);
    }

    private void refreshUserInfo() {
        UserInfoPresenter infoPresenter = new UserInfoPresenter();
        infoPresenter.fetchDiamondVip(AccountHelper.getInstance().getAccountId(), this,
                new JsonCallback<LzyResponse<DiamondVipModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DiamondVipModel>> response) {
                        // Stores the VIP info, then rereads the candy total into the balance text;
                        // failures leave the text unset.
                        if (response.body().OK()) {
                            AppPreferences.updateVipInfo(response.body().data);
                            refreshCandyBalance();
                        }
                    }
                });
    }

    public ProgressDialog showLoadingDialog() {
        return showLoadingDialogById(R.string.loading);
    }

    public ProgressDialog showLoadingDialogById(int msgId) {
        return showLoadingDialogWithMessage(getString(msgId));
    }

    public ProgressDialog showLoadingDialogWithMessage(String message) {
        // One progress dialog is reused while it exists; the message is updated on every call.
        // After a successful dismiss the field is null, so the next call creates a new one.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(activity, message);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (progressDialog != null) {
            // Exceptions from setting the message or showing the dialog are printed and ignored.
            try {
                progressDialog.setMessage(message);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return progressDialog;
    }

    public void dismissLoadingDialog() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Cleared only when dismiss did not throw.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showInsufficientDialog() {
        // The recharge dialog is shown on the activity first, then this dialog closes.
        RechargeDialogHelper.showRechargeDialog(activity);
        closeDialog();
    }

    public void setGiftSentCallback(GiftActionListener giftSentCallback) {
        this.giftSentCallback = giftSentCallback;
    }

    public void setBalanceChecker(GiftCostChecker balanceChecker) {
        this.balanceChecker = balanceChecker;
    }

    /**
     * Applies the same style and cancelable setting that ChatGiftPresenter applies before showing.
     */
    public static GiftDialogFragment newInstance(Activity activity, String chatId) {
        GiftDialogFragment giftDialogFragment = new GiftDialogFragment(activity, chatId);
        giftDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style);
        giftDialogFragment.setCancelable(true);
        return giftDialogFragment;
    }

    private void closeDialog() {
        dismissDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the back layout visible, since bindViews left it invisible.
        showBackLayout();
    }

    public void showBackLayout() {
        backLayout.setVisibility(View.VISIBLE);
    }

    public void dismissDialog() {
        dismiss();
    }
}
