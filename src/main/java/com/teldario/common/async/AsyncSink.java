/*
 * An empty interface; Consumer in this package requires its type argument to implement it.
 */
package com.teldario.common.async;

@SuppressWarnings("unused")
public interface AsyncSink {

}
