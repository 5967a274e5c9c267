/*
 * The same text-or-video chooser as CrowdSendDialog, built on ClickableViewDialog from the shared
 * yl_crowd_send_dialog layout, with no submit listener or input check. createContentView binds the
 * views and starts in text mode. show builds the dialog on the first call and reuses it
 * afterwards. Taps on the two options switch the selection and keep the dialog open, while taps on
 * submit or the content area dismiss it.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldario.common.R;

public class SendTypeDialog {
    private RelativeLayout contentLayout;
    private TextView titleText;
    private EditText valueEdit;
    private TextView messageText;
    private TextView videoText;
    private TextView submitText;
    /**
     * Created on the first show and kept, so the selected option survives between shows.
     */
    private ClickableViewDialog dialog;

    public void show(final Context context) {
        if (dialog == null) {
            View view = createContentView(context);
            dialog =
                    new ClickableViewDialog(
                            context,
                            view,
                            new int[] {R.id.tv_message, R.id.tv_video, R.id.tv_submit, R.id.rl_content},
                            false,
                            false,
                            Gravity.CENTER);
            dialog.setListener(
                    new ClickableViewDialog.DialogClickListener() {
                        @Override
                        public void onClick(ClickableViewDialog dialog, View view) {
                            // Option taps return early to keep the dialog open; tv_submit and
                            // rl_content fall through to dismiss.
                            int id = view.getId();
                            if (id == R.id.tv_message) {
                                updateTypeSelection(context, true);
                                return;
                            }
                            if (id == R.id.tv_video) {
                                updateTypeSelection(context, false);
                                return;
                            }
                            SendTypeDialog.this.dialog.dismiss();
                        }
                    });
        }
        // Outside the null check, so a later call shows the same dialog and views again.
        dialog.show();
    }

    private View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yl_crowd_send_dialog, null);

        titleText = view.findViewById(R.id.tv_title);
        messageText = view.findViewById(R.id.tv_message);
        videoText = view.findViewById(R.id.tv_video);
        submitText = view.findViewById(R.id.tv_submit);
        valueEdit = view.findViewById(R.id.et_value);
        contentLayout = view.findViewById(R.id.rl_content);

        // Text mode is set before the view is attached, so the visible input matches the selected
        // option.
        updateTypeSelection(context, true);

        return view;
    }

    /**
     * The chosen option is selected and turns white, the other takes color_title_nor, and the
     * input is visible only in text mode. isText is a Boolean, so a null argument would throw on
     * unboxing.
     */
    private void updateTypeSelection(Context context, Boolean isText) {
        if (isText) {
            messageText.setSelected(true);
            messageText.setTextColor(context.getResources().getColor(R.color.color_white));
            videoText.setSelected(false);
            videoText.setTextColor(context.getResources().getColor(R.color.color_title_nor));
            valueEdit.setVisibility(View.VISIBLE);
        } else {
            messageText.setSelected(false);
            messageText.setTextColor(context.getResources().getColor(R.color.color_title_nor));
            videoText.setSelected(true);
            videoText.setTextColor(context.getResources().getColor(R.color.color_white));
            valueEdit.setVisibility(View.GONE);
        }
    }
}
