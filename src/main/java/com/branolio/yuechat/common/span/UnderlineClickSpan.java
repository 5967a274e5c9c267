/*
 * A ClickableSpan that draws its text with or without an underline (on by default) and passes
 * clicks to an optional no-argument ClickListener instead of the View.
 */
package com.branolio.yuechat.common.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class UnderlineClickSpan extends ClickableSpan {
    /**
     * Must not be null, because updateDrawState unboxes it.
     */
    private Boolean underlineEnabled = true;
    public UnderlineClickSpan() {
        super();
    }
    public UnderlineClickSpan(Boolean underlineEnabled) {
        super();
        this.underlineEnabled = underlineEnabled;
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(underlineEnabled); // 按开关决定是否显示下划线
    }
    public interface ClickListener {
        void onClick();
    }
    private UnderlineClickSpan.ClickListener clickListener;
    @Override
    public void onClick(View widget) {
        // Clicks are ignored until a listener is set.
        if(clickListener!=null){
            clickListener.onClick();
        }
    }
    public void setClickListener(UnderlineClickSpan.ClickListener clickListener){
        this.clickListener = clickListener;
    }
}
