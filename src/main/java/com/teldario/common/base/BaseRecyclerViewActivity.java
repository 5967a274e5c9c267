package com.teldario.common.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.http.model.ErrorModel;
import com.teldario.common.utils.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

/**
 * Base screen for paged lists. It holds the paging state and wires up a RecyclerView and a
 * SmartRefreshLayout once setupViews() runs.
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {

    /**
     * 分页开关
     */
    public boolean refreshing;

    /**
     * 分页大小
     */
    public int pageSize;

    /**
     * 当前页数
     */
    public int pageIndex;

    /**
     * 列表控件
     */
    protected RecyclerView recyclerView;

    /**
     * 列表适配器
     */
    private RecyclerView.Adapter adapter;

    /**
     * 列表布局管理器
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * 下拉刷新
     */
    protected SmartRefreshLayout refreshLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 重置分页数据
     */
    private void resetPaging() {
        // Pages are numbered from 1. Each reset asks for 10 items and treats the next load as a
        // refresh.
        this.pageSize = 10;
        this.pageIndex = 1;
        this.refreshing = true;
    }


    /**
     * 初始化列表控件
     */
    private void initRecyclerView() {
        // Any exception while wiring the list is logged and dropped, so a screen without a list in
        // its layout still opens.
        try {
            recyclerView = findViewById(getListViewId());
            // If there is no list view, neither the adapter nor the refresh layout is set up, and
            // refreshLayout stays null.
            if (recyclerView != null) {
                layoutManager = createLayoutManager();
                recyclerView.setLayoutManager(layoutManager);
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
                initRefreshLayout();
            }

        } catch (Exception e) {
            LogUtils.error("错误日志：" + e.getMessage());
        }
    }

    /**
     * Subclasses override this to use another list view id. The default is base_list.
     */
    protected int getListViewId() {
        return R.id.base_list;
    }

    /**
     * 初始化下拉刷新布局
     */
    private void initRefreshLayout() {
        // The layout is expected to contain refreshLayout as well. If it does not, the exception
        // from the calls below is caught in initRecyclerView.
        refreshLayout = findViewById(R.id.refreshLayout);
        //是否启用下拉刷新
        refreshLayout.setEnableRefresh(true);
        //是否启用上拉加载
        refreshLayout.setEnableLoadMore(true);

        //设置下拉监听事件
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down always restarts from page 1 before reloading.
                pageIndex = 1;
                refreshing = true;
                refresh();
            }
        });

        //设置上拉监听事件
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                loadMore();
            }
        });
    }

    /**
     * 刷新数据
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
        refreshing = false;
        requestData();
    }

    @Override
    public void begin() {
        // Only the paging state is reset here. The views are wired later, in setupViews().
        resetPaging();

    }

    @Override
    public void setupViews() {
        super.setupViews();
        // List wiring runs here, after the superclass step, not in onCreate.
        initRecyclerView();
    }

    /**
     * 列表布局管理器
     */
    public RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }

    /**
     * 停止刷新
     */
    public void finishRefreshing() {
        // This is null when the list was never wired, and then every refresh-layout helper does
        // nothing.
        if (refreshLayout == null) {
            return;
        }

        // This ends the gesture that started the load: refreshing is true for pull-down and false
        // for load-more.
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
        recyclerView.setBackgroundResource(R.color.color_DB);
        recyclerView.addItemDecoration(new DividerItemDecoration());
    }

    /**
     * 获取当前列表对象
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 填充列表到界面上
     */
    public void onDataLoaded(ArrayList list) {

    }

    /**
     * 继承者设置列表Adapter
     */
    protected abstract RecyclerView.Adapter createAdapter();


    @Override
    public void showError(int taskId, ErrorModel err) {
        super.showError(taskId, err);
        showEmptyStatus();
        dismissLoadingDialog();
        finishRefreshing();
    }

    @Override
    public void showNetError(int taskId, ErrorModel err) {
        super.showNetError(taskId, err);
        // The error status is shown only while isFirstLoad is true.
        if (isFirstLoad) {
            showErrorStatus();
        }
        dismissLoadingDialog();
        finishRefreshing();
    }

    @Override
    public void showData(int taskId, Object data) {
        super.showData(taskId, data);
        showContentStatus();
        dismissLoadingDialog();
    }

    @Override
    public void showList(int taskId, ArrayList list) {
        super.showList(taskId, list);
        showContentStatus();
        dismissLoadingDialog();
        // A null or empty page shows the empty status only during a refresh. On load-more it
        // changes nothing and pageIndex stays the same; for example, after two loaded pages
        // pageIndex is 3, and an empty third page leaves it at 3.
        if (list == null || list.size() == 0) {
            if (refreshing) {
                showEmptyStatus();
            }
        } else {
            // A non-empty page moves to the next page and clears isFirstLoad, so later network
            // errors no longer show the error status.
            isFirstLoad = false;
            pageIndex++;
        }

        onDataLoaded(list);
        finishRefreshing();
    }

    @Override
    public void loadData() {

    }
}
