/*
 * Drives sending gifts and tips to one anchor from an Activity. showGiftDialog loads the gift
 * pages once through GiftRequester, caches them and opens a GiftPopupWindow. Choosing a gift in
 * the popup leads to a gift send; for female accounts, the red-packet option opens a
 * RedPacketDialog2, whose entered amount comes back through onResult. Every send first checks the
 * balance, using the optional GiftCostChecker or else the account's candy total, and opens the
 * recharge dialog when the balance is short. Costs of 5000 or more need confirmation, and results
 * reach the GiftSendListener.
 */
package com.teldario.common.gift.send;

import android.app.Activity;
import android.text.TextUtils;

import com.teldario.common.dialog.MessageDialog;
import com.teldario.common.dialog.RechargeDialogHelper;
import com.teldario.common.dialog.RedPacketDialog2;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.gift.view.GiftPopupWindow;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 礼物发送实现类
 */
public class GiftSender implements RedPacketDialog2.RedPacketCallback {


    /**
     * Inclusive limit: a cost of 5000 asks for confirmation, while 4999 is sent directly.
     */
    private static final int LARGE_GIFT_THRESHOLD=5000;


    private Activity activity;
    private String anchorId;
    /**
     * Pages cached from the first successful load; later showGiftDialog calls reuse them without a
     * new request.
     */
    private ArrayList<ArrayList<GiftEventModel.DataBean>> gifts;
    /**
     * Non-null while the popup is shown; showDialog returns early while it is set, so only one
     * popup opens at a time.
     */
    private GiftPopupWindow giftDialog;
    private GiftSendListener listener;
    private GiftCostChecker costChecker;

    public GiftSender(Activity context, String anchorId){
        activity=context;
        this.anchorId=anchorId;
    }

    /**
     * 显示礼物对话框
     */
    public void showGiftDialog() {
        // While gifts is null, each call starts a new load; if the load fails or returns an empty
        // list, gifts stays null and no dialog opens.
        if(gifts ==null){
            GiftRequester requester = new GiftRequester(activity);
            requester.setGiftsCallback(new GiftRequester.GiftsLoadedCallback() {
                @Override
                public void onGiftsLoaded(ArrayList<ArrayList<GiftEventModel.DataBean>> gifts) {
                    GiftSender.this.gifts = gifts;
                    showDialog(GiftSender.this.activity, GiftSender.this.anchorId, GiftSender.this.gifts);
                }
            });
            requester.loadGifts();
        }else{
            showDialog(activity, anchorId, gifts);
        }
    }

    /**
     * 显示礼物对话框
     *
     * @param activity
     * @param anchorId
     * @param gifts
     */
    private void showDialog(Activity activity, String anchorId, ArrayList<ArrayList<GiftEventModel.DataBean>> gifts) {
        if(giftDialog !=null)return;
        giftDialog = GiftPopupWindow.show(activity, anchorId, gifts, new GiftPopupWindow.GiftSelectListener() {
            @Override
            public void onRedPacketSelected() {
                // Only female accounts get the red-packet path; for other accounts this selection
                // does nothing.
                if(AccountHelper.getInstance().isFemale()){
                    dismissDialog();
                    showRedPacketDialog();
                }
            }

            @Override
            public void onGiftSubmit(GiftEventModel.DataBean gift) {
                // Male accounts cannot submit gifts from this popup.
                if(AccountHelper.getInstance().isMale())return;

                if(gift == null){
                    ToastUtils.showInfo(activity, "请选择礼物哦!");
                }else{
                    sendGift(gift);
                }
            }
        });
    }

