// Stand-in for VideoCompressor (com.vincent.videocompressor), not served by Maven Central:
// there is no video encoder here, so "compressing" copies the file to the destination unchanged.
package com.vincent.videocompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoController {

    public static final int COMPRESS_QUALITY_HIGH = 1;
    public static final int COMPRESS_QUALITY_MEDIUM = 2;
    public static final int COMPRESS_QUALITY_LOW = 3;

    private static volatile VideoController Instance;

    public static VideoController getInstance() {
        VideoController localInstance = Instance;
        if (localInstance == null) {
            synchronized (VideoController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new VideoController();
                }
            }
        }
        return localInstance;
    }

    /**
     * 压缩视频（同步）. Returns false when the source can't be read or the destination written.
     */
    public boolean convertVideo(final String sourcePath, String destinationPath, int quality, CompressProgressListener listener) {
        // The quality argument is never read, so every level yields the same bytes, whereas the
        // library uses it to choose the output resolution and bitrate.
        File source = new File(sourcePath);
        if (!source.isFile()) {
            return false;
        }
        try {
            InputStream in = new FileInputStream(source);
            try {
                OutputStream out = new FileOutputStream(destinationPath);
                try {
                    long total = source.length();
                    long done = 0;
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (listener != null && total > 0) {
                            listener.onProgress(done * 100f / total);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface CompressProgressListener {
        void onProgress(float percent);
    }
}
