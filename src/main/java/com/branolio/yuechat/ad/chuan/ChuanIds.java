/*
 * Holds the chuan ad integration's constant app id and numeric slot id.
 */
package com.branolio.yuechat.ad.chuan;

public class ChuanIds {
    public static final String appId = "YOUR_APP_ID";
    public static final Long slotId = 0L;
}
