/*
 * A full-screen dialog for choosing a gift and sending it to targetUid, with a classic tab and,
 * for accounts the account helper reports as female, a backpack tab. Both tabs' listeners store
 * the chosen gift in selectedGifts under a key built from the tab index, and the send button reads
 * the entry for the current tab. Classic gifts pass a balance check and, when no GiftCostChecker
 * is set, a confirmation at 5000 or more before GiftApi sends them; backpack gifts are sent
 * directly. A classic entry with id "-1" opens a RedPacketDialog2, whose onResult sends a custom
 * tip amount through GiftRequester. A successful send notifies the GiftActionListener and
 * dismisses the dialog, and a shortfall opens the recharge dialog and dismisses.
 */
package com.teldario.common.backpack.gift2;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

public class ChatGiftDialog extends Dialog implements RedPacketDialog2.RedPacketCallback {

    /**
     * Joined with the tab index to form the selectedGifts keys, for example "TREE_KEY0" for the
     * classic tab and "TREE_KEY1" for the backpack tab.
     */
    private static final String giftKeyPrefix = "TREE_KEY";
    /**
     * Classic gifts and custom amounts costing this many candies or more need an extra
     * confirmation, for example 5000 asks and 4999 does not.
     */
    private static final int LARGE_GIFT_COST = 5000;
    
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView candyText;
    private TextView sendText;
    private LinearLayout rechargeLayout;
    private LinearLayout containerLayout;
    private LinearLayout backLayout;
    private LinearLayout bottomLayout;
    
    /**
     * Holds at most one gift per tab, because each tab always writes the same key; switching tabs
     * keeps each tab's last choice.
     */
    private TreeMap<String, GiftListModel> selectedGifts = new TreeMap<>();
    private String targetUid;
    private Context context;
    private FragmentManager fragmentManager;
    private ChargePagerAdapter adapter;
    private GiftActionListener giftSendListener;
    private ProgressDialog progressDialog;
    private GiftCostChecker balanceChecker;
    
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Updated by the pager listener; it picks both the selectedGifts key and which send path
     * onSendClicked takes.
     */
    private int selectedTab = 0;
    private ContentHost contentHost;

    /**
     * The fragment manager must belong to the host activity, because setupTabs adds the
     * ContentHost through it.
     */
    public ChatGiftDialog(@NonNull Context context, FragmentManager fm, String targetUid) {
        super(context, R.style.Custom_Dialog_Style);
        this.targetUid = targetUid;
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_chat_gift_view);
        // bindViews builds the tabs, so the fragment transaction in setupTabs runs during
        // onCreate.
        bindViews();
        bindClickListeners();
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void bindViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        candyText = findViewById(R.id.tv_huadou);
        sendText = findViewById(R.id.tv_send);
        containerLayout = findViewById(R.id.ll_container);
        rechargeLayout = findViewById(R.id.ll_recharge);
        backLayout = findViewById(R.id.ll_dialog_back);
        bottomLayout = findViewById(R.id.ll_bottom_container);
        
