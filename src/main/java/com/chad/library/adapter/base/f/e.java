/*
 * One void callback, a, receives a raw BaseQuickAdapter, the View and an item position.
 */
package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface e {
    void a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);
}
