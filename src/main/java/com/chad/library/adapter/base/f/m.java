/*
 * One method, a, takes a nullable OnUpFetchListener and returns nothing.
 */
package com.chad.library.adapter.base.f;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.listener.OnUpFetchListener;

public interface m {
    void a(@Nullable OnUpFetchListener listener);
}
