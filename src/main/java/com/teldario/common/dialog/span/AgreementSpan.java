/*
 * Clickable text span drawn in blue that shows a "点击成功" error toast on its stored context when
 * tapped.
 */
package com.teldario.common.dialog.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teldario.common.utils.ToastUtils;

public class AgreementSpan extends ClickableSpan {
    String text;
    Context context;

    public AgreementSpan(String text, Context context) {
        this.text = text;
        this.context = context;
    }


    /**
     * super is not called, so only the colour is set and the underline that ClickableSpan would
     * add is not drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        /**
         * 设置字体颜色
         */
        ds.setColor(Color.BLUE);

    }

    @Override
    public void onClick(View view) {
        ToastUtils.showError(context,"点击成功");
    }
}