    /**
     * 发送礼物
     * @param gift
     */
    private void sendGift(final GiftEventModel.DataBean gift){
        //如果有校验器，先验证花豆数量，再发送
        if(costChecker !=null){
            if(!costChecker.canAfford(gift.getCandyCost())){
                showInsufficientCandy();
                return;
            }
        }else{//简单的花豆校验
            // getCandyTotal must hold a plain integer string for parseInt to succeed.
            int balanceCandy=Integer.parseInt(AccountHelper.getInstance().getCandyTotal());
            if(balanceCandy<gift.getCandyCost()){
                showInsufficientCandy();
                return;
            }
        }
        //大额礼物二次确认
        if(gift.getCandyCost()>=LARGE_GIFT_THRESHOLD){
            // The popup stays open here; dispatchGift closes it only if the user confirms.
            confirmLargeGift(gift);
            return;
        }
        dismissDialog();
        GiftRequester requester = new GiftRequester(activity);
        requester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {
                if(listener !=null){
                    listener.onGiftSend(gift);
                }
            }

            @Override
            public void onInsufficientBalance() {
                showInsufficientCandy();
            }
        });
        dispatchGift(gift);
    }

    /**
     * Closes the popup before sending. dismissDialog does nothing once giftDialog is null, so
     * calling it again after sendGift has already done so has no further effect.
     */
    private void dispatchGift(final GiftEventModel.DataBean gift){
        dismissDialog();
        GiftRequester requester = new GiftRequester(activity);
        requester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {
                if(listener !=null){
                    listener.onGiftSend(gift);
                }
            }

            @Override
            public void onInsufficientBalance() {
                showInsufficientCandy();
            }
        });
        requester.sendGiftItem(anchorId, gift);
    }


    /**
     * 显示打赏确认对话框
     */
    private void showRedPacketDialog(){
        new RedPacketDialog2(activity, this).show();
    }

    @Override
    public void onResult(String value) {
        // Without an anchor id, the tip is refused before the amount is parsed.
        if(TextUtils.isEmpty(anchorId)){
            ToastUtils.showInfo(activity, "网络异常， 打赏失败");
            return;
        }

        try {
            // A non-numeric amount throws here and lands in the catch block, which shows the
            // failure toast.
            int cost=Integer.parseInt(value);
            //验证花豆
            if(costChecker !=null){
                if(!costChecker.canAfford(cost)){
                    showInsufficientCandy();
                    return;
                }
            }else{
                int balance=Integer.parseInt(AccountHelper.getInstance().getCandyTotal());
                if(balance<cost){
                    showInsufficientCandy();
                    return;
                }
            }

            //大额打赏二次确认
            if(cost>=LARGE_GIFT_THRESHOLD){
                // A synthetic gift with id -1 carries the tip amount through confirmLargeGift,
                // which uses that id to send a tip instead of a gift. For example, entering 6000
                // ends in sendTip("6000") once the user confirms.
                GiftEventModel.DataBean gift=new GiftEventModel.DataBean();
                gift.setId(-1);
                gift.setCandyCost(Integer.parseInt(value));
                confirmLargeGift(gift);
            }else{//小额打赏直接走
                sendTip(value);
            }
        } catch (Exception e) {
            ToastUtils.showInfo(activity, "打赏失败");
        }
    }



    /**
     * 发送打赏
     * @param tip
     */
    private void sendTip(String tip){
        // Unlike dispatchGift, this does not close the popup; the red-packet path already closed
        // it before the red-packet dialog opened.
        GiftRequester requester = new GiftRequester(activity);
        requester.setSendCallback(new GiftRequester.SendCallback() {
            @Override
            public void onSendSuccess() {
                if (listener != null) {
                    listener.onTipSend(tip);
                }
            }

            @Override
            public void onInsufficientBalance() {
                showInsufficientCandy();

            }
        });
        requester.sendTip(anchorId, tip);
    }

    /**
     * 弹出充值界面
     */
    private void showInsufficientCandy() {
        // Closing the popup first also resets giftDialog, so a later showGiftDialog call can open
        // the popup again.
        dismissDialog();
        RechargeDialogHelper.showRechargeDialog(activity);
    }

    private void confirmLargeGift(final GiftEventModel.DataBean gift) {
        MessageDialog messageDialog=new MessageDialog();

        messageDialog.showConfirm(activity,
                "系统检测到您将赠送大额礼物给予主播,请确认主播是否以约炮/色情/加微信等诈骗涉黄为导向的诱导消费,系统提醒您合理消费",
                "已知晓风险,还要送");

        messageDialog.setCallback(new MessageDialog.ChoiceCallback() {
            @Override
            public void onChoice(int option) {
                // Only option 1 goes ahead; any other choice drops the send without any message.
                if (option == 1) {
                    if (gift.getId() == -1) {
                        sendTip(String.valueOf(gift.getCandyCost()));
                    } else {
                        dispatchGift(gift);
                    }
                }
            }
        });
    }

    /**
     * 关闭礼物对话框
     */
    private void dismissDialog() {
        if (giftDialog !=null) {
            // Nulling the field after slideOut lets showDialog open a new popup later.
            giftDialog.slideOut();
            giftDialog = null;
        }
    }


    /**
     * 设置打赏、发送礼物回调
     */
    public void setListener(GiftSendListener listener) {
        this.listener = listener;
    }


    /**
     * 设置参数校验器
     * @param checker
     */
    public void setCostChecker(GiftCostChecker checker){
        this.costChecker=checker;
    }
}
