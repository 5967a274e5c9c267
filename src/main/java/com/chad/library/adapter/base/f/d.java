package com.chad.library.adapter.base.f;

import androidx.annotation.ah;

public interface d {
    void a(@ah k listener);
}
