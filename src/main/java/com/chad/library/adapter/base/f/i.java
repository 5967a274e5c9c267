package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.ag;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface i {
    /**
     * Same shape as f: the implementation returns a boolean to the caller.
     */
    boolean a(@ag BaseQuickAdapter adapter, @ag View view, int position);

}
