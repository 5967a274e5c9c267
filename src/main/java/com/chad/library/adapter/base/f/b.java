/*
 * Declares two overloads of a, taking a nullable OnItemDragListener or a nullable
 * OnItemSwipeListener.
 */
package com.chad.library.adapter.base.f;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;

/**
 * Simple set listener
 */
public interface b {
    void a(@Nullable OnItemDragListener listener);

    void a(@Nullable OnItemSwipeListener listener);

}
