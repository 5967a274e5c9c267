package com.teldario.common.pay.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.pay.model.detailed.BaseEarningsModel;
import com.teldario.common.pay.model.detailed.BasePayDetailsModel;
import com.teldario.common.pay.model.detailed.BaseWithdrawalModel;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.SortedMaps;

import java.util.Map;
import java.util.TreeMap;

/**
 * 资金明细
 */

public class FundDetailPresenter extends BasePresenter {

    /**
     * Loads spending details without a filter_date, so only what signParams adds is sent. Success
     * and failure both reach the view, through presenterViewModel or presenterViewNetError.
     */
    public void loadPayDetails(Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();

        // The parameters sit in a TreeMap, so signParams always receives them in key order.
        // Anything put into the map after this call is not part of what gets signed.
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<BasePayDetailsModel>>get(ApiUrls.create().spendingDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<BasePayDetailsModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BasePayDetailsModel>> response) {
                        // A reply the server marks as not OK is shown with the server's own
                        // message. It is not treated as a network failure.
                        if (response.body().OK()) {
                            LogUtils.log("支出");
                            presenterViewModel(response.body().data);
                        } else {
                            presenterViewNetError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BasePayDetailsModel>> response) {
                        // The base handler runs first. The view then gets the fixed network error
                        // text, whatever the cause was.
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**
     * Earnings for the given filter_date. Success and errors are routed to the view the same way
     * as in loadPayDetails.
     */
    public void loadEarnings(String filterDate, Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("filter_date", filterDate);

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<BaseEarningsModel>>get(ApiUrls.create().earningsDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<BaseEarningsModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseEarningsModel>> response) {
                        if (response.body().OK()) {
                            presenterViewModel(response.body().data);
                        } else {
                            presenterViewNetError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseEarningsModel>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**
     * Withdrawals for the given filter_date. Success and errors are routed to the view the same
     * way as in loadPayDetails.
     */
    public void loadWithdrawals(String filterDate, Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("filter_date", filterDate);

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<BaseWithdrawalModel>>get(ApiUrls.create().withdrawalDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<BaseWithdrawalModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BaseWithdrawalModel>> response) {
                        if (response.body().OK()) {
                            LogUtils.log("支出");
                            presenterViewModel(response.body().data);
                        } else {
                            presenterViewNetError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BaseWithdrawalModel>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }
}
