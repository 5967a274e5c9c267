/*
 * Plays one video full screen for the course id passed in the intent. VideoPlayPresenter loads the
 * play info, and showData stores it and starts playback. onResume also schedules a start 500 ms
 * later; if the model has not arrived by then, startPlay asks for it again. onPause cancels that
 * scheduled start and releases every player, and onDestroy releases them too.
 */
package com.branolio.yuechat.video.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.video.model.VideoPlayModel;
import com.branolio.yuechat.video.presenter.VideoPlayPresenter;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.utils.ToastUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayActivity extends BaseActivity {

    public static String EXTRA_COURSE_ID = "video_play_type_id";

    private String courseId;

    private MyListGSYVideoPlayer player;

    private VideoPlayModel playModel;

    private final Handler handler = new Handler();

    @Override
    public void begin() {
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        if (TextUtils.isEmpty(courseId)) {
            // Without a course id there is nothing to load, so the screen shows an error and
            // closes.
            ToastUtils.showError(this, "");
            finish();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        player = findViewById(R.id.video_player);

        // The player's own back button closes the whole screen.
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        requestData();
    }


    private void startPlay() {
        // The delayed start in onResume can run before the first response arrives. In that case a
        // second request is sent, and showData starts playback once a model is there.
        if(playModel == null) {
            requestData();
            return;
        }

        // Set on the shared manager, so the next player that initialises is unmuted.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });

        // A tap on the start icon is forwarded to the player's start button.
        new GSYVideoOptionBuilder()
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);

                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        super.onClickStartIcon(url, objects);
                        player.getStartButton().performClick();
                    }
                }).build(player);

        player.hideBottomLayout();
        player.resetLoading();
        // The video loops until the screen is paused or closed.
        player.setLoopingByUrl(true, playModel.getVideo_url());

        // Caching is on, with no cache directory and no headers; the title comes from the loaded
        // model.
        player.setUpLazy(playModel.getVideo_url(), true, null, null, playModel.getTitle());
        // A static setting shared by all GSY players.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        player.startPlayLogic();
    }



    private void releaseVideoPlayer() {
        // Frees the player first, then drops its no-VIP stop listener.
        player.release();
        player.setOnNoVipStopListener(null);

    }



    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // the delayed start of onResume is dropped; onResume posts it again
        handler.removeCallbacksAndMessages(null);
        GSYVideoManager.onPause();
        // Players are released rather than paused, so onResume starts playback from scratch
        // through startPlay.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Starts playback again 500 ms after every resume, because onPause released the player;
        // onPause removes this if the screen leaves first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        }, 500);

        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void requestData() {
        super.requestData();
        VideoPlayPresenter presenter = new VideoPlayPresenter();
        presenter.attachView(this);
        // The result comes back through showData.
        presenter.loadPlayInfo(this, courseId);
    }

    @Override
    public void showData(int type, Object object) {
        super.showData(type, object);
        // Expected to be the VideoPlayModel loaded by VideoPlayPresenter; any other type would
        // throw ClassCastException here.
        playModel = (VideoPlayModel) object;
        // 数据到了就开始播放，不依赖 onResume 里 500ms 后那一次
        startPlay();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_video_play;
    }
}
