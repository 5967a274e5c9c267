// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// one picked image or video file.
package com.yanzhenjie.album;

public class AlbumFile {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String mPath;
    private long mSize;
    private String mThumbPath;

    /** Stand-in convenience: a picked file with its path and size (the media type is not kept). */
    public AlbumFile(String path, long size, int mediaType) {
        this.mPath = path;
        this.mSize = size;
    }

    public String getPath() {
        return mPath;
    }

    public long getSize() {
        return mSize;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        mThumbPath = thumbPath;
    }
}
