/*
 * Full-screen dialog for choosing between a text message and a video and submitting the choice.
 * messageText and videoText act as a two-way toggle kept by updateTypeSelection, which also shows
 * the input box only in text mode. onCreate starts in text mode. The submit button checks the
 * toggle and the input, passes a type code and the text to the OnSubmitListener, then dismisses. A
 * tap on the content area dismisses without submitting.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;
import com.teldario.common.utils.ToastUtils;

public class CrowdSendDialog extends Dialog {
    private RelativeLayout contentLayout;
    private TextView titleText;
    private EditText valueEdit;
    private TextView messageText;
    private TextView videoText;
    private TextView submitView;
    /**
     * Without a listener, the submit button does nothing and the dialog stays open.
     */
    private OnSubmitListener listener;

    public CrowdSendDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.yl_crowd_send_dialog);
        messageText = this.findViewById(R.id.tv_message);
        videoText = this.findViewById(R.id.tv_video);
        titleText = this.findViewById(R.id.tv_title);
        valueEdit = this.findViewById(R.id.et_value);
        submitView = this.findViewById(R.id.tv_submit);
        contentLayout = this.findViewById(R.id.rl_content);
        // Both dimensions are set to MATCH_PARENT so the layout covers the whole screen.
        WindowManager.LayoutParams parms = this.getWindow().getAttributes();
        parms.width = WindowManager.LayoutParams.MATCH_PARENT;
        parms.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(parms);
        // Starting in text mode makes the selected state match the visible input box before any
        // tap.
        updateTypeSelection(getContext(), true);
        bindListeners();
    }

    private void bindListeners() {
        messageText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateTypeSelection(getContext(), true);
                    }
                });
        videoText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        updateTypeSelection(getContext(), false);
                    }
                });
        contentLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });

        submitView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // An empty input is rejected only in text mode. In video mode the box
                            // is hidden, but whatever text it holds is still passed along.
                            if (messageText.isSelected()
                                    && TextUtils.isEmpty(valueEdit.getText().toString())) {
                                ToastUtils.showWarning(getContext(), "请输入内容");
                                return;
                            }
                            // type is 0 when the text option is selected and 1 otherwise, so
                            // choosing video with an empty box gives onSubmit(1, "").
                            listener.onSubmit(
                                    !messageText.isSelected() ? 1 : 0, valueEdit.getText().toString());
                            // Dismiss happens only after the hand-off; the warning path returns
                            // early and keeps the dialog open.
                            dismiss();
                        }
                    }
                });
    }

    /**
     * The selected flag and the text color move together: the chosen option turns white and the
     * other takes color_title_nor. isText is a Boolean, so a null argument would throw on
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

    /**
     * Overloads Dialog.setTitle with a String parameter, so a String argument resolves here and
     * sets the layout's title view. It needs onCreate to have bound titleText.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        void onSubmit(int type, String text);
    }
}
