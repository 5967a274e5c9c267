/*
 * Probes a video file with MediaMetadataRetriever.
 */
package com.teldario.common.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 视频文件检查
 */
public class VideoUtils {

    /** 能读出时长的视频文件才有效 */
    public static boolean isVideoValid(String path) {
        if (TextUtils.isEmpty(path)) return false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // A bad path or unsupported file makes setDataSource throw a RuntimeException such as
            // IllegalArgumentException, which is caught below as invalid.
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return !TextUtils.isEmpty(duration);
        } catch (RuntimeException e) {
            return false;
        } finally {
            try {
                // Release runs on every path. Its own failures are ignored, so they cannot replace
                // the result already chosen.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }
}
