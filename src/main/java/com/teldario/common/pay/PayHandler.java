/*
 * Starts a payment with Alipay, a WeChat mini program or WeChat Pay, chosen by the pay type code,
 * after parsing the server's preorder JSON into the matching bean. Alipay's payV2 runs on a
 * background AsyncTask, and its result reaches PayCallback on the main thread. The two WeChat
 * paths only send a request to WeChat and never call the callback here. The callback is read only
 * when the Alipay task finishes, so setting it before createPayOrder makes sure it is seen.
 */
package com.teldario.common.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.teldario.common.AppPreferences;
import com.teldario.common.model.PayResult;
import com.teldario.common.model.enums.V4PayTypeNameEnum;
import com.teldario.common.model.V4AliPayPreOrderBean;
import com.teldario.common.model.V4AppletPreOrderBean;
import com.teldario.common.model.WxRequestModel;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayHandler {

    private Activity activity;
    private PayCallback callback;

    public PayHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the order number as soon as the request is started, before payment completes. It
     * returns null when payType matches no known code or the bean's code is not 1. A null payType
     * throws at the first equals call.
     */
    public String createPayOrder(String payType, String responseBody) {
        if (payType.equals(V4PayTypeNameEnum.ALIPAY_SDK.getCode())) {                    //用户选择支付宝的支付方式，发起充值
            V4AliPayPreOrderBean aliRespBean = GsonUtils.fromJson(responseBody, V4AliPayPreOrderBean.class);
            if (aliRespBean.getCode() == 1) {
                // payV2 blocks until the Alipay flow ends, so it runs on the thread pool instead
                // of the main thread or the serial default executor.
                new AlipayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, aliRespBean.getData().getPay());
                return aliRespBean.getData().getOrderNo();
            }
        } else if (payType.equals(V4PayTypeNameEnum.APPLETS_PAY.getCode())) {
            V4AppletPreOrderBean appletRespBean = GsonUtils.fromJson(responseBody, V4AppletPreOrderBean.class);
            if (appletRespBean.getCode() == 1) {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, appletRespBean.getData().getAppid());
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = appletRespBean.getData().getUserName();
                req.path = appletRespBean.getData().getPath();
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxapi.sendReq(req);
                return  appletRespBean.getData().getOrder_no();
            }
        } else if (payType.equals(V4PayTypeNameEnum.WXPAY_SDK.getCode())) {
            WxRequestModel wxRespBean = GsonUtils.fromJson(responseBody, WxRequestModel.class);
            if (wxRespBean.getCode() == 1) {
                // If WeChat is missing, only a toast is shown, yet the order number is still
                // returned below.
                if (CommonUtils.isWeChatInstalled(activity)) {
                    new WxPayTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wxRespBean);
                } else {
                    ToastUtils.showInfo(activity, "您还未安装微信APP，无法使用微信支付");
                }
                return  wxRespBean.getData().getOrderNo();
            }
        }
        return null;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    private class AlipayTask extends AsyncTask<String, Integer, Map<String, String>> {

        @Override
        protected Map<String, String> doInBackground(String... params) {
            return requestAlipayPay(params);
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            handleAlipayResult(result);
        }

        protected Map<String, String> requestAlipayPay(String... params) {
            String payInfo = params[0];
            PayTask alipay = new PayTask(activity);
            // The true argument asks Alipay to show its own loading indicator while paying.
            Map<String, String> result = alipay.payV2(payInfo, true);
            return result;
        }

        protected void handleAlipayResult(Map<String, String> result) {
            super.onPostExecute(result);
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                if (callback != null) {
                    callback.onResult(true);
                }
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class WxPayTask extends AsyncTask<WxRequestModel, Integer, String> {
        @Override
        protected String doInBackground(WxRequestModel... params) {
            return sendWxPayRequest(params);
        }
        @Override
        protected void onPostExecute(String result) {
            onWxPayFinished(result);
        }

        protected String sendWxPayRequest(WxRequestModel... params) {
            WxRequestModel respBean = params[0];
            // Only the outer model is null-checked; getData() is used without a check.
            if (respBean != null) {
                WxRequestModel.DataBean dataBean = respBean.getData();
                // Created with no app id, then registered with the id from the preorder reply
                // before the request is sent.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, null);
                wxapi.registerApp(dataBean.getAppid());
                AppPreferences.saveWxAppId(dataBean.getAppid());  //微信appid
                PayReq req = new PayReq();
                req.appId = dataBean.getAppid();
                req.partnerId = dataBean.getPartnerid();
                req.prepayId = dataBean.getPrepayid();
                req.packageValue = dataBean.getPackageX();
                req.nonceStr = dataBean.getNoncestr();
                req.timeStamp = dataBean.getTimestamp();
                req.sign = dataBean.getSign();
                wxapi.sendReq(req);
            }
            // Nothing is returned, and onPostExecute does nothing more, so the outcome of WeChat
            // Pay is never reported through PayCallback.
            return null;
        }

        protected void onWxPayFinished(String result) {
            super.onPostExecute(result);
        }
    }

    /**
     * success is true only for Alipay status "9000"; it is not called for the WeChat paths.
     */
    public interface PayCallback{
        void onResult(boolean success);
    }

}
