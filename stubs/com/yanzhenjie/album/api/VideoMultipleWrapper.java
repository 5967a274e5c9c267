// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// video multiple choice.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Album's multiple wrapper also takes a checked list and filters; this one keeps only the count
 * limit.
 */
public final class VideoMultipleWrapper extends BasicChoiceWrapper<VideoMultipleWrapper, ArrayList<AlbumFile>, String> {

    private int mLimitCount = Integer.MAX_VALUE;

    public VideoMultipleWrapper(Context context) {
        super(context);
    }

    public VideoMultipleWrapper selectCount(int count) {
        this.mLimitCount = count;
        return this;
    }

    @Override
    protected int maxCount() {
        return mLimitCount;
    }

    @Override
    protected ArrayList<AlbumFile> toResult(ArrayList<AlbumFile> files) {
        return files;
    }

    @Override
    protected String toCancel() {
        return "cancel";
    }
}
