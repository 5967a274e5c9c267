/*
 * Handles gifts and tips from a chat page for one room, and shows a GiftDialogFragment through the
 * given FragmentManager. onResult takes a tip amount from the red-packet dialog. Amounts of at
 * least LARGE_GIFT_COST go through a confirmation dialog before sendCandyGift, and smaller amounts
 * are sent straight away. giftDialog holds the dialog opened by showGiftDialog, and
 * dismissGiftDialog closes it and clears the field. The shared LoadingHelper base supplies the
 * activity and showLoading, and this presenter is passed as the request tag.
 */
package com.teldario.common.backpack.gift;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.R;
import com.teldario.common.backpack.gift2.GiftDialogFragment;
import com.teldario.common.base.LoadingHelper;
import com.teldario.common.dialog.MessageDialog;
import com.teldario.common.dialog.RechargeDialogHelper;
import com.teldario.common.dialog.RedPacketDialog2;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.gift.send.GiftRequester;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.mvp.user.UserInfoPresenter;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.ToastUtils;

/**
 * @Describe 聊天页面打赏处理器
 */
public class ChatGiftPresenter extends LoadingHelper implements RedPacketDialog2.RedPacketCallback {

    /**
     * Tip threshold for confirmation: "5000" asks first, while "4999" is sent at once.
     */
    private static final int LARGE_GIFT_COST = 5000;

    public FragmentManager fragmentManager;
    private String roomId;
    /**
     * Set only when showGiftDialog actually shows a dialog, so dismissGiftDialog closes only a
     * dialog this presenter opened.
     */
    private GiftDialogFragment giftDialog;

    public ChatGiftPresenter(Activity activity, FragmentManager fragmentManager, String roomId) {
        super(activity);
        this.fragmentManager = fragmentManager;
        this.roomId = roomId;
    }

    public void showGiftDialog() {
        GiftDialogFragment dialog = new GiftDialogFragment(activity, roomId);
        // Without a FragmentManager the dialog is built but never shown, and giftDialog keeps its
        // old value.
        if (fragmentManager != null) {
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style);
            dialog.setCancelable(true);
            dialog.show(fragmentManager, "ChatCustomGiftDialog");
            giftDialog = dialog;
        }
    }

    private void sendGift(GiftListModel model) {
        showLoading();
        // Sends a count of "1" of the gift to roomId, tagged with this presenter.
        new GiftApi().sendGift(roomId, String.valueOf(model.getId()),
                "1", this, new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The gift dialog is dismissed on every response, but user info is
                        // refreshed only when the body is OK.
                        dismissGiftDialog();
                        if (response.body().OK()) {
                            refreshUserInfo();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        dismissGiftDialog();
                    }
                });
    }

    private void showRedPacketDialog() {
        new RedPacketDialog2(activity, this).show();
    }

    /**
     * Needs a non-empty roomId, otherwise only a toast is shown. A tipAmount that is not an
     * integer throws in parseInt, is caught, and nothing is sent; a toast says the tip failed.
     */
    @Override
    public void onResult(String tipAmount) {
        if (!TextUtils.isEmpty(roomId)) {
            try {
                // For example, "6000" parses to 6000, which is at least 5000, so it takes the
                // confirmation path; "300" goes straight to sendCandyGift.
                int cost = Integer.parseInt(tipAmount);
                if (cost >= LARGE_GIFT_COST) {
                    GiftEventModel.DataBean giftInfo = new GiftEventModel.DataBean();
                    // The id -1 marks the entry as a plain tip; confirmLargeGift checks this id to
                    // route it back to sendCandyGift.
                    giftInfo.setId(-1);
                    giftInfo.setCandyCost(Integer.parseInt(tipAmount));
                    confirmLargeGift(giftInfo);
                } else {
                    sendCandyGift(tipAmount);
                }
            } catch (Exception e) {
                ToastUtils.showInfo(activity, "打赏失败");
            }
        } else {
            ToastUtils.showInfo(activity, "网络异常， 打赏失败");
        }
    }

    private void sendCandyGift(String tipAmount) {
        GiftRequester giftRequester = new GiftRequester(activity);
        // Both callbacks are empty, so a successful tip and a low-balance reply cause no further
        // action here.
        giftRequester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onInsufficientBalance() {

            }
        });
        giftRequester.sendTip(roomId, tipAmount);
    }

    private void refreshUserInfo() {
        UserInfoPresenter infoPresenter = new UserInfoPresenter();
        // Fetches diamond VIP data for the current account and stores it in AppPreferences when
        // the body is OK; failures are not handled here.
        infoPresenter.fetchDiamondVip(AccountHelper.getInstance().getAccountId(), this,
                new JsonCallback<LzyResponse<DiamondVipModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<DiamondVipModel>> response) {
                        if (response.body().OK()) {
                            AppPreferences.updateVipInfo(response.body().data);
                        }
                    }
                });
    }

    private void showInsufficientDialog() {
        dismissGiftDialog();
        RechargeDialogHelper.showRechargeDialog(activity);
    }

    private void confirmLargeGift(GiftEventModel.DataBean gift) {
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.showConfirm(activity,
                "系统检测到您将赠送大额礼物给予主播,请确认主播是否以约炮/色情/加微信等诈骗涉黄为导向的诱导消费,系统提醒您合理消费",
                "已知晓风险,还要送");
        messageDialog.setCallback(new MessageDialog.ChoiceCallback() {
            @Override
            public void onChoice(int choice) {
                // Only choice 1 sends; any other choice drops the gift. An id other than -1 sends
                // nothing even when confirmed.
                if (choice == 1) {
                    if (gift.getId() == -1) {
                        sendCandyGift(String.valueOf(gift.getCandyCost()));
                    }
                }
            }
        });
    }

    private void dismissGiftDialog() {
        // The null check and reset make repeated calls harmless.
        if (giftDialog != null) {
            giftDialog.dismiss();
            giftDialog = null;
        }
    }
}
