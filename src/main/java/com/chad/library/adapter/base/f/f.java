package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.ag;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface f {
    /**
     * Same arguments as e, but the implementation returns a boolean to the caller.
     */
    boolean a(@ag BaseQuickAdapter adapter, @ag View view, int position);
}
