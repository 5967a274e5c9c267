// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), not served by Maven Central.
// A video player is a device's renderer: nothing is decoded. The manager keeps the one view that plays
// (a new one releases the one before, as GSY's single media player does), tells the init-success listener
// about each new play request, and records the playing view and its url so a test can read them.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private IPlayerInitSuccessListener playerInitSuccessListener;

    /** stand-in records */
    private GSYVideoView playingView;
    private String playingUrl;
    private boolean paused;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** 释放所有 */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoView view = manager.playingView;
        manager.playingView = null;
        manager.playingUrl = null;
        manager.paused = false;
        if (view != null) {
            view.onVideoReleased();
        }
    }

    /** 暂停播放 */
    public static void onPause() {
        GSYVideoManager manager = instance();
        if (manager.playingView != null) {
            manager.paused = true;
            manager.playingView.onVideoPause();
        }
    }

    /** 恢复播放 */
    public static void onResume() {
        GSYVideoManager manager = instance();
        if (manager.playingView != null && manager.paused) {
            manager.paused = false;
            manager.playingView.onVideoResume();
        }
    }

    public void setPlayerInitSuccessListener(IPlayerInitSuccessListener listener) {
        this.playerInitSuccessListener = listener;
    }

    /** 静音：没有声音可播，什么也不做 */
    public void setNeedMute(boolean needMute) {
    }

    /**
     * Called by a view that starts preparing: the view playing before is released, the request
     * is recorded and the init-success listener is told.
     */
    public void prepare(GSYVideoView view, final String url, java.util.Map<String, String> mapHeadData, final boolean looping) {
        GSYVideoView old = playingView;
        playingView = view;
        playingUrl = url;
        paused = false;
        if (old != null && old != view) {
            old.onVideoReleased();
        }
        if (playerInitSuccessListener != null) {
            IMediaPlayer player = new IMediaPlayer() {
                @Override
                public String getDataSource() {
                    return url;
                }

                @Override
                public boolean isLooping() {
                    return looping;
                }
            };
            playerInitSuccessListener.onPlayerInitSuccess(player, new GSYModel(url, mapHeadData, looping));
        }
    }

    /** A view that releases itself stops being the playing one. */
    public void releaseView(GSYVideoView view) {
        if (playingView == view) {
            playingView = null;
            playingUrl = null;
            paused = false;
        }
    }

    // ---- stand-in records a test can read ----

    public GSYVideoView getPlayingView() {
        return playingView;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }

    /** Forgets all records (for tests). */
    public static synchronized void resetForTest() {
        videoManager = null;
    }
}
