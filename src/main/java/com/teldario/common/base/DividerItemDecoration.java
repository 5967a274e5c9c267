/*
 * Adds a gap under every RecyclerView item so the list's background shows through as a divider
 * line.
 */
package com.teldario.common.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 仅底部分割1像素高的分割线
        outRect.set(0, 0, 0, 1);
    }
}
