/*
 * Layout completion and scroll-idle both lead into checkPage, which asks the snap helper for the
 * centered child and compares its position with mLastPosition. Leaving pages are reported
 * separately by the child detach listener, using the sign of mDrift that the scroll overrides
 * record. mInitNotified orders the two: detaches stay silent until the first check has reported
 * onInitComplete.
 */
package com.teldario.common.view.douyinview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页滑动的 LayoutManager（抖音式竖向翻页）：PagerSnapHelper 让每次滑动停在一整页上，
 * 通过 DouyinViewListener 报告首屏就绪、选中新页、离开旧页。
 * 回调都在布局结束后（post 到主线程）或滑动停止时发出，回调里可以安全地滚动和改动子项。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Attached in onAttachedToWindow. It snaps flings to a page and also picks the current page
     * for checkPage.
     */
    private final PagerSnapHelper mPagerSnapHelper;
    private DouyinViewListener mOnViewPagerListener;
    /**
     * The view that the helper and the detach listener are attached to. Comparing against it stops
     * a re-attach to the same view from adding the listener a second time.
     */
    private RecyclerView mRecyclerView;
    /** 最近一次滑动的位移，>=0 表示向下一页 */
    private int mDrift;
    /** 最近一次报告的页 */
    private int mLastPosition = RecyclerView.NO_POSITION;
    /**
     * Set on the first successful check and never cleared.
     */
    private boolean mInitNotified;

    /**
     * One shared instance, so removeCallbacks can cancel an earlier post; several layouts before
     * the runnable runs lead to a single check.
     */
    private final Runnable mCheckPageRunnable = new Runnable() {
        @Override
        public void run() {
            checkPage();
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (mOnViewPagerListener != null && mInitNotified) {
                        // mDrift 0, as when a child leaves through a layout change without
                        // scrolling, counts as next.
                        mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(DouyinViewListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        if (mRecyclerView != view) {
            mPagerSnapHelper.attachToRecyclerView(view);
            view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
            mRecyclerView = view;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // 布局中不回调，等布局结束再检查当前页
        if (mRecyclerView != null && getChildCount() > 0) {
            mRecyclerView.removeCallbacks(mCheckPageRunnable);
            mRecyclerView.post(mCheckPageRunnable);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Checking only when idle means a drag across pages is reported once, for the page the
            // snap settles on.
            checkPage();
        }
    }

    /**
     * 首次有子项时报告 onInitComplete；之后停在与上次不同的页时报告 onPageSelected。
     */
    private void checkPage() {
        if (getChildCount() == 0) {
            return;
        }
        // The helper returns the child nearest the center; null leaves nothing to report.
        View snapView = mPagerSnapHelper.findSnapView(this);
        if (snapView == null) {
            return;
        }
        int position = getPosition(snapView);
        // The first page is stored without an onPageSelected call, so a later check on the same
        // page stays silent.
        if (!mInitNotified) {
            mInitNotified = true;
            mLastPosition = position;
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onInitComplete();
            }
            return;
        }
        if (position != mLastPosition) {
            // Example: last 2 and now 3 gives isNext true; last 2 and now 1 gives false.
            boolean isNext = mLastPosition == RecyclerView.NO_POSITION || position > mLastPosition;
            mLastPosition = position;
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageSelected(position, isNext);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Records the requested distance before delegating. Positive dy moves toward later items
        // when the layout is not reversed.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same as the vertical case, for horizontal layouts.
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
