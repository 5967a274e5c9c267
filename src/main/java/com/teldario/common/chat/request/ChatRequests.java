/*
 * Sends chat-related GET requests: updating the chat price, applying for a gift and applying for a
 * red envelope. Each method fills a sorted map of parameters and has HttpManager sign it. It then
 * issues the request through OkGo with the caller's tag, which OkGo uses to group requests for
 * cancellation, and hands the parsed response to the supplied JsonCallback.
 */
package com.teldario.common.chat.request;

import com.lzy.okgo.OkGo;
import com.teldario.common.gift.model.ApplyGiftModel;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

/**
 * 聊天界面接口请求
 */

public class ChatRequests extends BasePresenter {

    /**
     * 修改价格
     */
    public void submitPrice(int priceType, String price, Object tag, JsonCallback<SimpleResponse> callback) {
        // Keys are kept sorted before signing; the signed map returned by signParams, not params,
        // is what gets sent.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        // priceType travels as its decimal string, while price is sent exactly as the caller
        // formatted it.
        params.put("price_type", String.valueOf(priceType));
        params.put("price", price);
        Map<String, String> signParams = HttpManager.getInstance().signParams(params);
        OkGo.<SimpleResponse>get(ApiUrls.create().updateChatPriceUrl())
                .params(signParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 礼物申请
     */
    public void applyGift(String account, String eventId,
                          Object tag, JsonCallback<LzyResponse<ApplyGiftModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("customer_account_id", account);
        params.put("event_id", eventId);
        Map<String, String> signParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<ApplyGiftModel>>get(ApiUrls.create().applyForGiftUrl())
                .params(signParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 红包领取
     */
    public void sendAmount(String account, String amount, Object tag,
                           JsonCallback<LzyResponse<ApplyGiftModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("customer_account_id", account);
        params.put("amount", amount);
        Map<String, String> signParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<ApplyGiftModel>>get(ApiUrls.create().applyForRedEnvelopeUrl())
                .params(signParams)
                .tag(tag)
                .execute(callback);
    }
}
