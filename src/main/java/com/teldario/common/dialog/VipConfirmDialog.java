/*
 * A full-screen confirmation Dialog built from yl_vip_dialog. onCreate sets the content and finds
 * the views. It then stretches the window to the parent's size and attaches the click listeners.
 * tv_yes calls the VipCallback and then dismisses, while tv_no and taps on rl_content only
 * dismiss. The toast text is set from outside through setToastText.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;

public class VipConfirmDialog<T> extends Dialog {

    private TextView toastView;
    private TextView yesView;
    private TextView noView;
    private RelativeLayout contentLayout;

    private VipCallback callback;

    public VipConfirmDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_vip_dialog);
        setCanceledOnTouchOutside(false);

        yesView = findViewById(R.id.tv_yes);
        noView = findViewById(R.id.tv_no);
        contentLayout = findViewById(R.id.rl_content);

        toastView = findViewById(R.id.tv_toast);


        // Both dimensions are set to MATCH_PARENT after setContentView, so the window fills its
        // parent instead of wrapping its content.
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        bindListeners();
    }

    private void bindListeners() {
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    // The callback runs before dismiss, while the dialog is still showing.
                    callback.onConfirm();
                }
                dismiss();
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * toastView is assigned in onCreate, which runs when the dialog is first created or shown.
     * Calling this earlier throws a NullPointerException.
     */
    public void setToastText(String toast) {
        toastView.setText(toast);
    }


    public void setCallback(VipCallback callback) {
        this.callback = callback;
    }

    public static interface VipCallback {
        void onConfirm();

    }


}
