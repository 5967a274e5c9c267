/*
 * Plain dialog with the yl_dialog_privacy layout that a touch outside does not cancel. Taps on the
 * yes and no views forward to an AgreementDialog.PrivacyCallback set through setListener; the
 * dialog does not dismiss itself on either tap, so closing it is left to that callback or its
 * owner.
 */
package com.teldario.common.dialog.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;
import com.teldario.common.dialog.AgreementDialog;

public class PrivacyDialog extends Dialog {

    /**
     * Read at tap time, so it can be set before or after the dialog is shown; while it is null
     * both taps do nothing.
     */
    private AgreementDialog.PrivacyCallback listener;
    private TextView yesView, noView, contentView, secondaryView;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yl_dialog_privacy);
        setCanceledOnTouchOutside(false);
        contentView = findViewById(R.id.tv_argument_content);
        setupContent();
        yesView = findViewById(R.id.tv_yes);
        noView = findViewById(R.id.tv_no);
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });

        noView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
    }

    public void setListener(AgreementDialog.PrivacyCallback listener) {
        this.listener = listener;
    }

    private void setupContent() {
    }

    public static interface PrivacyListener {

        void onAgree();

        void onRefuse();

        void onClose();

    }

}
