/*
 * Every method passes its message through String.valueOf, so a null message logs as the text
 * "null" instead of throwing.
 */
package com.teldario.common.utils;

import android.util.Log;

/**
 * 日志工具：固定 TAG，DEBUG 为 false 时 log/debug/info 不输出，warn/error 总是输出
 */
public class LogUtils {
    public static final String TAG = "common";
    /**
     * A public, non-final switch that is read on every call, so changing it at runtime changes all
     * later output.
     */
    public static boolean DEBUG = true;
    /**
     * Chunk size for print, kept under the logcat entry limit noted below.
     */
    private static final int MAX_LENGTH = 4000;

    public static void log(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        if (DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (DEBUG) Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 打印完整的长日志：logcat 单条约 4k 字符，超长时分段输出
     */
    public static void print(String msg) {
        if (!DEBUG) return;
        String text = String.valueOf(msg);
        // Example: 9000 characters print as 0–3999, 4000–7999 and 8000–8999; Math.min keeps the
        // last end inside the string.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.i(TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
        // For an empty string the loop runs zero times, so this still writes one empty entry.
        if (text.isEmpty()) Log.i(TAG, text);
    }
}
