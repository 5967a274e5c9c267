// Stand-in for Tiny (com.zxy.tiny), not served by Maven Central:
// really shrinks an image: decodes it and writes it again as JPEG at the given quality
// (android.graphics.Bitmap.compress), scaled down to at most 1280 px on its longer side.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.net.Uri;

import com.zxy.tiny.core.CompressEngine;

public class Tiny {

    private static Tiny sInstance;

    public static Tiny getInstance() {
        if (sInstance == null) {
            sInstance = new Tiny();
        }
        return sInstance;
    }

    /** 图片文件路径 */
    public CompressEngine source(String filePath) {
        return new CompressEngine(filePath);
    }

    /** 内存中的图片 */
    public CompressEngine source(Bitmap bitmap) {
        return new CompressEngine(bitmap);
    }

    public CompressEngine source(Uri uri) {
        return new CompressEngine(uri == null ? null : uri.getPath());
    }

    public static class BitmapCompressOptions {
        /** 最长边不超过的像素数（0 为默认 1280） */
        public int width;
        public int height;
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
        /** JPEG 质量 0-100 */
        public int quality = 76;
        /** 输出文件路径（为空时写到临时目录） */
        public String outfile;
        /** 输出目录（outfile 为空时使用） */
        public String compressDirectory;
        public boolean overrideSource;
        public float size;
    }
}
