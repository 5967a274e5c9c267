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
import com.shuyu.gsyvideoplayer.d.b;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayActivity extends BaseActivity {

    public static String EXTRA_TYPE_ID = "video_play_type_id";

    private String typeId;

    private MyListGSYVideoPlayer player;

    private VideoPlayModel playModel;

    @Override
    public void begin() {
        typeId = getIntent().getStringExtra(EXTRA_TYPE_ID);
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showError(this, "");
            finish();
        }
    }

    @Override
    public void pause() {
        super.pause();
        player = findViewById(R.id.video_player);

        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        finish2();
    }


    private void startPlay() {
        if(playModel == null) {
            finish2();
            return;
        }

        d_2.a().a(new b() {
            @Override
            public void a(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                d_2.a().b(false);
            }
        });
        d_2.a().a(new b() {
            @Override
            public void a(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                d_2.a().b(false);
            }
        });

        new GSYVideoOptionBuilder()
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.c.b() {
                    @Override
                    public void a(String url, Object... objects) {
                        super.a(url, objects);

                    }

                    @Override
                    public void b(String url, Object... objects) {
                        super.b(url, objects);
                    }

                    @Override
                    public void c(String url, Object... objects) {
                        super.c(url, objects);
                        player.getStartButton().performClick();
                    }
                }).build(player);

        player.hideBottomLayout();
        player.resetLoading();
        player.setLoopingByUrl(true, playModel.getVideo_url());

        player.setUpLazy(playModel.getVideo_url(), true, null, null, playModel.getTitle());
        GSYVideoType.setShowType(0);
        player.startPlayLogic();
    }



    private void releaseVideoPlayer() {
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
        d_2.c();
        d_2.b();
    }

    @Override
    public void onResume() {
        super.onResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startPlay();
            }
        }, 500);

        d_2.d();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d_2.b();
    }

    @Override
    public void finish2() {
        super.finish2();
        VideoPlayPresenter presenter = new VideoPlayPresenter();
        presenter.attachView(this);
        presenter.loadPlayInfo(this, typeId);
    }

    @Override
    public void showData(int number, Object object) {
        super.showData(number, object);
        playModel = (VideoPlayModel) object;
    }

    @Override
    public int getCount2() {
        return R.layout.activity_video_play;
    }
}
