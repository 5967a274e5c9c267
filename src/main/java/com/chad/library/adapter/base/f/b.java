package com.chad.library.adapter.base.f;

import androidx.annotation.ah;

/**
 * Simple set listener
 */
public interface b {
    /**
     * Both setters share one name, so a bare null argument needs a cast.
     */
    void a(@ah h listener);

    void a(@ah j listener);

}
