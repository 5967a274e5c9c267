/*
 * Wraps the gift network calls for one caller. loadGifts fetches the gift list, puts the entry
 * from GiftEventModel.getRed() first, splits the list into pages of eight and hands them to the
 * GiftsLoadedCallback. sendTip and sendGiftItem post a tip or a single gift and report through the
 * SendCallback. On a success code, both send paths refresh the stored VIP info and call
 * onSendSuccess; on code 4009 they call onInsufficientBalance. Callbacks are read only when a
 * response arrives, so they need to be set before then to be seen.
 */
package com.teldario.common.gift.send;

import android.content.Context;

import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.mvp.user.UserInfoPresenter;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftRequester {

    /**
     * Null unless setGiftsCallback was called; with no callback, the loaded pages are dropped
     * without notice.
     */
    private GiftsLoadedCallback giftsCallback;
    private Context context;
    private SendCallback sendCallback;

    public GiftRequester(Context context){
        this.context=context;
    }

    /**
     * 加载礼物数据
     */
    public void loadGifts(){
        GiftEventModel.loadData(this,new JsonCallback<GiftEventModel>() {
            @Override
            public void onSuccess(Response<GiftEventModel> response) {
                GiftEventModel body = response.body();
                // A missing or empty list shows a toast and never calls the callback, so a waiting
                // caller receives no pages.
                if (body != null && body.getData() != null && body.getData().size() > 0) {
                    List<GiftEventModel.DataBean> data = body.getData();
                    // Inserting at index 0 shifts every server gift right by one, so the first
                    // page holds the inserted entry plus seven gifts.
                    data.add(0,GiftEventModel.getRed());
                    ArrayList<ArrayList<GiftEventModel.DataBean>> pages = toPages(data);
                    if(giftsCallback !=null){
                        giftsCallback.onGiftsLoaded(pages);
                    }
                } else {
                    ToastUtils.showInfo(context, "礼物数据为空");
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<GiftEventModel> response) {
                super.onError(response);
                ToastUtils.showError(context,"礼物数据异常："+response.getException().getMessage());
            }
        });
    }

    /**
     * Groups items into consecutive pages of at most eight, keeping their order. A page joins the
     * result only when its first item arrives, so 8 items give one page with no trailing empty
     * page, 10 items give pages of 8 and 2, and an empty list gives no pages.
     */
    private ArrayList<ArrayList<GiftEventModel.DataBean>> toPages(List<GiftEventModel.DataBean> items){
        ArrayList<ArrayList<GiftEventModel.DataBean>> pages=new ArrayList<>();
        ArrayList<GiftEventModel.DataBean> page=new ArrayList<>();
        for (int i=0;i<items.size();i++){
            // contains uses list equality. The current page is already present after its first
            // item, and a fresh empty page never equals a filled earlier page, so each page is
            // added once.
            if(!pages.contains(page))pages.add(page);
            page.add(items.get(i));
            if(page.size()==8)page=new ArrayList<>();
        }
        return pages;
    }

    /**
     * 礼物加载完毕回到
     */
    public interface GiftsLoadedCallback{
        void onGiftsLoaded(ArrayList<ArrayList<GiftEventModel.DataBean>> gifts);
    }

    /**
     * Package-private, so only classes in this package, such as GiftSender, can register the load
     * callback.
     */
    void setGiftsCallback(GiftsLoadedCallback callback){
        giftsCallback=callback;
    }

    public void sendTip(String anchorId, String tip) {
        new GiftApi().sendRedEnvelope(AccountHelper.getInstance().getAccountId(), anchorId, tip,this,
                new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse> response) {
                        // There are three outcomes. Success refreshes the balance, shows a toast
                        // and notifies the callback; 4009 only calls onInsufficientBalance, with
                        // no toast; any other code shows the server message as an error toast.
                        if (response.body().code == LzyResponse.BASECODE_OK) {
                            refreshBalance();
                            ToastUtils.showSuccess(context,"打赏成功");
                            if(sendCallback!=null){
                                sendCallback.onSendSuccess();
                            }
                        } else if(response.body().code == 4009){
                            if(sendCallback!=null){
                                sendCallback.onInsufficientBalance();
                            }
                        }else {
                            ToastUtils.showError(context,response.body().msg);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse> response) {
                        super.onError(response);
                    }
                });
    }

    public void setSendCallback(SendCallback callback){
        sendCallback =callback;
    }


    /**
     * 打赏发送结果回调
     */
    public interface SendCallback{
        void onSendSuccess();
        void onInsufficientBalance();
    }


    public void sendGiftItem(String anchorId, GiftEventModel.DataBean gift) {
        // The quantity is always sent as "1", so each call sends one gift.
        new GiftApi().sendGift(anchorId,
                String.valueOf(gift.getId()), "1",this,
                new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<LzyResponse> response) {
                        // Same code handling as sendTip, except that the success toast names the
                        // gift and other codes show an info toast.
                        if (response.body().code == LzyResponse.BASECODE_OK) {
                            //刷新数据
                            refreshBalance();
                            ToastUtils.showSuccess(context,"发送礼物:"+gift.getName());
                            if(sendCallback!=null){
                                sendCallback.onSendSuccess();
                            }
                        } else if(response.body().code == 4009){
                            if(sendCallback!=null){
                                sendCallback.onInsufficientBalance();
                            }
                        }else {
                            ToastUtils.showInfo(context,response.body().msg);
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse> response) {
                        super.onError(response);
                        ToastUtils.showWarning(context,"网络异常");
                    }
                });
    }

    /**
     * Fire-and-forget: an OK response replaces the stored VIP info through
     * AppPreferences.updateVipInfo, and no result is passed back to the send callbacks.
     */
    private void refreshBalance(){
        new UserInfoPresenter().fetchDiamondVip(AccountHelper.getInstance().getAccountId(),this,
                new JsonCallback<LzyResponse<DiamondVipModel>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LzyResponse<DiamondVipModel>> response) {
                if(response.body().OK()){
                    AppPreferences.updateVipInfo(response.body().data);
                }
            }
        });
    }
}
