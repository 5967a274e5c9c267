/*
 * A plain Dialog for a privacy prompt that forwards taps on tv_yes and tv_no to a PrivacyCallback.
 * The views are looked up in onCreate, after setContentView. Neither button closes the dialog
 * itself, so the callback owner decides when to dismiss it.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;

public class PrivacyDialog extends Dialog {

    private TextView yesView;
    private TextView noView;

    private PrivacyCallback callback;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_dialog_privacy);
        // Touches outside the window do not cancel it, so the prompt has to be answered through
        // the buttons.
        setCanceledOnTouchOutside(false);
        yesView = findViewById(R.id.tv_yes);
        noView = findViewById(R.id.tv_no);

        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callback is read at tap time, so setCallback may be called either before or
                // after the dialog is shown.
                if(callback != null){
                    callback.onAgree();
                }
            }
        });
        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null){
                    callback.onDisagree();
                }
            }
        });
    }

    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    public static interface PrivacyCallback {
        void onAgree();
        void onDisagree();
    }

}
