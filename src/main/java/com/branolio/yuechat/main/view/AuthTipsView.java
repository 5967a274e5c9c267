/*
 * LinearLayout that adds one TextView at construction and shows an authentication-progress title
 * in it. getAuthTipsContainer returns this view itself, so children added through it appear after
 * the title.
 */
package com.branolio.yuechat.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldario.common.AppPreferences;

public class AuthTipsView extends LinearLayout {

    private TextView titleView;


    private LinearLayout authTipsContainer;

    public AuthTipsView(Context context) {
        super(context);
        init();
    }

    public AuthTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinearLayout getAuthTipsContainer() {
        return authTipsContainer;
    }

    private void checkContext() {
        getContext();
    }

    private void init() {
        // 标题（认证进度提示）
        titleView = new TextView(getContext());
        addView(titleView);
        authTipsContainer = this;
    }


    public void setTitleString(int authStatus) {
        // A stored perfect-info status of exactly 1 selects the "(1/2)" text; any other value
        // selects "(0/2)".
        if(AppPreferences.getAccountInfo().getPerfectInfoStatus()!=1){
            titleView.setText("(0/2)立即认证真颜主播,立即赚钱~");
        }else {
            titleView.setText("(1/2)立即认证真颜主播,立即赚钱~");
        }

    }
}
