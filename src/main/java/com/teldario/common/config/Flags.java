/*
 * Boxed Boolean constants; the default flag equals the disabled value, false.
 */
package com.teldario.common.config;

@SuppressWarnings("unused")
public class Flags {
    public static final Boolean FLAG_DISABLED = false;
    public static final Boolean FLAG_DEFAULT = FLAG_DISABLED;

}
