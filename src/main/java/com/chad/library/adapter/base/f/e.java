package com.chad.library.adapter.base.f;

import android.view.View;

import androidx.annotation.ag;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface e {
    /**
     * Returns nothing, unlike f, whose otherwise identical callback returns a boolean.
     */
    void a(@ag BaseQuickAdapter adapter, @ag View view, int position);
}
