/*
 * Holds the constant slot id and app id strings for the core ad package.
 */
package com.branolio.yuechat.ad.core;

public class AdIds {
    public static final String slotId="YOUR_SLOT_ID";
    public static final String appId="YOUR_APP_ID";
}
