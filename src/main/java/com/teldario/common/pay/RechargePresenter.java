/*
 * Runs a purchase from choosing a pay method to tracking the order. startRecharge loads the pay
 * methods for this presenter's order type, or reuses a cached list, and shows PaymentDialog. A
 * first recharge skips the dialog and pays with Alipay directly. Choosing a method submits a
 * preorder for that type, and a successful reply goes to PayHandler; the order number it returns
 * starts CheckOrderStatusService. The async callbacks share the cached payTypes, the orderParam
 * from the latest startRecharge, isVipOrder for the agreement wording, and the latest orderNo.
 */
package com.teldario.common.pay;

import android.app.Activity;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.teldario.common.dialog.PaymentDialog;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.callback.StringCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.model.enums.OrderTypeEnum;
import com.teldario.common.model.event.RechargeAgreeEvent;
import com.teldario.common.pay.model.PayTypeModel;
import com.teldario.common.pay.request.PayRequestPresenter;
import com.teldario.common.service.CheckOrderStatusService;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RechargePresenter {
    private final static String agreementUrl = "https://agreements.example/agreement/recharge_bean_agreement.html";
    private final static String fallbackAgreementUrl = "https://agreements.example/agreement/recharge_bean_agreement.html";

    /**
     * True for VIP and SVIP orders. It chooses the agreement title and the event code sent when
     * the agreement link is tapped.
     */
    private boolean isVipOrder;
    /**
     * Filled by the first successful load and never cleared, so later startRecharge calls show the
     * dialog without a new request.
     */
    private List<PayTypeModel> payTypes;
    private OrderTypeEnum orderType;
    private Activity activity;
    /**
     * Replaced on each startRecharge call and read only when a preorder is submitted after the
     * user picks a method.
     */
    private String orderParam;
    /**
     * Null when createPayOrder returned null, and that null is then passed to the status service.
     */
    private String orderNo;

    public RechargePresenter(Activity activity, OrderTypeEnum orderType) {
        this.activity = activity;
        this.orderType = orderType;
        isVipOrder = false;
    }

    public void startRecharge(String param) {
        orderParam = param;
        // With a cached list the branch below is skipped, so isVipOrder keeps the value set when
        // the list was loaded. That value matches because orderType is set only in the
        // constructor.
        if (payTypes != null && payTypes.size() > 0) {
            showPaymentDialog();
        } else {
            switch (orderType) {
                case TYPE_VIP:
                    isVipOrder = true;
                    loadVipPayTypes();
                    break;
                case TYPE_SVIP:
                    isVipOrder = true;
                    loadSvipPayTypes();
                    break;
                case TYPE_DIAMOND:
                    isVipOrder = false;
                    loadDiamondPayTypes();
                    break;
                case TYPE_FIRST_RECARGE:
                    isVipOrder = false;
                    //直接走支付宝支付哟
                    payWithSelectedType(PayTypeModel.getAlipayModel());
                    break;
            }
        }
    }

    /**
     * The three loaders differ only in which PayRequestPresenter request they send.
     */
    private void loadDiamondPayTypes() {
        new PayRequestPresenter().loadPayTypes(this,new JsonCallback<LzyResponse<List<PayTypeModel>>> () {
            @Override
            public void onSuccess(Response<LzyResponse<List<PayTypeModel>>> response) {
                // The reply must be OK and hold at least one method. An OK reply with an empty
                // list shows the server's msg as an error.
                if (response.body().OK() && response.body().data.size() > 0) {
                    payTypes = response.body().data;
                    showPaymentDialog();
                } else {
                    ToastUtils.showError(activity, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<PayTypeModel>>> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void loadVipPayTypes() {
        new PayRequestPresenter().loadVipPayTypes(this,new JsonCallback<LzyResponse<List<PayTypeModel>>> () {
            @Override
            public void onSuccess(Response<LzyResponse<List<PayTypeModel>>> response) {
                // Same handling as loadDiamondPayTypes, for VIP pay methods.
                if (response.body().OK() && response.body().data.size() > 0) {
                    payTypes = response.body().data;
                    showPaymentDialog();
                } else {
                    ToastUtils.showError(activity, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<PayTypeModel>>> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void loadSvipPayTypes() {
        new PayRequestPresenter().loadSvipPayTypes(this,new JsonCallback<LzyResponse<List<PayTypeModel>>> () {
            @Override
            public void onSuccess(Response<LzyResponse<List<PayTypeModel>>> response) {
                // Same handling again, for SVIP pay methods.
                if (response.body().OK() && response.body().data.size() > 0) {
                    payTypes = response.body().data;
                    showPaymentDialog();
                } else {
                    ToastUtils.showError(activity, response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<PayTypeModel>>> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void showPaymentDialog() {
        PaymentDialog dialog = new PaymentDialog(activity);
        dialog.show();
        // VIP and SVIP orders show the membership agreement title; diamond orders show the
        // recharge agreement title.
        String agreementTitle = isVipOrder ? "《VIP会员服务协议》" : "《充值服务协议》" ;
        dialog.getClickText().setText(agreementTitle);
        dialog.setPayTypes(payTypes);
        // Each tap on a method submits a new preorder; nothing here stops repeated taps.
        dialog.setListener(new PaymentDialog.PayTypeListener() {
            @Override
            public void onPay(PayTypeModel model) {
                payWithSelectedType(model);
            }
        });
        dialog.getClickText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知打开服务协议
                RechargeAgreeEvent event = new RechargeAgreeEvent();
                // Code 1 marks the VIP agreement and 0 the recharge agreement, following
                // isVipOrder.
                event.setCode(isVipOrder?1:0);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Dispatches on the presenter's orderType, not on anything in the chosen model.
     */
    private void payWithSelectedType(PayTypeModel selectedModel) {
        switch (orderType) {
            case TYPE_VIP:
                payVip(selectedModel);
                break;
            case TYPE_SVIP:
                paySvip(selectedModel);
                break;
            case TYPE_DIAMOND:
                payDiamond(selectedModel);
                break;
            case TYPE_FIRST_RECARGE:
                payFirstRecharge(selectedModel);
                break;
        }
    }

    private void payDiamond(final PayTypeModel selectedModel) {
        // The model's type name is sent as the pay type and is later compared by PayHandler
        // against its pay type codes.
        new PayRequestPresenter().submitDiamondPreorder(selectedModel.getTypeName(),orderParam,this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    // The body is parsed here only to read OK and msg; the raw string is passed on
                    // so PayHandler can parse it into the bean for the chosen method.
                    SimpleResponse resp = GsonUtils.fromJson(response.body(), SimpleResponse.class);
                    if (resp.OK()) {
                        createOrderAndPay(selectedModel,response.body(),OrderTypeEnum.TYPE_DIAMOND);
                    } else {
                        ToastUtils.showError(activity, resp.msg);
                    }
                } else {
                    // A reply with no body is treated like a network failure.
                    ToastUtils.showNetworkError(activity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void payVip(final PayTypeModel selectedType) {
        // Same flow as payDiamond, using the VIP preorder request.
        new PayRequestPresenter().submitVipPreorder(selectedType.getTypeName(),orderParam,this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    SimpleResponse resp = GsonUtils.fromJson(response.body(), SimpleResponse.class);
                    if (resp.OK()) {
                        createOrderAndPay(selectedType,response.body(),OrderTypeEnum.TYPE_VIP);
                    } else {
                        ToastUtils.showError(activity, resp.msg);
                    }
                } else {
                    ToastUtils.showNetworkError(activity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }

    private void paySvip(final PayTypeModel selectedType) {
        // Same flow as payDiamond, using the SVIP preorder request.
        new PayRequestPresenter().submitSvipPreorder(selectedType.getTypeName(),orderParam,this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    SimpleResponse resp = GsonUtils.fromJson(response.body(), SimpleResponse.class);
                    if (resp.OK()) {
                        createOrderAndPay(selectedType,response.body(),OrderTypeEnum.TYPE_SVIP);
                    } else {
                        ToastUtils.showError(activity, resp.msg);
                    }
                } else {
                    ToastUtils.showNetworkError(activity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }


    private void payFirstRecharge(final PayTypeModel selectedModel) {
        // Same flow as payDiamond, using the first-recharge preorder request; here the model is
        // always the fixed Alipay model.
        new PayRequestPresenter().submitFirstRechargePreorder(selectedModel.getTypeName(),orderParam,this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    SimpleResponse resp = GsonUtils.fromJson(response.body(), SimpleResponse.class);
                    if (resp.OK()) {
                        createOrderAndPay(selectedModel,response.body(),OrderTypeEnum.TYPE_FIRST_RECARGE);
                    } else {
                        ToastUtils.showError(activity, resp.msg);
                    }
                } else {
                    ToastUtils.showNetworkError(activity);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showNetworkError(activity);
            }
        });
    }


    /**
     * The parameter orderType shadows the field and is final so the anonymous callback can read
     * it. Alipay success starts the status check again, while failure stops the service.
     */
    private void createOrderAndPay(PayTypeModel selectedModel,String respBody,final OrderTypeEnum orderType) {
        PayHandler handler = new PayHandler(activity);
        // Set before createPayOrder so the Alipay task sees it when it finishes.
        handler.setCallback(new PayHandler.PayCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    checkOrderStatus(orderType);
                } else {
                    checkLatestOrderStatus();
                }
            }
        });
        orderNo = handler.createPayOrder(selectedModel.getTypeName(), respBody);
        // Runs right after the request starts, whatever the result, so WeChat orders are also
        // tracked even though they never call the callback. It also runs when orderNo is null.
        checkOrderStatus(orderType);
    }


    /**
     * After release() the activity is null, so this does nothing.
     */
    public void checkOrderStatus(OrderTypeEnum orderTypeEnum) {
        // After release() the Activity is null and the service is not started.
        if(activity != null) {
            CheckOrderStatusService.start(activity, orderNo, orderTypeEnum);
        }
    }
    
    /**
     * Called when Alipay reports failure, to stop the service that createOrderAndPay started.
     */
    public void checkLatestOrderStatus() {
        CheckOrderStatusService.stop(activity);
    }


    /**
     * Only the Activity reference is cleared. payTypes, orderNo and requests already sent remain,
     * and their callbacks still run.
     */
    public void release() {
        activity = null;
    }
}
