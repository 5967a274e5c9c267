/*
 * An empty public interface with no methods, usable only as a type.
 */
package com.teldario.common.async;

@SuppressWarnings("unused")
public interface AsyncTag {

}
