// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// image single choice.
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public final class ImageSingleWrapper extends BasicChoiceWrapper<ImageSingleWrapper, ArrayList<AlbumFile>, String> {

    public ImageSingleWrapper(Context context) {
        super(context);
    }

    @Override
    protected int maxCount() {
        return 1;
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
