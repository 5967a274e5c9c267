/*
 * Declares five overloads of a, each taking a nullable listener of interface f, e, i, g or c.
 */
package com.chad.library.adapter.base.f;

import androidx.annotation.Nullable;

/**
 * Simple set listener
 */

public interface a_2 {
    void a(@Nullable f listener);

    void a(@Nullable e listener);

    void a(@Nullable i listener);

    void a(@Nullable g listener);

    void a(@Nullable c listener);
}
