/*
 * Full-screen notice dialog with a single close image. Outside touches do not cancel it, and the
 * close image dismisses it.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.teldario.common.R;

public class AnchorWarningDialog extends Dialog {
    private ImageView closeImage;

    public AnchorWarningDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_anchor_warning);
        setCanceledOnTouchOutside(false);
        closeImage = this.findViewById(R.id.iv_close);
        // Both width and height are set to MATCH_PARENT after the content is set, so the layout
        // fills the screen.
        WindowManager.LayoutParams parms = this.getWindow().getAttributes();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(parms);
        bindListeners();
    }

    /**
     * The close image is the only view given a listener, and it simply dismisses.
     */
    private void bindListeners() {
        closeImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
    }
}
