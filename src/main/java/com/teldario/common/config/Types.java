/*
 * Two public int constants, holding the values 1 and 2.
 */
package com.teldario.common.config;

@SuppressWarnings("unused")
public class Types {
    public final static int TYPE_ONE = 1;
    public final static int TYPE_TWO = 2;

}
