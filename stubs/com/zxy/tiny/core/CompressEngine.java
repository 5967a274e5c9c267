// Stand-in for Tiny (com.zxy.tiny), not served by Maven Central:
// the source of a compression.
package com.zxy.tiny.core;

import android.graphics.Bitmap;

public class CompressEngine {

    final String mFilePath;
    final Bitmap mBitmap;

    public CompressEngine(String filePath) {
        this.mFilePath = filePath;
        this.mBitmap = null;
    }

    public CompressEngine(Bitmap bitmap) {
        this.mFilePath = null;
        this.mBitmap = bitmap;
    }

    /** 压缩成文件 */
    public FileCompressEngine asFile() {
        return new FileCompressEngine(this);
    }
}
