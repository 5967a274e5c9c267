/*
 * One method, a, maps a GridLayoutManager, a view type and a position to an int.
 */
package com.chad.library.adapter.base.f;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

public interface c {
    int a(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
