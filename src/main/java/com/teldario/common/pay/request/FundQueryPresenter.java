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
 * 资金查询
 */

public class FundQueryPresenter extends BasePresenter {

    /**
     * Date-filtered spending query. Unlike FundDetailPresenter.loadPayDetails, this always sends
     * filter_date.
     */
    public void loadPayDetailsByDate(String filterDate, Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("filter_date", filterDate);

        // Keys reach signParams already sorted by the TreeMap. filter_date must be in the map
        // before this call, or it is left out of what is signed.
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<BasePayDetailsModel>>get(ApiUrls.create().spendingDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<BasePayDetailsModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BasePayDetailsModel>> response) {
                        // A not-OK reply passes the server message to the view. Transport failures
                        // arrive through onError instead.
                        if (response.body().OK()) {
                            LogUtils.log("支出");
                            presenterViewModel(response.body().data);
                        } else {
                            presenterViewNetError(response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<BasePayDetailsModel>> response) {
                        // The base handler runs first, then the view gets the same fixed text for
                        // every transport failure.
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**
     * Earnings for filter_date, with results and errors going to the view as in the other loaders
     * here.
     */
    public void loadEarningsByDate(String filterDate, Object tag) {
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
     * Sends the same request as loadEarningsByDate, but the caller's callback gets the response
     * directly. presenterViewModel and presenterViewNetError are never called, so the caller
     * handles the OK check and any errors itself.
     */
    public void loadEarningsWithCallback(String filterDate, Object tag, JsonCallback<LzyResponse<BaseEarningsModel>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("filter_date", filterDate);

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse<BaseEarningsModel>>get(ApiUrls.create().earningsDetailUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Withdrawals for filter_date, reported to the view the same way as the other loaders.
     */
    public void loadWithdrawalsByDate(String filterDate, Object tag) {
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
