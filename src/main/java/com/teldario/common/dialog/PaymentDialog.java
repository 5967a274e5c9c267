/*
 * Lets the user pick a payment method from up to three rows and passes the chosen PayTypeModel to
 * a PayTypeListener when the pay button is tapped. onCreate, which runs when the dialog is first
 * shown, finds the views, wires the clicks and hides all rows. setPayTypes must be called after
 * onCreate, because it stores the list, preselects its first entry and shows rows according to
 * their status. Row taps update the check icons and the selection, and the pay button dismisses
 * the dialog before calling the listener.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;
import com.teldario.common.pay.model.PayTypeModel;

import java.util.List;

/**
 * Payment picker. Each row maps to the entry of payTypes with its pay type (1 Alipay, 2 WeChat,
 * 3 UnionPay), and onPay receives the model of the last tapped row.
 */
public class PaymentDialog extends Dialog implements View.OnClickListener {
    private LinearLayout zhifuLayout;
    private LinearLayout weixinLayout;
    private LinearLayout yinlianLayout;
    private ImageView zhifuIcon;
    private ImageView wxIcon;
    private ImageView yinlianIcon;
    private Button payButton;
    private TextView clickText;
    private PayTypeListener listener;
    private List<PayTypeModel> payTypes;
    private PayTypeModel selectedPayType;
    private int selectedType = 1;

    public PaymentDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_payment);
        initViews();
        bindClicks();
        // Every row starts hidden; only setPayTypes makes any of them visible again.
        zhifuLayout.setVisibility(View.GONE);
        weixinLayout.setVisibility(View.GONE);
        yinlianLayout.setVisibility(View.GONE);

    }

    private void initViews() {
        zhifuIcon = findViewById(R.id.iv_choice_zhifu);
        wxIcon = findViewById(R.id.iv_choice_wx);
        yinlianIcon = findViewById(R.id.iv_choice_yinlian);
        payButton = findViewById(R.id.btn_pay);
        zhifuLayout = findViewById(R.id.btn_pay_zhifu);
        weixinLayout = findViewById(R.id.btn_pay_weixin);
        yinlianLayout = findViewById(R.id.btn_pay_yinlian);
        clickText = findViewById(R.id.tv_click);
    }

    private void bindClicks() {
        zhifuLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        yinlianLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each row picks the entry with its pay type. Tapping a row whose type is not in the list
        // keeps the previous selection. payTypes must already be set.
        if (id == R.id.btn_pay_zhifu) {
            // resetIcons runs first, so only the tapped row shows the active icon.
            resetIcons();
            zhifuIcon.setBackgroundResource(R.drawable.login_choose_act);
            selectedType = 1;
            if (findPayType(1) != null) {
                selectedPayType = findPayType(1);
            }
        } else if (id == R.id.btn_pay_weixin) {
            resetIcons();
            wxIcon.setBackgroundResource(R.drawable.login_choose_act);
            if (findPayType(2) != null) {
                selectedPayType = findPayType(2);
            }
            selectedType = 2;
        } else if (id == R.id.btn_pay_yinlian) {
            resetIcons();
            yinlianIcon.setBackgroundResource(R.drawable.login_choose_act);
            if (findPayType(3) != null) {
                selectedPayType = findPayType(3);
            }
            selectedType = 3;
        } else if (id == R.id.btn_pay) {
            // Without a listener the pay button does nothing and the dialog stays open.
            // selectedPayType is null if setPayTypes was never called or received an empty list.
            if (listener != null) {
                dismiss();
                listener.onPay(selectedPayType);
            }
        }
    }


    /**
     * Scans the list in order and returns the first model whose type matches, so a later entry
     * with the same type is never chosen; returns null when nothing matches.
     */
    private PayTypeModel findPayType(int payType) {
        for (PayTypeModel model : payTypes) {
            if (model.getPayType() == payType) {
                return model;
            }
        }
        return null;
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getClickText() {
        return clickText;
    }

    private void resetIcons() {
        zhifuIcon.setBackgroundResource(R.drawable.login_choose_nor);
        wxIcon.setBackgroundResource(R.drawable.login_choose_nor);
        yinlianIcon.setBackgroundResource(R.drawable.login_choose_nor);
    }


    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    /**
     * The first entry is preselected whatever its status, even when its row stays hidden. Only
     * types 1 and 2 change row visibility: status "1" shows the row, any other value hides it, and
     * getStatus must not return null. Other types leave the rows as they are. Example: [type 2
     * status "1", type 1 status "0"] selects the type 2 model, shows the WeChat row and hides the
     * Alipay row.
     */
    public void setPayTypes(List<PayTypeModel> payTypes) {
        this.payTypes = payTypes;
        for (int i = 0; i < payTypes.size(); i++) {
            PayTypeModel model = payTypes.get(i);
            if (i == 0) {
                selectedPayType = model;
            }
            switch (model.getPayType()) {  //    1支付宝  2 微信
                case 1:
                    if (model.getStatus().equals("1")) {
                        zhifuLayout.setVisibility(View.VISIBLE);
                    } else {
                        zhifuLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (model.getStatus().equals("1")) {
                        weixinLayout.setVisibility(View.VISIBLE);
                    } else {
                        weixinLayout.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    }

    public interface PayTypeListener {
        void onPay(PayTypeModel payType);
    }
}