        int startColor = context.getResources().getColor(R.color.common_app_start_red_color);
        int endColor = context.getResources().getColor(R.color.common_app_end_red_color);
        GradientDrawable gradient = CommonUtils.createGradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, startColor, endColor, startColor, 0, DensityUtils.dpToPx(context, 18.0F));
        sendText.setBackground(gradient);
        
        setupTabs();
        bindClickListeners();
        // Shows the account helper's stored candy total; it is read once here and not refreshed
        // while the dialog stays open.
        refreshCandyBalance();
    }

    private void setupTabs() {
        titles.add("经典");
        // The classic tab is a GiftDialog created with TYPE_CLASSIC, so it always sits at index 0,
        // the index onSendClicked treats as classic.
        GiftDialog classicTab = GiftDialog.newInstance(BackpackGiftFragment.TYPE_CLASSIC);
        classicTab.setOnGiftSelectedListener(new GiftDialog.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftListModel gift) {
                if (gift != null) {
                    // An id of "-1" stands for the custom amount entry
                    if (gift.getId().equals("-1")) {
                        showRedPacketDialog();
                    } else {
                        // Stored under the tab index current at the moment of selection; since the
                        // pager listener keeps selectedTab in step, this is normally the classic
                        // tab's key.
                        selectedGifts.put(giftKeyPrefix + selectedTab, gift);
                    }
                }
            }
        });
        fragments.add(classicTab);
        
        // Only accounts reported as female get the bottom bar and a second tab; for others the
        // pager has a single page.
        if (AccountHelper.getInstance().isFemale()) {
            bottomLayout.setVisibility(View.VISIBLE);
            titles.add("背包");
            BackpackGiftFragment backpackTab = BackpackGiftFragment.newInstance(BackpackGiftFragment.TYPE_BACKPACK);
            backpackTab.setGiftSelectListener(new BackpackGiftFragment.GiftSelectListener() {
                @Override
                public void onGiftSelected(GiftListModel gift) {
                    if (gift != null) {
                        selectedGifts.put(giftKeyPrefix + selectedTab, gift);
                    }
                }
            });
            fragments.add(backpackTab);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        
        // The tab fragments need a container their manager can find, and the activity's manager
        // looks only in the activity's window: they go into a fragment whose view is this dialog's
        // content.
        contentHost = new ContentHost();
        contentHost.content = containerLayout;
        // commitNow attaches the host at once, so its child fragment manager can be handed to the
        // adapter on the next line.
        fragmentManager.beginTransaction().add(contentHost, null).commitNow();
        adapter = new ChargePagerAdapter(contentHost.getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            
            @Override
            public void onPageSelected(int position) {
                // Tapping a tab or swiping both land here through the pager, so the send button
                // always targets the visible tab.
                selectedTab = position;
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        viewPager.setCurrentItem(0);
    }

    private void refreshCandyBalance() {
        candyText.setText(AccountHelper.getInstance().getCandyTotal());
    }

    private void bindClickListeners() {
        rechargeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recharge area only closes this dialog; no recharge screen is opened from
                // this listener.
                dismissDialog();
            }
        });
        
        sendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendClicked();
            }
        });
        
        // The outer container dismisses on tap, while the inner back panel's empty listener takes
        // taps inside the panel so they do not reach it.
        containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevent propagation
            }
        });
    }

    private void onSendClicked() {
        // A tab with no stored choice gives null, so sending before selecting shows the prompt and
        // does nothing else.
        GiftListModel selectedGift = selectedGifts.get(giftKeyPrefix + selectedTab);
        if (selectedGift == null) {
            ToastUtils.showError(getContext(), "请选择礼物");
            return;
        }
        
        LogUtils.debug("选择礼物" + selectedGift.getId() + selectedGift.getName());
        
        // Index 0 is the classic tab, which goes through the cost checks; any other index is the
        // backpack tab and is sent with no candy check.
        if (selectedTab == 0) {
            // The custom-amount entry is never stored in the map, so this branch only catches a
            // stored gift whose id is "-1".
            if (selectedGift.getId().equals("-1")) {
                ToastUtils.showError(getContext(), "请选择礼物");
            } else {
                sendOrConfirm(selectedGift);
            }
        } else {
            sendGift(selectedGift);
        }
    }

    private void sendOrConfirm(GiftListModel gift) {
        // With a checker set, only affordability is tested and large classic gifts skip the
        // confirmation step.
        if (balanceChecker != null) {
            if (!balanceChecker.canAfford(gift.getCandyCost())) {
                showInsufficientDialog();
                return;
            }
        } else {
            if (Integer.parseInt(AccountHelper.getInstance().getCandyTotal()) < gift.getCandyCost()) {
                showInsufficientDialog();
                return;
            }
            // Reached only after the balance test passes, so the confirmation appears only for
            // gifts the account can pay for.
            if (gift.getCandyCost() >= LARGE_GIFT_COST) {
                confirmLargeGift(gift);
                return;
            }
        }
        sendGift(gift);
    }

    private void sendGift(final GiftListModel gift) {
        showLoading();
        // The gift id is sent as a string with a fixed quantity of "1".
        new GiftApi().sendGift(targetUid, gift.getId() + "", "1",
                this, new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        hideLoading();
                        // Success notifies the listener with the gift, then either shows a toast
                        // or, when the gift has an SVGA animation, posts an SvgaShowEvent with its
                        // id, name and URL.
                        if (response.body().OK()) {
                            if (giftSendListener != null) {
                                giftSendListener.onGiftSelected(gift);
                            }
                            if (TextUtils.isEmpty(gift.getSvgaImage())) {
                                ToastUtils.showSuccess(context, "发送礼物:" + gift.getName());
                            } else {
                                SvgaShowEvent event = new SvgaShowEvent();
                                event.setId(gift.getId());
                                event.setName(gift.getName());
                                event.setSvgaUrl(gift.getSvgaImage());
                                EventBus.getDefault().post(event);
                            }
                            // VIP info is refreshed in the background after each successful send;
                            // the dialog is dismissed without waiting for it.
                            refreshVipInfo();
                            dismissDialog();
                        } else {
                            // Result code 4009 is treated as a candy shortfall and opens the
                            // recharge dialog; any other failure shows the server message.
                            if (response.body().code == 4009) {
                                showInsufficientDialog();
                            } else {
                                ToastUtils.showInfo(context, response.body().msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        hideLoading();
                        ToastUtils.showNetworkError(context);
                    }
                });
    }

    private void confirmLargeGift(final GiftListModel gift) {
        MessageDialog dialog = new MessageDialog();
        // Both classic gifts and custom amounts reach this confirmation; the gift passed in
        // decides which request follows.
        dialog.showConfirm(context,
                "系统检测到您将赠送大额礼物给予主播,请确认主播是否以约炮/色情/加微信等诈骗涉黄为导向的诱导消费,系统提醒您合理消费",
                "已知晓风险,还要送");
        dialog.setCallback(new MessageDialog.ChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                // Only choice 1 sends; any other choice closes the prompt with nothing sent and
                // the dialog left open.
                if (choice == 1) {
                    // Id "-1" marks a custom amount built in onResult, which goes out as a tip of
                    // its candy cost instead of a gift.
                    if (gift.getId().equals("-1")) {
                        sendCandyGift(gift.getCandyCost() + "");
                    } else {
                        sendGift(gift);
                    }
                }
            }
        });
    }

    private void showRedPacketDialog() {
        new RedPacketDialog2(context, this).show();
    }

    @Override
    public void onResult(final String amount) {
        // Without a target uid an error toast is shown and nothing is sent.
        if (!TextUtils.isEmpty(targetUid)) {
            try {
                // A non-numeric amount throws here and is caught below, so nothing is sent and no
                // message appears.
                int cost = Integer.parseInt(amount);
                
                if (balanceChecker != null) {
                    if (!balanceChecker.canAfford(cost)) {
                        showInsufficientDialog();
                        return;
                    }
                } else {
                    if (Integer.parseInt(AccountHelper.getInstance().getCandyTotal()) < cost) {
                        showInsufficientDialog();
                        return;
                    }
                }
                
                // Unlike sendOrConfirm, the large-amount confirmation applies here whether or not
                // a balance checker is set. For example, "6000" passes the balance test, is
                // confirmed, then goes to sendCandyGift("6000").
                if (cost >= LARGE_GIFT_COST) {
                    GiftListModel gift = new GiftListModel();
                    gift.setId("-1");
                    // The cost is parsed from the same string again; the id "-1" routes the
                    // confirmed choice to sendCandyGift.
                    gift.setCandyCost(Integer.parseInt(amount));
                    confirmLargeGift(gift);
                } else {
                    sendCandyGift(amount);
                }
            } catch (Exception e) {
                // Ignore
            }
        } else {
            ToastUtils.showInfo(context, "网络异常， 打赏失败");
        }
    }

    private void sendCandyGift(final String amount) {
        // Requests go through GiftRequester, which reports either success or a shortfall through
        // the callback set below.
        GiftRequester requester = new GiftRequester(context);
        requester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {
                if (giftSendListener != null) {
                    // The listener receives the amount string through onGiftMessage instead of a
                    // GiftListModel.
                    giftSendListener.onGiftMessage(amount);
                }
                dismissDialog();
            }
            
            @Override
            public void onInsufficientBalance() {
                showInsufficientDialog();
            }
        });
        requester.sendTip(targetUid, amount);
    }

    /**
     * Fetches the current account's diamond VIP info and stores it through AppPreferences only
     * when the result code is OK; failures change nothing.
     */
    private void refreshVipInfo() {
        new UserInfoPresenter().fetchDiamondVip(
                AccountHelper.getInstance().getAccountId(), this,
                new JsonCallback<LzyResponse<DiamondVipModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DiamondVipModel>> response) {
                        if (response.body().OK()) {
                            AppPreferences.updateVipInfo(response.body().data);
                        }
                    }
                });
    }

    public ProgressDialog showLoading() {
        return showLoadingWithMessage("加载中");
    }

    public ProgressDialog showLoadingWithMessage(String message) {
        // The progress dialog is created only when none exists; hideLoading clears the field, so
        // each show after a hide builds a new one.
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(context, message);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (progressDialog != null) {
            try {
                progressDialog.setMessage(message);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return progressDialog;
    }

    public void hideLoading() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Clearing the field after dismiss makes the next showLoading create a fresh
                // dialog.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showInsufficientDialog() {
        // Every shortfall path opens the recharge dialog and closes this one.
        RechargeDialogHelper.showRechargeDialog(context);
        dismissDialog();
    }

    public void setGiftSendListener(GiftActionListener listener) {
        this.giftSendListener = listener;
    }

    /**
     * When set, it replaces the stored candy total for balance checks and disables the
     * confirmation for large classic gifts.
     */
    public void setBalanceChecker(GiftCostChecker checker) {
        this.balanceChecker = checker;
    }

    private void dismissDialog() {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tab fragments go with the dialog.
        fragmentManager.beginTransaction().remove(contentHost).commitAllowingStateLoss();
    }

    /** Shows the dialog's content as its view, so that the tab fragments find the dialog's view pager. */
    public static class ContentHost extends Fragment {
        /**
         * Set in setupTabs before the host is added; onCreateView returns this existing view
         * instead of inflating one.
         */
        private View content;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return content;
        }
    }
}
