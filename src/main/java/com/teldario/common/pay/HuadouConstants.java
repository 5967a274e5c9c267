/*
 * Holds the display name of the in-app currency for the pay package.
 */
package com.teldario.common.pay;

public class HuadouConstants {
    public static final String currencyName = "花豆";
}
