/*
 * Converts dp to pixels using the display density; dpToPx is only an alias.
 */
package com.teldario.common.utils;

import android.content.Context;

/**
 * dp 转 px（四舍五入）
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 10.3 dp at density 2 gives 20.6, plus 0.5 is 21.1, cast to 21.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
