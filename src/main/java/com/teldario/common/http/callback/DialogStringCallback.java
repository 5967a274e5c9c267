/*
 * String callback that shows a spinner dialog while a request runs. It extends the project's
 * StringCallback rather than OkGo's, so failures are still logged. Its onStart calls super first
 * so the request is stored for that log.
 */
package com.teldario.common.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

public abstract class DialogStringCallback extends com.teldario.common.http.callback.StringCallback {

    private ProgressDialog progressDialog;

    public DialogStringCallback(Activity activity) {
        super();
        progressDialog = new ProgressDialog(activity);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        // Without this call the parent would keep no request, and its onError would have nothing
        // to pass to ResponseLogger.buildLog.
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
