package com.branolio.yuechat.video.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.f.e;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.find.model.FindModel;
import com.branolio.yuechat.find.presenter.FindPresenter;
import com.branolio.yuechat.video.adapter.ShortVideoAdapter;
import com.branolio.yuechat.video.model.ShortVideoListModel;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.douyinview.DouyinViewListener;
import com.teldario.common.view.douyinview.ViewPagerLayoutManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.d.b;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShortVideoActivity extends BaseRecyclerViewActivity {

    public static String EXTRA_CURRENT_INDEX = "short_video_current_index";

    private int currentPosition = -1;
    private ShortVideoAdapter adapter;
    private View currentView;

    @Override
    protected RecyclerView.Adapter setupStatusBar() {
        if(adapter == null)
            adapter = new ShortVideoAdapter(R.layout.item_short_video);
        return adapter;
    }


    @Override
    public void begin() {
        super.begin();
        resumed = false;

        String current = getIntent().getStringExtra(EXTRA_CURRENT_INDEX);
        if (TextUtils.isEmpty(current)) {
            ToastUtils.showError(this, "");
            finish();
        }
        try {
            currentPosition = Integer.parseInt(current);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pause() {
        super.pause();
        finish2();
        resetPaging();
    }

    @Override
    public RecyclerView.LayoutManager initStatusLayout() {
        layoutManager2 = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        return layoutManager2;
    }

    private ViewPagerLayoutManager layoutManager2;

    private int currentId;
    private boolean isLastPage;
    private boolean resumed;
    private boolean hotAdded;
    private int playedSeconds;
    private String pageTag;

    private void resetPaging() {
        layoutManager2.setOnViewPagerListener(new DouyinViewListener() {

            @Override
            public void onInitComplete() {
                LogUtils.info("" + pageTag);
                if(refreshing && currentPosition > 0) {
                    recyclerView.scrollToPosition(currentPosition);
                    layoutManager2.scrollToPositionWithOffset(currentPosition, 0);
                    switchToPosition(currentPosition);
                } else {
                    switchToPosition(0);
                    currentPosition = 0;
                }

            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {
                isLastPage = isBottom;
                // release the player of the child that is leaving the screen
                releasePlayer(!isBottom ? 1 : 0);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                switchToPosition(position);
            }
        });

        adapter.a(new e() {
            @Override
            public void a(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                ShortVideoListModel item = (ShortVideoListModel) adapter.l(position);
                view.getId();
            }
        });
    }



    private void switchToPosition(int clickPosition) {
        if(currentPosition != clickPosition && resumed) {
            currentPosition = clickPosition;
            initRecyclerView();
        }
    }

    private void initRecyclerView() {
        FindModel videoListModel = (FindModel) adapter.b().get(currentPosition);
        currentId = Integer.parseInt(videoListModel.getId());
        currentView = recyclerView.getChildAt(0);
        d_2.a().a(new b() {
            @Override
            public void a(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                d_2.a().b(false);
            }
        });
        final MyListGSYVideoPlayer playerView = currentView.findViewById(R.id.video_player);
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
                        playerView.getStartButton().performClick();
                    }
                }).build(playerView);

        playerView.hideBottomLayout();
        playerView.resetLoading();
        playedSeconds = 0;
        playerView.setLoopingByUrl(true, videoListModel.getVideo_url());

        playerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if(progress == 0) {
                    hotAdded = false;
                }
                LogUtils.debug("\nisAddHot=====>" + progress + "\nsecProgress=====>" + secProgress);
            }
        });

        playerView.setUpLazy(videoListModel.getVideo_url(), true, null, null, videoListModel.getTitle());

        GSYVideoType.setShowType(0);

        playerView.startPlayLogic();
    }

    private void releasePlayer(int position) {
        if(refreshing) return;

        MyListGSYVideoPlayer playerView = recyclerView.getChildAt(position).findViewById(R.id.video_player);
        playerView.release();
        playerView.setOnNoVipStopListener(null);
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
        LogUtils.info("" + pageTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if(currentPosition != -1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initRecyclerView();
                }
            }, 500);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        d_2.b();
    }

    //==========================================联网请求===============================================

    @Override
    public void finish2() {
        super.finish2();
        FindPresenter presenter = new FindPresenter();
        presenter.attachView(this);
        presenter.loadFindList(this, String.valueOf(pageIndex));
    }

    @Override
    public void showList(int number, ArrayList array) {
        super.showList(number, array);
        if (refreshing) {
            adapter.a(array);
        } else {
            adapter.b((Collection) array);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getCount2() {
        return R.layout.activity_short_video;
    }
}
