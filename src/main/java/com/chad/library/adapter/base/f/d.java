/*
 * One method, a, takes a nullable OnLoadMoreListener and returns nothing.
 */
package com.chad.library.adapter.base.f;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public interface d {
    void a(@Nullable OnLoadMoreListener listener);
}
