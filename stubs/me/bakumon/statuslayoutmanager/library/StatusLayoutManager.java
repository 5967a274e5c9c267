// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager, by Bakumon), not served by
// Maven Central: swaps the content view, in its parent and with its layout params, for a simple
// loading, empty or error view (built in code) and back. The empty and error views have a
// "点击重试" child whose clicks go to the OnStatusChildClickListener.
package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StatusLayoutManager {

    private static final String LOADING_TEXT = "加载中…";
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "出错了";
    private static final String CLICK_TEXT = "点击重试";

    private final View contentLayout;
    private final OnStatusChildClickListener onStatusChildClickListener;

    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;

    /**
     * The view now shown in the content's place; null until the first switch.
     */
    private View currentLayout;
    private ViewGroup parentLayout;
    private ViewGroup.LayoutParams layoutParams;
    private int viewIndex;

    private StatusLayoutManager(Builder builder) {
        this.contentLayout = builder.contentLayout;
        this.onStatusChildClickListener = builder.onStatusChildClickListener;
    }

    public void showSuccessLayout() {
        showLayout(contentLayout);
    }

    public void showLoadingLayout() {
        showLayout(getLoadingLayout());
    }

    public View getLoadingLayout() {
        if (loadingLayout == null) {
            LinearLayout layout = createStatusLayout();
            layout.addView(new ProgressBar(contentLayout.getContext()));
            layout.addView(createText(LOADING_TEXT, Color.GRAY));
            loadingLayout = layout;
        }
        return loadingLayout;
    }

    public void showEmptyLayout() {
        showLayout(getEmptyLayout());
    }

    public View getEmptyLayout() {
        if (emptyLayout == null) {
            LinearLayout layout = createStatusLayout();
            layout.addView(createText(EMPTY_TEXT, Color.GRAY));
            TextView clickView = createText(CLICK_TEXT, Color.BLUE);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onEmptyChildClick(view);
                    }
                }
            });
            layout.addView(clickView);
            emptyLayout = layout;
        }
        return emptyLayout;
    }

    public void showErrorLayout() {
        showLayout(getErrorLayout());
    }

    public View getErrorLayout() {
        if (errorLayout == null) {
            LinearLayout layout = createStatusLayout();
            layout.addView(createText(ERROR_TEXT, Color.GRAY));
            TextView clickView = createText(CLICK_TEXT, Color.BLUE);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onStatusChildClickListener != null) {
                        onStatusChildClickListener.onErrorChildClick(view);
                    }
                }
            });
            layout.addView(clickView);
            errorLayout = layout;
        }
        return errorLayout;
    }

    /**
     * Puts the view where the content view was. A content view without a parent cannot be
     * swapped, and then nothing happens.
     */
    private void showLayout(View view) {
        if (parentLayout == null) {
            if (!(contentLayout.getParent() instanceof ViewGroup)) {
                return;
            }
            parentLayout = (ViewGroup) contentLayout.getParent();
            layoutParams = contentLayout.getLayoutParams();
            viewIndex = parentLayout.indexOfChild(contentLayout);
            currentLayout = contentLayout;
        }
        if (currentLayout == view) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parentLayout.removeView(currentLayout);
        parentLayout.addView(view, viewIndex, layoutParams);
        currentLayout = view;
    }

    private LinearLayout createStatusLayout() {
        LinearLayout layout = new LinearLayout(contentLayout.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        // Swallows clicks so that they do not reach views below the status view
        layout.setClickable(true);
        return layout;
    }

    private TextView createText(String text, int color) {
        Context context = contentLayout.getContext();
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * The library's Builder also takes custom layouts, texts, images and a background color for
     * each status; this one keeps only the content view and the click listener.
     */
    public static class Builder {
        private final View contentLayout;
        private OnStatusChildClickListener onStatusChildClickListener;

        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.onStatusChildClickListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
