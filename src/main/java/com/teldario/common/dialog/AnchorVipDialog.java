/*
 * Full-screen confirmation dialog whose views are bound in onCreate, so setToast and setYesText
 * need the dialog to have been created first, because they use fields set there. The yes button
 * dismisses and then notifies the listener registered through setListener. The no button and a tap
 * on the content area only dismiss. Touches outside the window do not cancel it.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;

public class AnchorVipDialog extends Dialog {
    private TextView yesText;
    private TextView noText;
    private TextView toastText;
    private RelativeLayout contentLayout;
    /**
     * Optional; when it is null, the yes button still closes the dialog.
     */
    private VipDialogListener listener;

    public AnchorVipDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.yl_anchor_vip_dialog);
        setCanceledOnTouchOutside(false);
        yesText = this.findViewById(R.id.tv_yes);
        noText = this.findViewById(R.id.tv_no);
        contentLayout = this.findViewById(R.id.rl_content);
        toastText = this.findViewById(R.id.tv_toast);
        // Window attributes are changed after setContentView, widening the window to fill the
        // screen in both directions.
        WindowManager.LayoutParams parms = this.getWindow().getAttributes();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(parms);
        bindListeners();
    }

    private void bindListeners() {
        yesText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismiss runs before onConfirm, so the listener is called while the
                        // dialog is already closing.
                        dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        noText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
        // A tap on the content area closes the dialog exactly like the no button.
        contentLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }

    /**
     * Precondition: onCreate must have run, or toastText is still null here.
     */
    public void setToast(String toast) {
        toastText.setText(toast);
    }

    /**
     * Same precondition as setToast; the parameter shadows the field, so this.yesText is the view.
     */
    public void setYesText(String yesText) {
        this.yesText.setText(yesText);
    }

    public void setListener(VipDialogListener listener) {
        this.listener = listener;
    }

    public interface VipDialogListener {
        void onConfirm();

        void onCancel();
    }
}
