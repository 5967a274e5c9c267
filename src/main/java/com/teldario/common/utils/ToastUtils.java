/*
 * Shows short Toasty toasts with their icon enabled, in success, error, info and warning styles,
 * plus a fixed network-error text in warning style. Each call builds and shows a new toast with
 * the given context.
 */
package com.teldario.common.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ToastUtils {

    public static void showSuccess(Context context, String message) {
        Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void showError(Context context, String message) {
        Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarning(Context context, String message) {
        Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void showInfo(Context context, String message) {
        Toasty.warning(context, message, Toast.LENGTH_SHORT, true).show();
    }

    public static void showNetworkError(Context context) {
        Toasty.warning(context, "网络连接异常", Toast.LENGTH_SHORT, true).show();
    }
}
