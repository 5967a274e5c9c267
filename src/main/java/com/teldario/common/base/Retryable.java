/*
 * One-method callback; implementers decide what calling retry() repeats.
 */
package com.teldario.common.base;

public interface Retryable {

    void retry();
}
