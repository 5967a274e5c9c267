/*
 * Full-screen vertical pager of short videos, opened at the index passed as a string extra.
 * FindPresenter loads list pages into the adapter. If the index is beyond the loaded items,
 * showList keeps requesting until it is reached or an empty page comes back. Pager callbacks drive
 * playback: onInitComplete scrolls to the index and plays after layout, onPageSelected plays the
 * new page, and onPageRelease frees the player of the page that is leaving. onPause cancels a
 * pending start and releases every player, so onResume has to start the current page again.
 */
package com.branolio.yuechat.video.controller;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.find.model.FindModel;
import com.branolio.yuechat.find.presenter.FindPresenter;
import com.branolio.yuechat.video.adapter.ShortVideoAdapter;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.douyinview.DouyinViewListener;
import com.teldario.common.view.douyinview.ViewPagerLayoutManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ShortVideoActivity extends BaseRecyclerViewActivity {

    /**
     * Key of the start-index extra; the value is read as a String and parsed, not as an int extra.
     */
    public static String EXTRA_CURRENT_INDEX = "short_video_current_index";

    /**
     * -1 means no page has been chosen yet. begin sets it from the extra, and onInitComplete turns
     * a value that is not positive into 0.
     */
    private int currentPosition = -1;
    private ShortVideoAdapter adapter;
    /**
     * Item view of the page last given to playCurrent. It stays null until a page view is found,
     * which showList reads as "nothing has started yet".
     */
    private View currentView;
    /**
     * Posts the delayed start from onResume; onPause clears everything queued on it.
     */
    private final Handler handler = new Handler();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Built once, so the RecyclerView and the rest of the activity share the same adapter
        // instance.
        if(adapter == null)
            adapter = new ShortVideoAdapter(R.layout.item_short_video);
        return adapter;
    }


    @Override
    public void begin() {
        super.begin();
        // Page changes are ignored by switchToPosition until onResume sets this flag; onPause
        // never clears it.
        resumed = false;

        String current = getIntent().getStringExtra(EXTRA_CURRENT_INDEX);
        // With no start index the screen cannot choose a page, so it shows an error and closes;
        // the return skips the parsing below.
        if (TextUtils.isEmpty(current)) {
            ToastUtils.showError(this, "");
            finish();
            return;
        }
        try {
            // For example, the extra "3" gives page 3. A non-numeric extra leaves -1, so
            // onInitComplete starts at page 0.
            currentPosition = Integer.parseInt(current);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        requestData();
        initListeners();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Kept in a field so the listeners, findViewByPosition and scrolling all use this manager.
        pagerLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        return pagerLayoutManager;
    }

    private ViewPagerLayoutManager pagerLayoutManager;

    /**
     * Parsed from the current item's id in playCurrent.
     */
    private int currentId;
    private boolean isLastPage;
    private boolean resumed;
    /**
     * Cleared by the progress listener whenever it reports 0, which happens each time a video
     * starts or loops.
     */
    private boolean hotAdded;
    /**
     * Reset to 0 each time a new video is set up.
     */
    private int playedSeconds;
    private String pageTag;

    private void initListeners() {
        pagerLayoutManager.setOnViewPagerListener(new DouyinViewListener() {

            @Override
            public void onInitComplete() {
                LogUtils.info("" + pageTag);
                // 首屏就绪：滚到点击的那一页，布局完成后播放它
                if(currentPosition > 0) {
                    recyclerView.scrollToPosition(currentPosition);
                    pagerLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
                } else {
                    currentPosition = 0;
                }
                // Deferred because the scroll takes effect only on the next layout pass; until
                // then findViewByPosition would return null.
                playAfterLayout();

            }

            @Override
            public void onPageRelease(boolean isBottom, int position) {
                // Records whether the leaving page was the bottom one.
                isLastPage = isBottom;
                // release the player of the page that is leaving the screen
                releasePlayer(position);
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                switchToPosition(position);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter adapter, @NonNull @NotNull View view, int position) {
                FindModel item = (FindModel) adapter.getItem(position);
                view.getId();
            }
        });
    }



    private void switchToPosition(int position) {
        // Reselecting the same page, or any page change before the first resume, does not restart
        // playback.
        if(currentPosition != position && resumed) {
            currentPosition = position;
            playCurrent();
        }
    }

    /**
     * 等点击的那一页布局出来后再播放（post 排在这次布局之后）
     */
    private void playAfterLayout() {
        // A posted runnable runs after the layout already queued, so the scrolled-to page has a
        // view by then.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                playCurrent();
            }
        });
    }

    private void playCurrent() {
        // 数据还没到、或这一页还没布局出来时不播放（数据到后由 onInitComplete/showList 再播放）
        if (currentPosition < 0 || currentPosition >= adapter.getData().size()) return;
        FindModel course = adapter.getData().get(currentPosition);
        currentView = pagerLayoutManager.findViewByPosition(currentPosition);
        if (currentView == null) return;
        // The item id must be numeric; any other id throws NumberFormatException here, before the
        // player is set up.
        currentId = Integer.parseInt(course.getId());
        // Set on the shared GSYVideoManager, so it applies to whichever player initialises next;
        // it turns muting off so the video plays with sound.
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });
        final MyListGSYVideoPlayer playerView = currentView.findViewById(R.id.video_player);
        GSYVideoManager.instance().setPlayerInitSuccessListener(new IPlayerInitSuccessListener() {
            @Override
            public void onPlayerInitSuccess(IMediaPlayer mediaPlayer, GSYModel gsyModel) {
                GSYVideoManager.instance().setNeedMute(false);
            }
        });

        // Attaches the callbacks to this page's player. A tap on the start icon is forwarded to
        // the player's start button.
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
                        playerView.getStartButton().performClick();
                    }
                }).build(playerView);

        playerView.hideBottomLayout();
        playerView.resetLoading();
        playedSeconds = 0;
        // The URL loops, so a page keeps replaying until the user swipes away.
        playerView.setLoopingByUrl(true, course.getVideo_url());

        playerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Progress 0 marks the start of a play or loop.
                if(progress == 0) {
                    hotAdded = false;
                }
                LogUtils.debug("\nisAddHot=====>" + progress + "\nsecProgress=====>" + secProgress);
            }
        });

        // Caching is on, with no cache directory and no headers; the title comes from the item.
        playerView.setUpLazy(course.getVideo_url(), true, null, null, course.getTitle());

        // A static setting, so it applies to every GSY player in the process, not just this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);

        playerView.startPlayLogic();
    }

    private void releasePlayer(int position) {
        View child = pagerLayoutManager.findViewByPosition(position);
        // Returns early when the page has already been recycled, since there is no player left to
        // release.
        if (child == null) return;

        MyListGSYVideoPlayer playerView = child.findViewById(R.id.video_player);
        // The player is released first; then its no-VIP stop listener is cleared.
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
        // the delayed start of onResume is dropped; onResume posts it again
        handler.removeCallbacksAndMessages(null);
        // Every player is released, not only paused, so onResume rebuilds the current page through
        // playCurrent.
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
        LogUtils.info("" + pageTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // -1 means no page has been chosen yet. Otherwise the current page starts 500 ms after
        // resume, unless onPause removes the runnable first.
        if(currentPosition != -1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playCurrent();
                }
            }, 500);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees any player still held by the shared manager when the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }

    //==========================================联网请求===============================================

    @Override
    public void requestData() {
        super.requestData();
        FindPresenter presenter = new FindPresenter();
        presenter.attachView(this);
        // Requests the page numbered pageIndex, which the base activity keeps; the items come back
        // through showList.
        presenter.loadFindList(this, String.valueOf(pageIndex));
    }

    @Override
    public void showList(int type, ArrayList array) {
        super.showList(type, array);
        if (refreshing) {
            // A refresh replaces the list; any other load appends its items to the end.
            adapter.setNewInstance(array);
        } else {
            adapter.addData(array);
        }
        adapter.notifyDataSetChanged();
        // 点击的课程不在已加载的页里：接着加载下一页；加载到了就滚过去播放
        if (currentPosition >= adapter.getData().size()) {
            if (array != null && array.size() > 0) {
                refreshing = false;
                requestData();
            }
        } else if (!refreshing && currentView == null && currentPosition > 0) {
            pagerLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
            playAfterLayout();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_short_video;
    }
}
