/*
 * showProgressDialog builds through createProgressDialog and then calls show, so both share one
 * configuration; the caller keeps the returned dialog to dismiss it.
 */
package com.teldario.common.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * 加载中对话框：无标题、转圈样式、点外部不消失
 */
public class DialogUtils {

    /** 只创建，不显示 */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        // requestWindowFeature must run before the dialog is shown, which holds here because show
        // is called only after creation.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    /** 创建并显示，由调用者关闭 */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = createProgressDialog(context, message);
        progressDialog.show();
        return progressDialog;
    }
}
