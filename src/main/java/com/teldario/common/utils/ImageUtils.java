/*
 * Checks a picture file by decoding only its header.
 */
package com.teldario.common.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图片文件检查
 */
public class ImageUtils {

    /** 能读出宽高的图片文件才有效 */
    public static boolean isImageValid(String path) {
        if (TextUtils.isEmpty(path)) return false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds the decode builds no bitmap and only fills outWidth and
        // outHeight; an unreadable or non-image file leaves them at -1, so the check fails.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
