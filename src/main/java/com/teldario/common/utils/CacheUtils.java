/*
 * Measures and empties the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the byte total; clearCache deletes everything inside each
 * directory but keeps the directories themselves. A missing external cache directory counts as
 * zero and is skipped.
 */
package com.teldario.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部与外部缓存目录，含 Glide 图片缓存）的大小与清理
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles returns null on an I/O error or an unreadable directory, and such a subtree
        // then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a directory that is not
            // empty.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    /** 0 字节为 "0k"，其余为 KB/MB/GB，保留两位小数 */
    public static String formatSize(long size) {
        if (size <= 0) return "0k";
        double kb = size / 1024d;
        // Example: 1536 bytes gives kb 1.5, printed as 1.50KB; 1048576 bytes gives kb 1024, so it
        // falls through to 1.00MB.
        if (kb < 1024) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double mb = kb / 1024d;
        if (mb < 1024) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        double gb = mb / 1024d;
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
