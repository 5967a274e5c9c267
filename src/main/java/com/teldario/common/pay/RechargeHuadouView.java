/*
 * A RelativeLayout that fills itself from common_recharge_huadou_view only when built with
 * attributes, as happens when it is inflated from XML. The one-argument constructor leaves it
 * empty.
 */
package com.teldario.common.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.teldario.common.R;

public class RechargeHuadouView extends RelativeLayout {


    public RechargeHuadouView(Context context) {
        super(context);
    }

    public RechargeHuadouView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_recharge_huadou_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


}
