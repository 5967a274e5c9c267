// Stand-in for Tiny (com.zxy.tiny), not served by Maven Central:
// compresses into a JPEG file.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Tiny also compresses asynchronously through compress(callback); this stub offers only
 * compressSync, which runs on the calling thread.
 */
public class FileCompressEngine {

    private static final int DEFAULT_MAX_SIDE = 1280;

    private final CompressEngine mSource;
    private Tiny.FileCompressOptions mOptions;

    FileCompressEngine(CompressEngine source) {
        this.mSource = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.mOptions = options;
        return this;
    }

    /** 同步压缩 */
    public FileResult compressSync() {
        Tiny.FileCompressOptions options = mOptions != null ? mOptions : new Tiny.FileCompressOptions();
        FileResult result = new FileResult();
        Bitmap bitmap = null;
        try {
            int maxSide = options.width > 0 ? Math.max(options.width, options.height) : DEFAULT_MAX_SIDE;
            if (mSource.mBitmap != null) {
                bitmap = mSource.mBitmap;
            } else if (!TextUtils.isEmpty(mSource.mFilePath)) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                decode(mSource.mFilePath, bounds);
                int sample = 1;
                while (bounds.outWidth / (sample * 2) >= maxSide || bounds.outHeight / (sample * 2) >= maxSide) {
                    sample *= 2;
                }
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inSampleSize = sample;
                bitmap = decode(mSource.mFilePath, decode);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("the source is not an image: " + mSource.mFilePath);
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (longer > maxSide) {
                float scale = (float) maxSide / longer;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File out = outFile(options);
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, options.quality)), os);
            } finally {
                os.close();
            }
            result.success = true;
            result.outfile = out.getAbsolutePath();
        } catch (Throwable e) {
            result.success = false;
            result.throwable = e;
        }
        return result;
    }

    /** Decodes from a stream the engine opens and closes itself. */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws java.io.IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(path));
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private File outFile(Tiny.FileCompressOptions options) {
        if (!TextUtils.isEmpty(options.outfile)) {
            File f = new File(options.outfile);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            return f;
        }
        if (options.overrideSource && !TextUtils.isEmpty(mSource.mFilePath)) {
            return new File(mSource.mFilePath);
        }
        File dir = !TextUtils.isEmpty(options.compressDirectory)
                ? new File(options.compressDirectory)
                : new File(System.getProperty("java.io.tmpdir"), "tiny");
        dir.mkdirs();
        return new File(dir, "tiny-" + System.nanoTime() + ".jpg");
    }
}
