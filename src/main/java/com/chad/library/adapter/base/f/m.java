package com.chad.library.adapter.base.f;

import androidx.annotation.ah;

public interface m {
    void a(@ah l listener);
}
