// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// chooses between single and multiple video picking.
package com.yanzhenjie.album.api.choice;

import android.content.Context;

import com.yanzhenjie.album.api.VideoMultipleWrapper;
import com.yanzhenjie.album.api.VideoSingleWrapper;

public final class VideoChoice {

    private final Context mContext;

    public VideoChoice(Context context) {
        this.mContext = context;
    }

    public VideoMultipleWrapper multipleChoice() {
        return new VideoMultipleWrapper(mContext);
    }

    public VideoSingleWrapper singleChoice() {
        return new VideoSingleWrapper(mContext);
    }
}
