// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// the common picker options and start().
package com.yanzhenjie.album.api;

import android.content.Context;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public abstract class BasicChoiceWrapper<Returner extends BasicChoiceWrapper, Result, Cancel> {

    protected final Context mContext;
    protected Action<Result> mResult;
    protected Action<Cancel> mCancel;

    protected BasicChoiceWrapper(Context context) {
        this.mContext = context;
    }

    /** No gallery screen: the camera button and the column count are taken and dropped. */
    public final Returner camera(boolean hasCamera) {
        return (Returner) this;
    }

    public final Returner columnCount(int count) {
        return (Returner) this;
    }

    public final Returner onResult(Action<Result> result) {
        this.mResult = result;
        return (Returner) this;
    }

    public final Returner onCancel(Action<Cancel> cancel) {
        this.mCancel = cancel;
        return (Returner) this;
    }

    /** How many files one pick may return (0: no limit). */
    protected abstract int maxCount();

    protected abstract Result toResult(ArrayList<AlbumFile> files);

    protected abstract Cancel toCancel();

    /** 开始选择: hands on the files given to Album.setPickedFiles, or cancels when there are none. */
    public void start() {
        ArrayList<AlbumFile> files = Album.takePickedFiles(maxCount());
        if (files.isEmpty()) {
            if (mCancel != null) {
                mCancel.onAction(toCancel());
            }
        } else if (mResult != null) {
            mResult.onAction(toResult(files));
        }
    }
}
