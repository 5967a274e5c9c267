// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// one picked image or video file.
package com.yanzhenjie.album;

public class AlbumFile {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private String mPath;
    private String mName;
    private String mMimeType;
    private long mSize;
    private long mDuration;
    private String mThumbPath;
    private int mMediaType = TYPE_IMAGE;

    public AlbumFile() {
    }

    /** Stand-in convenience: a picked file with its path and size. */
    public AlbumFile(String path, long size, int mediaType) {
        this.mPath = path;
        this.mSize = size;
        this.mMediaType = mediaType;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getThumbPath() {
        return mThumbPath;
    }

    public void setThumbPath(String thumbPath) {
        mThumbPath = thumbPath;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }
}
