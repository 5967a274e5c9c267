/*
 * A list and short-video player built on StandardGSYVideoPlayer. It adds small calls that change
 * the base player's own views: the bottom progress bar, the loading spinner and the total-time
 * label. It also adds a looping switch that calls setLooping, and a listener interface for the end
 * of a non-member preview.
 */
package com.branolio.yuechat.common.videoPlayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表/短视频用的播放器：在标准播放器上加了隐藏底部栏、重置加载状态、按地址设置循环、显示总时长，
 * 以及（会员试看用的）停止监听。
 */
public class MyListGSYVideoPlayer extends StandardGSYVideoPlayer {

    public MyListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 隐藏底部的进度/时间栏
     */
    public void hideBottomLayout() {
        mBottomContainer.setVisibility(View.GONE);
    }

    /**
     * 重置加载中的状态（隐藏加载圈）
     */
    public void resetLoading() {
        mLoadingProgressBar.setVisibility(View.GONE);
    }

    /**
     * 设置地址对应的视频是否循环播放
     */
    public void setLoopingByUrl(boolean looping, String url) {
        // The looping flag goes straight to the base player's setLooping.
        setLooping(looping);
    }

    /**
     * 显示总时长
     */
    public void showTotalTime() {
        mTotalTimeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * 这里没有会员试看，监听不会被调用，因此不保存
     */
    public void setOnNoVipStopListener(OnNoVipStopListener listener) {
    }

    /**
     * 非会员试看结束时的回调
     */
    public interface OnNoVipStopListener {
        void onNoVipStop();
    }
}
