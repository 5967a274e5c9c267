/*
 * A single-method callback that receives a value whose type implements AsyncSink.
 */
package com.teldario.common.async;

@SuppressWarnings("unused")
public interface Consumer<T extends AsyncSink> {

    void accept(T param);

}
