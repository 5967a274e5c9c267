/*
 * Keeps one private static boolean flag named initialized, which defaults to false.
 */
package com.branolio.yuechat.ad.core;

public class AdState {
    private static boolean initialized;
}
