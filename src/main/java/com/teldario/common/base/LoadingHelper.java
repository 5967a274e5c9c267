/*
 * Manages one progress dialog for an Activity: showLoading builds it on first use and reuses it
 * with a new message, enabled false suppresses it, and dismissLoading closes and drops it so the
 * next show builds a fresh one.
 */
package com.teldario.common.base;

import android.app.Activity;
import android.app.ProgressDialog;

import com.teldario.common.utils.DialogUtils;

public abstract class LoadingHelper {

    protected Activity activity;
    protected boolean enabled = true;
    private ProgressDialog dialog;

    public LoadingHelper(Activity activity) {
        this.activity = activity;
    }

    public ProgressDialog showLoading() {
        return showLoading("加载中…");
    }

    public ProgressDialog showLoading(String message) {
        if (!enabled) {
            return null;
        }

        if (dialog == null) {
            dialog = DialogUtils.createProgressDialog(activity, message);
        }

        if (dialog != null) {
            try {
                dialog.setMessage(message);
                dialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Returns null when disabled or when no dialog could be built; show failures are only
        // printed.
        return dialog;
    }

    public void dismissLoading() {
        if (dialog != null) {
            try{
                dialog.dismiss();
                dialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
