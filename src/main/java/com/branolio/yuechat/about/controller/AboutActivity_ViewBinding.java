/*
 * Binds the about screen's views into AboutActivity's fields and routes clicks on the launcher
 * icon and the update button to myOnClick. The one-argument constructor searches the window's
 * decor view, and the two-argument one takes any root view. Both clickable views are kept so that
 * unbind can detach their listeners and clear every bound field; after that, the binding cannot be
 * reused.
 */
package com.branolio.yuechat.about.controller;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolio.yuechat.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewIvLauncher;

  private View viewBtnUploadapp;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_launcher, "field 'ivLauncher' and method 'myOnClick'");
    target.ivLauncher = Utils.castView(view, R.id.iv_launcher, "field 'ivLauncher'", ImageView.class);
    viewIvLauncher = view;
    // The debouncing listener drops clicks that arrive in quick succession, so very fast taps on
    // the launcher can count fewer than were made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_uploadapp, "field 'btnUploadapp' and method 'myOnClick'");
    target.btnUploadapp = Utils.castView(view, R.id.btn_uploadapp, "field 'btnUploadapp'", Button.class);
    viewBtnUploadapp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.ivLauncher = null;
    target.tvDeviceCode = null;
    target.btnUploadapp = null;

    viewIvLauncher.setOnClickListener(null);
    viewIvLauncher = null;
    viewBtnUploadapp.setOnClickListener(null);
    viewBtnUploadapp = null;
  }
}
