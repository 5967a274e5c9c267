// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// chooses between single and multiple image picking.
package com.yanzhenjie.album.api.choice;

import android.content.Context;

import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.ImageSingleWrapper;

public final class ImageChoice {

    private final Context mContext;

    public ImageChoice(Context context) {
        this.mContext = context;
    }

    public ImageMultipleWrapper multipleChoice() {
        return new ImageMultipleWrapper(mContext);
    }

    public ImageSingleWrapper singleChoice() {
        return new ImageSingleWrapper(mContext);
    }
}
