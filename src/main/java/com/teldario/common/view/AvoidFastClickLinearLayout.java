/*
 * Wraps each click listener given to the layout in a time-gated one that forwards only spaced-out
 * taps.
 */
package com.teldario.common.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose click listener ignores a second tap that comes within 500 ms of the last one,
 * so a panel's own click cannot fire twice.
 */
public class AvoidFastClickLinearLayout extends LinearLayout {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Time of the last forwarded tap. It lives on the view, so every wrapper this view has created
     * shares it.
     */
    private long lastClickTime;

    public AvoidFastClickLinearLayout(Context context) {
        super(context);
    }

    public AvoidFastClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvoidFastClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Null is passed straight through to clear the listener instead of being wrapped.
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // elapsedRealtime does not move when the wall clock changes. Example: taps at
                // 1000, 1300 and 1600 ms. The tap at 1300 is dropped and the tap at 1600 passes,
                // because the gap is measured from the last forwarded tap (600 ms), not from the
                // dropped one.
                long now = SystemClock.elapsedRealtime();
                if (now - lastClickTime < MIN_CLICK_INTERVAL) {
                    return;
                }
                lastClickTime = now;
                listener.onClick(v);
            }
        });
    }
}
