/*
 * An InputFilter that caps a text field at maxLength characters. A counter TextView, if given, is
 * set to "used/max" as text is accepted. Android calls filter on each edit: null keeps the input,
 * "" drops it, and a shorter subsequence keeps only the part that fits.
 */
package com.branolio.yuechat.common.router;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;

/**
 * 限制输入框最大输入长度
 */
public class MaxLengthInputFilter implements InputFilter {
    private Context context;
    /**
     * A value of 16 is kept only until a constructor sets it, and both constructors do.
     */
    private int maxLength = 16;
    private TextView counterView;

    public MaxLengthInputFilter(Context context, int max) {
        this.context = context;
        this.maxLength = max;
    }

    public MaxLengthInputFilter(Context context, int max, TextView view) {
        this.maxLength = max;
        this.counterView = view;
        this.context = context;
    }

    /**
     * The room left is counted after removing the range being replaced. With max 16, 14 chars and
     * 2 selected, remainLen is 16-(14-2)=4.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 原字符串长度
        int destLen = dest.length();
        // 输入字符串长度
        int inputLen = end - start;
        // 剩余可输入长度
        int remainLen = maxLength - (destLen - (dend - dstart));
        // When the field is full the input is refused, the counter is pinned to max/max and an
        // error toast is shown.
        if (remainLen <= 0) {
            if (counterView != null)
                counterView.setText(maxLength + "/" + maxLength);
            ToastUtils.showError(context, "输入内容不能超过" + maxLength + "个字符");
            return "";
        }
        if (remainLen >= inputLen) {
            int length = maxLength - remainLen + source.length();
            LogUtils.debug("length=============>" + length);
            if (counterView != null)
                counterView.setText(length + "/" + maxLength);
            return null;
        }
        // Only the first remainLen chars of the input are kept. If the cut ends on a high
        // surrogate, it steps back one so an emoji pair is not split, and if nothing is left the
        // input is dropped.
        int maxLenWStartIndex = remainLen + start;
        char last = source.charAt(maxLenWStartIndex - 1);
        if (Character.isHighSurrogate(last)) {
            maxLenWStartIndex--;
            if (maxLenWStartIndex == start) {
                if (counterView != null)
                    counterView.setText(maxLength + "/" + maxLength);
                return "";
            }
        }
        return source.subSequence(start, maxLenWStartIndex);
    }
}
