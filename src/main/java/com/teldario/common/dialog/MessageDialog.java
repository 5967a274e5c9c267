/*
 * Shows a centred message dialog with one or two buttons and reports the choice as 0 for tv_no and
 * 1 for tv_yes. show builds the ClickableViewDialog only on its first call, so the message, button
 * texts and one-button layout from that call stay in place when later calls reshow it. Every show*
 * helper passes a null minus text to show and differs only in the yes text, the button count and
 * the callback. The callback and contentClickDismisses are read when a click happens, so setters
 * take effect even after the dialog exists.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldario.common.R;

public class MessageDialog {

    private ClickableViewDialog dialog;
    private TextView messageView;
    private TextView yesView;
    private TextView noView;
    private View lineView;
    private ChoiceCallback callback;
    /**
     * When false, taps on rl_content are ignored entirely. When true, they close the dialog
     * without reporting a choice.
     */
    private boolean contentClickDismisses = true;
    public void show(Context context, String msg, String minusText, String plusText, boolean onlyOneButton, ChoiceCallback callback) {
        // A null argument keeps the previously stored callback instead of clearing it;
        // setCallback(null) clears it.
        if (callback != null) {
            this.callback = callback;
        }

        if (dialog == null) {
            View root = LayoutInflater.from(context).inflate(R.layout.yl_message_dialog, null);
            messageView = root.findViewById(R.id.tv_message);
            yesView = root.findViewById(R.id.tv_yes);
            noView = root.findViewById(R.id.tv_no);
            lineView = root.findViewById(R.id.v_line);
            // Hides the minus button and its divider, leaving only tv_yes.
            if (onlyOneButton) {
                noView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            // Null or empty texts keep the label from the layout, which the helpers that pass ""
            // or null rely on.
            if (!TextUtils.isEmpty(minusText)) {
                noView.setText(minusText);
            }
            if (!TextUtils.isEmpty(plusText)) {
                yesView.setText(plusText);
            }
            messageView.setText(msg);
            dialog = new ClickableViewDialog(context, root, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    int id = view.getId();
                    // Checked before dismiss, so a blocked content tap leaves the dialog open.
                    if (!contentClickDismisses && id == R.id.rl_content) {
                        return;
                    }
                    // Allowed rl_content taps also reach this point; they close the dialog but
                    // call no onChoice.
                    MessageDialog.this.dialog.dismiss();
                    if (id == R.id.tv_no) {
                        if (MessageDialog.this.callback != null) {
                            MessageDialog.this.callback.onChoice(0);
                        }
                    } else if (id == R.id.tv_yes) {
                        if (MessageDialog.this.callback != null) {
                            MessageDialog.this.callback.onChoice(1);
                        }
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Two buttons with the layout's default yes label; any callback stored earlier stays in
     * effect.
     */
    public void showMessage(Context context, String msg) {
        showConfirm(context, msg, "");
    }

    public void showConfirm(Context context, String msg, String plusText) {
        show(context, msg, null, plusText, false, null);
    }

    public void showWithCallback(Context mContext, String msg, ChoiceCallback callback) {
        showConfirmWithCallback(mContext, msg, null, callback);
    }

    public void showConfirmWithCallback(Context context, String msg, String plusText, ChoiceCallback callback) {
        show(context, msg, null, plusText, false, callback);
    }

    /**
     * One button with the layout's default label.
     */
    public void showOkMessage(Context context, String msg) {
        showSingleButton(context, msg, "");
    }

    public void showOkWithCallback(Context context, String msg, ChoiceCallback callback) {
        showSingleButtonWithCallback(context, msg, "", callback);
    }

    public void showSingleButton(Context context, String msg, String plusText) {
        show(context, msg, null, plusText, true, null);
    }

    public void showSingleButtonWithCallback(Context context, String msg, String plusText, ChoiceCallback callback) {
        show(context, msg, null, plusText, true, callback);
    }





    public void setCallback(ChoiceCallback callback) {
        this.callback = callback;
    }
    /**
     * flg must be non-null, since it is unboxed into the boolean field.
     */
    public void setContentClickDismisses(Boolean flg) {
        this.contentClickDismisses = flg;
    }


    public static interface ChoiceCallback {
        void onChoice(int index);
    }

}
