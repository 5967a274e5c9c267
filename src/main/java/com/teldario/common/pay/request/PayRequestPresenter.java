package com.teldario.common.pay.request;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.http.ApiUrls;
import com.teldario.common.http.HttpManager;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.callback.StringCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.mvp.BasePresenter;
import com.teldario.common.pay.model.PayListModel;
import com.teldario.common.pay.model.PayTypeModel;
import com.teldario.common.pay.model.RechargeRecordModel;
import com.teldario.common.utils.DeviceUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.SortedMaps;
import com.teldario.common.utils.UmengHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests for recharge lists, pay types, preorders, order status and Alipay auth. Methods without
 * a callback argument report to the view. Methods that take a callback leave all handling to the
 * caller.
 */
public class PayRequestPresenter extends BasePresenter {

    /**
     * 钻石支付列表
     *
     * @param tag
     */
    public void loadPayList(Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<List<PayListModel>>>get(ApiUrls.create().diamondRechargeTypeUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<List<PayListModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<PayListModel>>> response) {
                        if (response.body().OK()) {
                            ArrayList<PayListModel> list = (ArrayList<PayListModel>) response.body().data;
                            presenterViewArrayList(list);
                        } else {
                            // Unlike the fund presenters, a not-OK reply here gives the view the
                            // server code as well as the message.
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<PayListModel>>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }

    /**
     * 钻石充值-支付方式
     *
     * @param tag
     */
    public void loadPayTypes(Object tag, JsonCallback<LzyResponse<List<PayTypeModel>>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<List<PayTypeModel>>>get(ApiUrls.create().diamondPayTypeUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Diamond preorder. Besides pay_type and type_id, it sends channel, install date and device
     * number. The reply stays a raw String for the callback to parse. The VIP, S-member and
     * first-recharge methods below build the same five parameters and differ only in the URL.
     */
    public void submitDiamondPreorder(String payType, String typeId, Object tag, StringCallback callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("pay_type", payType);
        params.put("type_id", typeId);
        params.put("channel", UmengHelper.getChannel());
        params.put("install_date", AppPreferences.getInstallTime());
        params.put("device_no", DeviceUtils.getDeviceNo());

        // All five keys are added before signing, because signParams only sees what is in the map
        // at this point.
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<String>get(ApiUrls.create().diamondPreorderUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
/**
     * VIP充值-支付方式
     *
     * @param tag
     */
    public void loadVipPayTypes(Object tag, JsonCallback<LzyResponse<List<PayTypeModel>>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<List<PayTypeModel>>>get(ApiUrls.create().vipPayTypeUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    public void submitVipPreorder(String payType, String typeId, Object tag, StringCallback callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("pay_type", payType);
        params.put("type_id", typeId);
        params.put("channel", UmengHelper.getChannel());
        params.put("install_date", AppPreferences.getInstallTime());
        params.put("device_no", DeviceUtils.getDeviceNo());

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<String>get(ApiUrls.create().vipPreorderUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
    /**
     * S会员充值-支付方式
     *
     * @param tag
     */
    public void loadSvipPayTypes(Object tag, JsonCallback<LzyResponse<List<PayTypeModel>>> callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<List<PayTypeModel>>>get(ApiUrls.create().sVipPayTypeUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    public void submitSvipPreorder(String payType, String typeId, Object tag, StringCallback callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("pay_type", payType);
        params.put("type_id", typeId);
        params.put("channel", UmengHelper.getChannel());
        params.put("install_date", AppPreferences.getInstallTime());
        params.put("device_no", DeviceUtils.getDeviceNo());

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<String>get(ApiUrls.create().sVipPreorderUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

  /**
     * 查询充值订单状态
     *
     * @param tag
     */
    public void loadOrderStatus(String orderNo, Object tag, JsonCallback<LzyResponse> callback) {
        // order_no is the only parameter. The callback uses the raw LzyResponse type, so data
        // arrives with no declared model type.
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("order_no", orderNo);

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<LzyResponse>get(ApiUrls.create().rechargeByOrderNoUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }
    /**
     * 充值记录
     *
     * @param tag
     */
    public void loadRechargeRecords(Object tag) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);

        OkGo.<LzyResponse<ArrayList<RechargeRecordModel>>>get(ApiUrls.create().rechargeListUrl())
                .params(signedParams)
                .tag(tag)
                .execute(new JsonCallback<LzyResponse<ArrayList<RechargeRecordModel>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ArrayList<RechargeRecordModel>>> response) {
                        if (response.body().OK()) {
                            // If an OK reply has null data, there are no records. An empty list is
                            // sent instead, so on success the view always receives a list and
                            // never null.
                            if (response.body().data == null) {
                                // 充值记录为空
                                ArrayList<RechargeRecordModel> list = new ArrayList<RechargeRecordModel>();
                                presenterViewArrayList(list);
                            } else {
                                presenterViewArrayList(response.body().data);
                            }
                        } else {
                            presenterViewError(response.body().code, response.body().msg);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ArrayList<RechargeRecordModel>>> response) {
                        super.onError(response);
                        presenterViewNetError("网络异常");
                    }
                });
    }
    /**
     * 首充
     *
     * @param payType
     * @param typeId
     * @param tag
     * @param callback
     */
    public void submitFirstRechargePreorder(String payType, String typeId, Object tag, StringCallback callback) {
        TreeMap<String, String> params = SortedMaps.newSortedMap();
        params.put("pay_type", payType);
        params.put("type_id", typeId);
        params.put("channel", UmengHelper.getChannel());
        params.put("install_date", AppPreferences.getInstallTime());
        params.put("device_no", DeviceUtils.getDeviceNo());

        Map<String, String> signedParams = HttpManager.getInstance().signParams(params);
        OkGo.<String>get(ApiUrls.create().firstRechargePreorderUrl())
                .params(signedParams)
                .tag(tag)
                .execute(callback);
    }

    /**
     * 支付宝认证
     *
     */
    public void startAlipayAuth(Activity activity) {
        Map<String, String> authInfoMap = new HashMap<>();
        authInfoMap.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state=init");
        OpenAuthTask task = new OpenAuthTask(activity);
        // The result is delivered to authCallback, which only logs it. Nothing is passed on to the
        // view.
        task.execute("__alipaysdkexample__", OpenAuthTask.BizType.AccountAuth, authInfoMap, authCallback, false);
    }

    /**
     * Field initializers run when the presenter is constructed. So authCallback is already set
     * before any call to startAlipayAuth, even though it is declared below that method.
     */
    final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {

        @Override
        public void onResult(int resultCode, String resultMsg, Bundle bundle) {
            LogUtils.log("结果码" + resultCode);
            LogUtils.log("结果码" + resultMsg);
            LogUtils.log("结果码" + PayRequestPresenter.bundleToString(bundle));
        }
    };


    /**
     * Writes one "key=>value" line per entry, each ending in a newline. For example, a bundle
     * holding k = 1 gives "k=>1\n". An empty bundle gives "", and a null bundle gives "null".
     */
    private static String bundleToString(Bundle bundle) {// 将Bundle对象打印出来
        if (bundle == null) {
            return "null";
        }

        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }

        return sb.toString();
    }



}
