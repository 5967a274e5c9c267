/*
 * A LinearLayout inflates a fixed tab layout into itself and exposes the title text and the
 * background container, so callers can set the label and restyle the tab. Every constructor calls
 * initView, so both child references exist before any other method can run.
 */
package com.teldario.common.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldario.common.R;

public class ChargeTabView extends LinearLayout {

    private TextView titleTextView;
    private LinearLayout llTextBg;
    public ChargeTabView(Context context) {
        super(context);
        initView();
    }

    public ChargeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChargeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ChargeTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated children to this view and returns this
        // view, so the lookups below search the new children.
        View inflate = inflate(getContext(), R.layout.view_charge_tabbar,this);
        titleTextView = inflate.findViewById(R.id.tv_tab_title);
        llTextBg = inflate.findViewById(R.id.ll_text_bg);

    }

    public void setTitle(String title){
        // String.valueOf turns a null title into the text "null" rather than passing null to
        // setText.
        titleTextView.setText(String.valueOf(title));
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public LinearLayout getLlTextBg() {
        return llTextBg;
    }
}
