package com.chad.library.adapter.base.f;

import androidx.annotation.ah;

/**
 * Simple set listener
 */

public interface a_2 {
    /**
     * All five setters share one name, so a bare null argument needs a cast.
     */
    void a(@ah f listener);

    void a(@ah e listener);

    void a(@ah i listener);

    void a(@ah g listener);

    void a(@ah c listener);
}
