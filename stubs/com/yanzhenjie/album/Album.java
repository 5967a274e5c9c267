// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// there is no gallery screen. "Picking" hands on the files a caller (or a test) gave with
// setPickedFiles(): start() delivers them to onResult, or calls onCancel when none were given.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.choice.ImageChoice;
import com.yanzhenjie.album.api.choice.VideoChoice;

import java.util.ArrayList;
import java.util.List;

public final class Album {

    /** stand-in: the files the next pickers deliver */
    private static final ArrayList<AlbumFile> sPickedFiles = new ArrayList<>();

    /** No gallery screen shows thumbnails, so the config (its image loader) is not kept. */
    public static void initialize(AlbumConfig albumConfig) {
    }

    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    public static VideoChoice video(Context context) {
        return new VideoChoice(context);
    }

    // ---- stand-in hooks ----

    /** The files the next start() hands to onResult (empty or null: the user cancels). */
    public static void setPickedFiles(List<AlbumFile> files) {
        sPickedFiles.clear();
        if (files != null) {
            sPickedFiles.addAll(files);
        }
    }

    public static ArrayList<AlbumFile> takePickedFiles(int max) {
        ArrayList<AlbumFile> result = new ArrayList<>();
        for (AlbumFile file : sPickedFiles) {
            if (max > 0 && result.size() >= max) {
                break;
            }
            result.add(file);
        }
        return result;
    }

    /** Forgets the picked files (for tests). */
    public static void resetForTest() {
        sPickedFiles.clear();
    }
}
