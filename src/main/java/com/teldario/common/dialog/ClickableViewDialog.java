/*
 * Shows a layout, given either as a resource id or as a ready view, in a window sized to the full
 * display, and makes a chosen set of view ids clickable. The constructors only store settings.
 * onCreate, which the Dialog runs when it is first shown, applies the gravity, animation, content,
 * size and outside-touch cancelling, then looks up each id and registers this dialog as its click
 * listener. A click optionally dismisses the dialog and then passes the dialog and the tapped view
 * to the DialogClickListener set through setListener.
 */
package com.teldario.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.teldario.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults when a constructor omits a setting: no clickable ids, dismiss on click, cancel on
 * outside touch, centered, and the bottom animation.
 */
public class ClickableViewDialog extends Dialog implements View.OnClickListener {
    protected Context context;
    protected int layoutId;
    protected View contentView;
    /**
     * Empty by default, so the registration loop in onCreate does nothing when no ids are passed.
     */
    protected int[] viewIds = new int[0];
    /**
     * Zero selects the bottom_animation style in onCreate.
     */
    protected int animationStyle = 0;
    private DialogClickListener listener;
    private boolean dismissOnClick = true;
    private boolean cancelOnTouchOutside = true;
    /**
     * Zero equals Gravity.NO_GRAVITY, which onCreate turns into Gravity.CENTER.
     */
    private int gravity = 0;
    /**
     * Filled in onCreate in viewIds order, so it stays empty until the dialog is first shown.
     */
    private List<View> clickedViews = new ArrayList<>();

    public ClickableViewDialog(Context context, int layoutId) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, int animationStyle) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.animationStyle = animationStyle;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, int animationStyle, boolean dismissOnClick, boolean cancelOnTouchOutside, int gravity) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.animationStyle = animationStyle;
        this.dismissOnClick = dismissOnClick;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.gravity = gravity;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, boolean dismissOnClick) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.dismissOnClick = dismissOnClick;

    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, boolean dismissOnClick, int gravity) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.dismissOnClick = dismissOnClick;
        this.gravity = gravity;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, boolean dismissOnClick, boolean cancelOnTouchOutside) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.dismissOnClick = dismissOnClick;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    public ClickableViewDialog(Context context, int layoutId, int[] viewIds, boolean dismissOnClick, boolean cancelOnTouchOutside, int gravity) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.layoutId = layoutId;
        this.viewIds = viewIds;
        this.dismissOnClick = dismissOnClick;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.gravity = gravity;
    }

    /**
     * layoutId stays 0 here; onCreate uses contentView whenever it is non-null.
     */
    public ClickableViewDialog(Context context, View contentView, int[] viewIds, boolean dismissOnClick, boolean cancelOnTouchOutside, int gravity) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.contentView = contentView;
        this.viewIds = viewIds;
        this.dismissOnClick = dismissOnClick;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.gravity = gravity;
    }

    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (gravity == Gravity.NO_GRAVITY) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(gravity);
        }

        if (animationStyle == 0) {
            window.setWindowAnimations(R.style.bottom_animation);
        } else {
            window.setWindowAnimations(animationStyle);
        }
        if (contentView != null) {
            setContentView(contentView);
        } else {
            setContentView(layoutId);
        }

        // The context must be an Activity or this cast throws. The default display's width and
        // height become the window's size, so the window covers the screen.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        // Every id must name a view in the content layout, because the lookup result is used
        // directly.
        for (int id : viewIds) {
            View view = findViewById(id);
            view.setOnClickListener(this);
            clickedViews.add(view);
        }
    }

    /**
     * Returns the field itself, in viewIds order; it is empty before onCreate.
     */
    public List<View> getClickedViews() {
        return clickedViews;
    }

    @Override
    public void onClick(View v) {
        // Dismissal runs before the listener call, so when dismissOnClick is true the listener
        // sees a dialog that is already dismissed. setListener must have been called before any
        // registered view is clicked.
        if (dismissOnClick) {
            dismiss();
        }
        listener.onClick(this, v);
    }

    /**
     * Supplies no keyboard shortcut groups and leaves data unchanged.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    /**
     * The dialog is passed as well, so one listener can serve several dialogs and can dismiss this
     * one itself when dismissOnClick is false.
     */
    public interface DialogClickListener {
        void onClick(ClickableViewDialog dialog, View view);
    }
}
