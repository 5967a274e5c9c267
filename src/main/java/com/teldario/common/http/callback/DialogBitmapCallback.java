/*
 * Shows a non-cancelable spinner dialog while an OkGo bitmap request runs. The dialog is built in
 * the constructor from the given Activity, shown in onStart and dismissed in onFinish, which OkGo
 * calls after both success and error.
 */
package com.teldario.common.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Window;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.request.base.Request;

public abstract class DialogBitmapCallback extends BitmapCallback {

    private ProgressDialog progressDialog;

    public DialogBitmapCallback(Activity activity) {
        // Fixed arguments handed to OkGo's BitmapCallback constructor; subclasses cannot change
        // them.
        super(1000, 1000);
        progressDialog = new ProgressDialog(activity);
        // Window features have to be requested before the dialog is first shown, so this is done
        // at construction time.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("");
    }

    @Override
    public void onStart(Request<Bitmap, ? extends Request> request) {
        // The isShowing guard keeps a reused callback from showing the same dialog twice.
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
