/*
 * Shows a full-screen notice with a message count and two VIP lines whose wording, color and
 * clickability depend on the caller's membership style. Outside taps do not close it. onCreate,
 * which runs when the dialog is first shown, loads the layout and finds the views, so
 * showMessageInfo must be called after that. Tapping a tier the user does not yet have posts an
 * EventBus event for other code to handle. Every dismissal, including the one from the confirm
 * button, then runs the optional Retryable callback.
 */
package com.teldario.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;
import com.teldario.common.base.Retryable;
import com.teldario.common.model.event.APPSVipEvent;
import com.teldario.common.model.event.APPVipEvent;

import org.greenrobot.eventbus.EventBus;

public class DailyRewardDialog extends Dialog {

    private TextView numberText;
    private TextView vipText;
    private TextView svipText;
    private TextView yesText;
    private Context context;
    /**
     * Optional; run after each dismiss call.
     */
    private Retryable callback;

    public DailyRewardDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);

        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_daily_rewary);
        // Outside taps do not close the dialog, which leaves the confirm button as the on-screen
        // way out.
        setCanceledOnTouchOutside(false);
        numberText = findViewById(R.id.tv_number);
        vipText = findViewById(R.id.tv_vip);
        svipText = findViewById(R.id.tv_svip);
        yesText = findViewById(R.id.tv_yes);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT in both directions, so the window fills the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        bindListeners();

    }

    /**
     * A style of 0 means no membership, 2 means super VIP, and any other value counts as ordinary
     * VIP. For example, style 1 shows the ordinary line as owned while the super line stays
     * clickable.
     */
    public void showMessageInfo(String messageCount, int style) {
        numberText.setText("私信条数" + messageCount);

        setupVipText(style);
        setupSvipText(style);
    }

    private void setupVipText(int style) {
        String vip1 = "";
        if (style == 0) {
            vip1 = "【开通普通VIP可奖励双倍私信】";
        } else {
            vip1 = "【您已开通普通VIP,奖励双倍私信】";
        }
        // indexOf finds the tier name in either wording, and the fixed length 5 matches its five
        // characters. In the style 0 text the name starts at 3, so the span covers 3 to 8; in the
        // other wording it covers 5 to 10.
        int start1 = vip1.indexOf("普通VIP");
        SpannableStringBuilder vipSpannable = new SpannableStringBuilder(vip1);
        if (style == 0) {
            vipText.setTextColor(context.getResources().getColor(R.color.color_black_day_noselect));
            vipSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_red_noselect)), start1, start1 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            vipSpannable.setSpan(new VipSpan("普通VIP"), start1, start1 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is required for the ClickableSpan to receive taps, so it is set
            // only when the line is clickable.
            vipText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            vipText.setTextColor(context.getResources().getColor(R.color.color_black_day_select));
            vipSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_red_select)), start1, start1 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        vipText.setText(vipSpannable);
    }

    private void setupSvipText(int style) {
        String vip2 = "";
        if (style == 2) {
            vip2 = "【您已超级VIP可私信完全免费,可免费视频聊天】";
        } else {
            vip2 = "【开通超级VIP可私信完全免费,可免费视频聊天】";
        }
        // Follows the same five-character span rule as setupVipText; in both wordings start2 is 3,
        // so the span covers 3 to 8.
        int start2 = vip2.indexOf("超级VIP");
        SpannableStringBuilder svipSpannable = new SpannableStringBuilder(vip2);
        // Any style except 2 makes the super VIP name clickable, including style 1.
        if (style != 2) {
            svipText.setTextColor(context.getResources().getColor(R.color.color_black_day_noselect));
            svipSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_red_noselect)), start2, start2 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            svipSpannable.setSpan(new SvipSpan("超级VIP"), start2, start2 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            svipText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            svipText.setTextColor(context.getResources().getColor(R.color.color_black_day_select));
            svipSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_black_red_select)), start2, start2 + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        svipText.setText(svipSpannable);
    }

    /**
     * The callback runs after the window closes, on every path that calls dismiss, once per call.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != callback) {
            callback.retry();
        }
    }

    public void setCallback(Retryable callback) {
        this.callback = callback;
    }

    /**
     * The confirm button goes through the overridden dismiss, so it also triggers the callback.
     */
    private void bindListeners() {
        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Attached only when style is not 2; a tap posts an APPSVipEvent on the default EventBus.
     */
    class SvipSpan extends ClickableSpan {
        private String text;

        public SvipSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            APPSVipEvent appSVipEvent = new APPSVipEvent();
            EventBus.getDefault().post(appSVipEvent);
        }
    }

    /**
     * Attached only for style 0; a tap posts an APPVipEvent on the default EventBus.
     */
    class VipSpan extends ClickableSpan {
        private String text;

        public VipSpan(String text) {
            this.text = text;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            APPVipEvent appVipEvent = new APPVipEvent();
            EventBus.getDefault().post(appVipEvent);
        }
    }
}
