/*
 * Does the same paging as BaseListFragment and adds a StatusLayoutManager over the rl_content view
 * that switches between the content, empty, loading and error layouts. isFirstLoad stays true
 * until a non-empty page arrives, and network errors show the error layout only while it is true.
 * A tap on the empty or error layout's child retries by showing the progress dialog, calling the
 * onRetry() hook and then refresh(). Each show*Status method does nothing when rl_content was not
 * found.
 */
package com.teldario.common.base;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.http.model.ErrorModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;

public abstract class BaseStatusFragment extends BaseFragment {

    /**
     * 分页大小
     */
    public int pageSize;

    /**
     * 当前页数
     */
    public int pageIndex;

    /**
     * 分页开关
     */
    public boolean refreshing;

    /**
     * 是否加载第一页
     */
    protected boolean isFirstLoad;

    /**
     * 列表
     */
    protected RecyclerView recyclerView;

    /**
     * 状态布局
     */
    protected RelativeLayout statusContainer;
    protected StatusLayoutManager statusManager;

    /**
     * 列表布局管理器
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * 下拉刷新
     */
    private SmartRefreshLayout refreshLayout;


    /**
     * 重置分页数据
     */
    private void resetPaging() {
        this.pageSize = 10;
        this.pageIndex = 1;
        this.refreshing = true;
        // True until showList gets a non-empty page; showNetError reads it to choose whether to
        // show the error layout.
        this.isFirstLoad = true;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Any exception in this wiring is dropped without a log, leaving whatever was assigned
        // before it.
        try {
            recyclerView = rootView.findViewById(R.id.base_list);
            if (recyclerView != null) {
                layoutManager = createLayoutManager();
                recyclerView.setLayoutManager(layoutManager);

                // 填充视图
                RecyclerView.Adapter adapter = createAdapter();
                recyclerView.setAdapter(adapter);
                initRefreshLayout();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void initViews(View rootView) {
        // 仅修改第一次的时候，不存在控件
        if (refreshLayout == null) {
            // refreshLayout becomes non-null only once the list wiring succeeds, so until then
            // each call resets paging and rebuilds the list and status layout.
            resetPaging();
            // 初始化列表
            initRecyclerView();
            // Runs even when base_list was not found, so the status layout can work without a
            // list.
            initStatusLayout();
        }
    }

    private void initRefreshLayout() {
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        //是否启用下拉刷新
        refreshLayout.setEnableRefresh(true);
        //是否启用上拉加载
        refreshLayout.setEnableLoadMore(true);

        //设置下拉监听事件
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // For example, after pages 1 to 3 have loaded pageIndex is 4, and a pull sets it
                // back to 1 for the reload.
                pageIndex = 1;
                refreshing = true;
                refresh();
            }
        });

        //设置上拉监听事件
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // loadMore() clears refreshing so the result ends the load-more animation and an
                // empty page does not show the empty layout.
                loadMore();
            }
        });

    }

    /**
     * 初始化状态布局
     */
    private void initStatusLayout() {
        // The status manager is built over rl_content; without that view statusManager stays null.
        statusContainer = rootView.findViewById(R.id.rl_content);
        if (statusContainer != null) {
            statusManager = new StatusLayoutManager.Builder(statusContainer)
                    .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // Both child clicks show the loading dialog, run onRetry() and call
                            // refresh(), which keeps the current pageIndex.
                            super.onEmptyChildClick(view);
                            showDefaultProgress();
                            onRetry();
                            refresh();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            super.onErrorChildClick(view);
                            showDefaultProgress();
                            onRetry();
                            refresh();
                        }
                    })
                    .build();
        }
    }

    /**
     * 展示无数据界面
     */
    protected void showEmptyStatus() {
        if (statusManager != null) {
            // The empty, loading and error layouts each get a clear background right after being
            // shown.
            statusManager.showEmptyLayout();
            // 透明背景
            statusManager.getEmptyLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }

    /**
     * 显示成功界面
     */
    protected void showContentStatus() {
        if (statusManager != null) {
            statusManager.showSuccessLayout();
        }
    }

    /**
     * 显示加载中
     */
    protected void showLoadingStatus() {
        if (statusManager != null) {
            statusManager.showLoadingLayout();
            statusManager.getLoadingLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }

    /**
     * 显示离线中
     */
    protected void showErrorStatus() {
        if (statusManager != null) {
            statusManager.showErrorLayout();
            statusManager.getErrorLayout().setBackgroundResource(R.color.bg_color_clear);
        }
    }


    /**
     * 重试时的回调（点击空/错误界面），随后会重新刷新数据
     */
    public void onRetry() {

    }

    /**
     * 重新刷新数据
     */
    protected void refresh() {
        // This is protected so subclasses and the status clicks can reload. It does not reset
        // pageIndex. requestData() runs loadData() unless the screen loads in requestData() itself.
        refreshing = true;
        requestData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        refreshing = false;
        requestData();
    }

    /**
     * 列表布局管理器
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses hostActivity, set in onAttach before any view exists; override for another layout
        // manager.
        layoutManager = new LinearLayoutManager(hostActivity);
        return layoutManager;
    }

    /**
     * 停止刷新
     */
    public void finishRefreshing() {
        if (refreshLayout == null) {
            return;
        }

        // refreshing was set by the gesture or refresh() that started the request, so only that
        // animation is stopped.
        if (refreshing) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 关闭刷新和加载更多
     */
    public void disableRefreshAndLoad() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 启用下拉刷新
     */
    public void enableRefresh() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setEnableRefresh(true);
    }

    /**
     * 启用加载更多
     */
    public void enableLoadMore() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setEnableLoadMore(true);
    }


    /**
     * 关闭加载更多
     */
    public void disableLoadMore() {
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 设置列表样式
     */
    protected void setupRecyclerStyle() {
        // Needs recyclerView, which is null until base_list was found; each call adds one more
        // divider decoration.
        recyclerView.setBackgroundResource(R.color.color_DB);
        recyclerView.addItemDecoration(new DividerItemDecoration());
    }


    /**
     * 填充列表到界面上
     */
    public void onDataLoaded(ArrayList data) {

    }

    /**
     * 继承者设置列表Adapter
     */
    protected abstract RecyclerView.Adapter createAdapter();

    /**
     * 获取当前列表对象
     */
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void showError(int taskId, ErrorModel err) {
        // Any server error, first page or not, switches to the empty layout; super already closed
        // the dialog, so dismissProgress() here has no effect.
        super.showError(taskId, err);
        // 停止下拉刷新
        showEmptyStatus();
        dismissProgress();
        finishRefreshing();
    }

    @Override
    public void showNetError(int taskId, ErrorModel err) {
        super.showNetError(taskId, err);
        // After a page has loaded, a network failure, for example on load-more, leaves the list
        // visible and only stops the animation.
        if (isFirstLoad) {
            showErrorStatus();
        }
        dismissProgress();
        finishRefreshing();
    }

    @Override
    public void showData(int task_id, Object data) {
        super.showData(task_id, data);
        showContentStatus();
        dismissProgress();
    }

    @Override
    public void showList(int task_id, ArrayList data) {
        super.showList(task_id, data);
        // The content status is shown first; an empty refresh below may then switch to the empty
        // status.
        showContentStatus();
        dismissProgress();
        // 判断是否为空
        if (data == null || data.size() == 0) {
            // Only a pull or retry with an empty result shows the empty layout; an empty load-more
            // keeps the content, and neither changes pageIndex or isFirstLoad.
            if (refreshing) {
                showEmptyStatus();
            }
        } else {
            // For example, a first page of 10 items moves pageIndex from 1 to 2 and clears
            // isFirstLoad.
            pageIndex++;
            isFirstLoad = false;
        }
        // 填充到列表中
        try {
            // Exceptions thrown by the subclass's onDataLoaded are dropped so finishRefreshing()
            // below still runs.
            onDataLoaded(data);
        } catch (Exception e) {

        }
        finishRefreshing();
    }

    /**
     * Empty here; requestData() runs it for pulls, load-more and retries, so the subclass's
     * request goes in an override.
     */
    @Override
    public void loadData() {

    }
}
