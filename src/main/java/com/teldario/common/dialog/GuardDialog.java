/*
 * Builds, once per instance, a centred dialog asking whether to spend a given price on one guard
 * item, with the price and the count shown in red. On its first call, show inflates the layout,
 * which captures titleView, and binds the text. It then wraps the view in a ClickableViewDialog
 * whose tv_no, tv_yes and rl_back views are clickable. Every click dismisses the dialog, and only
 * tv_yes goes on to call the callback's onConfirm.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldario.common.R;

public class GuardDialog {

    private ClickableViewDialog dialog;
    private GuardCallback callback;
    private TextView titleView;

    /**
     * The text is bound only on the first call. Later calls reshow the dialog with the first
     * price and isMale.
     */
    public void show(Context context, String price, Boolean isMale) {
        if (dialog == null) {
            // Must run before bindGuardText, which writes into the titleView set here.
            View root = inflateView(context);
            bindGuardText(context, price, isMale);
            dialog = new ClickableViewDialog(context, root, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_back}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    GuardDialog.this.dialog.dismiss();
                    int id = view.getId();
                    // tv_no and rl_back only close the dialog.
                    if(id == R.id.tv_no){

                    }else if(id == R.id.tv_yes){
                        if(callback != null){
                            callback.onConfirm();
                        }
                    }
                }
            });
        }
        dialog.show();
    }

    private View inflateView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.yl_guard_dialog, null);
        titleView = root.findViewById(R.id.tv_title);
        return root;
    }

    /**
     * price and isMale must be non-null, because price.length() and the unboxing of isMale would
     * throw on null.
     */
    private void bindGuardText(Context context, String price, Boolean isMale) {
        String content = "是否愿意消费" + price + "花豆，购买1个守护符守护" + (isMale ? "他" : "她");
        // Only the first occurrence of price in the sentence gets the red span.
        int start = content.indexOf(price);
        // Only the single character "1" of this marker is coloured. For price "520" the price
        // starts at index 6 and its span covers 6 to 9. The marker starts at 14, so the second
        // span covers 14 to 15.
        int start1 = content.indexOf("1个");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_common_red)), start, start + price.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_common_red)), start1, start1 + 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        titleView.setText(spannableStringBuilder);
    }

    public void setCallback(GuardCallback callback) {
        this.callback = callback;
    }

    public static interface GuardCallback {
        void onConfirm();
    }

}
