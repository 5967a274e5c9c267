/*
 * Turns BaseFragment into a paged list screen. The first initViews() call resets paging to page 1
 * of 10 in refresh mode, finds the base_list RecyclerView, gives it the subclass's layout manager
 * and adapter, and hooks pull-to-refresh and load-more on the refreshLayout view to requestData().
 * The refreshing flag records which gesture started a request, and finishRefreshing() uses it to
 * stop that gesture's animation. showList advances pageIndex on a non-empty page, passes the page
 * to onDataLoaded and stops the animation; errors stop it too.
 */
package com.teldario.common.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public abstract class BaseListFragment extends BaseFragment {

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
     * 列表
     */
    protected RecyclerView recyclerView;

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
        // Starting with refreshing true makes the first load end through finishRefresh, as a pull
        // would.
        this.pageSize = 10;
        this.pageIndex = 1;
        this.refreshing = true;
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // Any exception during list wiring is logged and dropped.
        try {
            // rootView is already assigned when onCreateView calls initViews(); without a
            // base_list view nothing is wired and refreshLayout stays null.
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
            // If the refreshLayout view is absent, initRefreshLayout throws after storing null, so
            // the adapter is set but refreshLayout stays null and each refreshLayout helper
            // returns early.
            LogUtils.error("错误日志：" + e.getMessage());
        }
    }

    @Override
    public void initViews(View rootView) {
        // 仅修改第一次的时候，不存在控件
        if (refreshLayout == null) {
            // refreshLayout becomes non-null only once wiring succeeds, so paging is reset and the
            // list wired on each call until then, and later calls do nothing.
            resetPaging();
            // 初始化列表
            initRecyclerView();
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
                // A pull restarts from page 1; refresh() itself leaves pageIndex alone.
                pageIndex = 1;
                refreshing = true;
                refresh();
            }
        });

        //设置上拉监听事件
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps pageIndex, which showList already moved past the last non-empty
                // page.
                loadMore();
            }
        });

    }

    /**
     * 重新刷新数据
     */
    private void refresh() {
        refreshing = true;
        // requestData() runs loadData() unless the screen loads in requestData() itself.
        requestData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // false makes finishRefreshing() stop the load-more animation instead of the pull
        // animation.
        refreshing = false;
        requestData();
    }

    /**
     * 列表布局管理器
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        // Uses hostActivity, set in onAttach before views exist; subclasses override this for
        // another layout, such as a grid.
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
        super.showError(taskId, err);
        // 停止下拉刷新
        dismissProgress();
        // super already closed and cleared the dialog, so the second dismissProgress() has no
        // effect; finishRefreshing() then stops whichever gesture is running.
        finishRefreshing();
    }

    @Override
    public void showNetError(int taskId, ErrorModel err) {
        super.showNetError(taskId, err);
        dismissProgress();
        finishRefreshing();
    }

    @Override
    public void showData(int task_id, Object data) {
        super.showData(task_id, data);
        dismissProgress();
    }

    @Override
    public void showList(int task_id, ArrayList data) {
        super.showList(task_id, data);
        dismissProgress();
        // 切换到下一页
        if (data != null) {
            // Only a non-empty page advances: after pages 1 and 2 arrive pageIndex is 3, and an
            // empty third page leaves it at 3. Null and empty pages still reach onDataLoaded.
            if (data.size() > 0) {
                pageIndex++;
            }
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

    @Override
    public void loadData() {

    }
}
