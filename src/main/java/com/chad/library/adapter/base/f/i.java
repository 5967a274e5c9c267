/*
 * Same shape as interface f: a takes a raw BaseQuickAdapter, a View and a position and returns a
 * boolean.
 */
package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface i {
    boolean a(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position);

}
