// Stand-in for GSYVideoPlayer's GSYVideoView (com.shuyu.gsyvideoplayer.video.base), not served by Maven Central.
// A video player is a device's renderer: this view decodes nothing. It records what it is asked
// (url, title, looping, play/pause/release), moves through GSY's states and reports them through
// the callbacks the code sets (onStartPrepared, then onPrepared on the main thread).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {

    //正常
    public static final int CURRENT_STATE_NORMAL = 0;
    //准备中
    public static final int CURRENT_STATE_PREPAREING = 1;
    //播放中
    public static final int CURRENT_STATE_PLAYING = 2;
    //暂停
    public static final int CURRENT_STATE_PAUSE = 5;
    //自动播放结束
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    //错误状态
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected Map<String, String> mMapHeadData;
    protected boolean mLooping;
    protected VideoAllCallBack mVideoAllCallBack;

    /** stand-in records */
    private int releaseCount;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置播放URL，真正的准备在 startPlayLogic 时进行
     */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mOriginUrl = url;
        mUrl = url;
        mMapHeadData = mapHeadData;
        mTitle = title;
        onTitleSet(title);
        return true;
    }

    /** 开始播放 */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
            return;
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        GSYVideoManager.instance().prepare(this, mUrl, mMapHeadData, mLooping);
        final String preparingUrl = mUrl;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onPrepared(preparingUrl);
            }
        });
    }

    /** The (stand-in) media is ready: playing starts, unless the view was released meanwhile. */
    protected void onPrepared(String preparedUrl) {
        if (mCurrentState != CURRENT_STATE_PREPAREING || !TextUtils.equals(preparedUrl, mUrl)) {
            return;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
    }

    /** 暂停（由 GSYVideoManager.onPause 调用） */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PREPAREING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** 恢复（由 GSYVideoManager.onResume 调用） */
    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The manager gave the player to another view or released all. */
    public void onVideoReleased() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** 释放 */
    public void release() {
        releaseCount++;
        GSYVideoManager.instance().releaseView(this);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    protected void onTitleSet(String title) {
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        this.mLooping = looping;
    }

    public void setVideoAllCallBack(VideoAllCallBack mVideoAllCallBack) {
        this.mVideoAllCallBack = mVideoAllCallBack;
    }

    /** 失去音频焦点时是否释放：这里不处理音频焦点 */
    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }

    public String getTitle() {
        return mTitle;
    }

    // ---- stand-in records a test can read ----

    /** How often release() was called. */
    public int getReleaseCount() {
        return releaseCount;
    }
}
