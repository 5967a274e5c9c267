/*
 * Holds the constant app id and position id strings for the gdt ad integration.
 */
package com.branolio.yuechat.ad.gdt;

public class GdtIds {
    public static final String appId = "YOUR_GDT_APP_ID";
    public static final String posId = "YOUR_GDT_POS_ID";
}
