/*
 * Sends the gift-related HTTP requests: fetching the gift list, sending a red envelope and
 * consuming a gift. Each method puts its arguments into a key-sorted TreeMap and passes it to
 * HttpManager.signParams. The returned map becomes the query parameters of an OkGo GET request.
 * That request is tagged with the caller's object so pending requests can be cancelled together by
 * that tag. Results arrive only through the supplied JsonCallback.
 */
package com.teldario.common.gift.api;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.gift.GiftModel;
import com.teldario.common.utils.SortedMaps;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 礼物相关接口
 */
public class GiftApi {

    /**
     * Fire-and-forget variant: its callback discards a successful result and only passes errors on
     * to JsonCallback's default handling.
     */
    public void getGiftList(Object tag) {
        getGiftList(tag, new JsonCallback<LzyResponse<List<GiftModel>>>() {

            @Override
            public void onSuccess(Response<LzyResponse<List<GiftModel>>> response) {
            }

            @Override
            public void onError(Response<LzyResponse<List<GiftModel>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取礼物列表
     */
    public void getGiftList(Object tag, final JsonCallback<LzyResponse<List<GiftModel>>> callBack) {
        // No request-specific parameters are added; only what signParams returns is sent.
        TreeMap<String, String> params = new TreeMap<String, String>();
        Map<String, String> paramsMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<List<GiftModel>>>get(ApiUrls.create().giftEventListUrl())
                .params(paramsMap)
                .tag(tag)
                .execute(callBack);
    }


    /**
     * 发送红包
     */
    public void sendRedEnvelope(String userId, String anchorId, String money, Object tag, final JsonCallback<LzyResponse> callBack) {
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("account_id", userId);
        params.put("anchor_account_id", anchorId);
        params.put("red_envelope", money);
        // All three values are sent as the strings given, with no parsing or range check here.
        Map<String, String> paramsMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse>get(ApiUrls.create().sendRedEnvelopeUrl())
                .params(paramsMap)
                .tag(tag)
                .execute(callBack);
    }


    /**
     * 消费接口
     */
    public void sendGift(String anchorId, String giftId, String amount, Object tag, final JsonCallback<LzyResponse> callBack) {
        // SortedMaps.newSortedMap supplies the TreeMap that signParams receives here, in place of
        // a direct constructor call.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("anchor_account_id", anchorId);
        params.put("event_id", giftId);
        params.put("gift_amount", amount);
        Map<String, String> paramsMap = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse>get(ApiUrls.create().consumeGiftUrl())
                .params(paramsMap)
                .tag(tag)
                .execute(callBack);
    }
}
