// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// image multiple choice.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

/**
 * Album's multiple wrapper also takes a checked list and filters; this one keeps only the count
 * limit.
 */
public final class ImageMultipleWrapper extends BasicChoiceWrapper<ImageMultipleWrapper, ArrayList<AlbumFile>, String> {

    private int mLimitCount = Integer.MAX_VALUE;

    public ImageMultipleWrapper(Context context) {
        super(context);
    }

    public ImageMultipleWrapper selectCount(int count) {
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
