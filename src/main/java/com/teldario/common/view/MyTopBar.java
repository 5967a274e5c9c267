/*
 * Inflates its own layout into itself and keeps the back and title text views. The back view's
 * handler reads onLeftClickListener at click time, so a listener set after construction takes
 * effect on the next tap. Clearing it back to null also takes effect on the next tap.
 */
package com.teldario.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldario.common.R;

/**
 * 标题栏：左边返回按钮，中间标题。没有设置左边点击监听时，返回按钮关闭所在的 Activity。
 */
public class MyTopBar extends RelativeLayout {

    private TextView leftView;
    private TextView titleView;
    private OnLeftClickListener onLeftClickListener;

    /**
     * The shorter constructors chain to the three-argument one, so inflation and wiring happen
     * exactly once.
     */
    public MyTopBar(Context context) {
        this(context, null);
    }

    public MyTopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the inflated views become children of this bar, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_my_top_bar, this, true);
        leftView = findViewById(R.id.tv_top_bar_left);
        titleView = findViewById(R.id.tv_top_bar_title);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onLeftClick(v);
                } else {
                    // getContext may be a wrapper such as a theme wrapper, so the Activity is
                    // looked up through the chain. With no Activity found, the tap does nothing.
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 设置标题
     */
    public void setMainTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 设置左边按钮的点击监听（替换默认的关闭界面）
     */
    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.onLeftClickListener = listener;
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears. An application context is a
        // ContextWrapper but not an Activity, so its chain ends at a non-wrapper and null is
        // returned.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnLeftClickListener {
        void onLeftClick(View v);
    }
}
