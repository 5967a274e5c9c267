// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview), not served by Maven Central:
// the picker is a plain Dialog (centred with isDialog, at the bottom otherwise) whose wheels are
// android.widget.NumberPicker. A custom layout (setLayoutRes) gets the wheels put into the view
// tagged "optionspicker" (android:tag), or appended at its end when there is none.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    public static final String TAG_SUBMIT = "submit";
    public static final String TAG_CANCEL = "cancel";
    public static final String TAG_WHEELS = "optionspicker";

    protected Context context;
    protected PickerOptions mPickerOptions;
    protected LinearLayout wheelsLayout;
    private Dialog mDialog;
    private View rootView;
    private OnDismissListener onDismissListener;
    protected View clickView;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the content: the custom layout, or a title bar with cancel / title / submit. */
    protected void initViews() {
        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setGravity(Gravity.CENTER);
        wheelsLayout.setBackgroundColor(mPickerOptions.bgColorWheel);
        if (mPickerOptions.layoutRes != 0) {
            rootView = LayoutInflater.from(context).inflate(mPickerOptions.layoutRes, null);
            View holder = rootView.findViewWithTag(TAG_WHEELS);
            if (holder instanceof ViewGroup) {
                ((ViewGroup) holder).addView(wheelsLayout, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (rootView instanceof ViewGroup) {
                ((ViewGroup) rootView).addView(wheelsLayout);
            }
            if (mPickerOptions.customListener != null) {
                mPickerOptions.customListener.customLayout(rootView);
            }
        } else {
            // The title bar is built in code from TextViews tagged "cancel" and "submit".
            // Android-PickerView inflates it from its own layout resource with buttons.
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(context);
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            TextView cancel = barText(mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, 16);
            cancel.setTag(TAG_CANCEL);
            TextView title = barText(mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, mPickerOptions.textSizeTitle);
            title.setGravity(Gravity.CENTER);
            TextView submit = barText(mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, 16);
            submit.setTag(TAG_SUBMIT);
            bar.addView(cancel);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(submit);
            root.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(wheelsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView = v;
                    returnData();
                    dismiss();
                }
            });
            rootView = root;
        }
    }

    private TextView barText(String text, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Sends the current wheel values to the select listener. */
    public abstract void returnData();

    public void show() {
        if (mDialog == null) {
            // This stub always shows the picker in a Dialog, and isDialog only chooses its
            // gravity. Android-PickerView uses a Dialog only when isDialog is set, and otherwise
            // adds the picker view to the activity's content.
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setGravity(mPickerOptions.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
            mDialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(android.content.DialogInterface dialog) {
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(BasePickerView.this);
                    }
                }
            });
        }
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            // Dismisses at once. Android-PickerView plays an exit animation before removing a
            // non-dialog picker.
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public boolean isDialog() {
        return mPickerOptions.isDialog;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
