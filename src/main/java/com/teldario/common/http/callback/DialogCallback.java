/*
 * JSON callback that also shows a spinner dialog for the length of a request. It builds the dialog
 * from the Activity passed to its constructor and calls JsonCallback.onStart first, so the request
 * is recorded for error logging. It then shows the dialog, and dismisses it in onFinish whether
 * the request succeeded or failed.
 */
package com.teldario.common.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

/**
 * Dialog回调处理基类 -- JSON 解析，此解析已增加通用错误处理和日志打印
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private ProgressDialog progressDialog;

    /**
     * Called only from the constructor, so the dialog always exists before onStart can run.
     */
    private void createDialog(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
    }

    public DialogCallback(Activity activity) {
        super();
        createDialog(activity);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Keeps JsonCallback's record of the request, which onError uses to build its log line.
        super.onStart(request);
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
