/*
 * Shows a two-column grid of dish items using HomeAdapter and loads pages through
 * HomeListPresenter, reading pageIndex and refreshing from the base fragment. initViews fits the
 * top bar to the status bar, wires the search bar to SearchMenuActivity, requests the first page
 * and opens the menu detail for a tapped item. showList replaces the adapter's data on refresh and
 * appends it otherwise.
 */
package com.branolio.yuechat.dish;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.home.adapter.HomeAdapter;
import com.branolio.yuechat.home.presenter.HomeListPresenter;
import com.branolio.yuechat.search.controller.SearchMenuActivity;
import com.teldario.common.base.BaseStatusFragment;
import com.teldario.common.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 名菜列表
 */
public class FamousDishFragment extends BaseStatusFragment {

    /**
     * Created lazily in createAdapter and then returned on every later call, so one adapter
     * instance keeps its data and click listener.
     */
    private HomeAdapter dishAdapter;
    private LinearLayout searchLayout;
    private RelativeLayout tabLayout;

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_famous_dish;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (dishAdapter == null) {
            dishAdapter = new HomeAdapter(R.layout.item_home_menu);
        }
        return dishAdapter;
    }

    @Override
    public void initViews(View parentView) {
        super.initViews(parentView);
        // Both views must be found before fitTabBarToStatusBar and initSearchBar use them.
        tabLayout = rootView.findViewById(R.id.rl_tab);
        searchLayout = rootView.findViewById(R.id.ll_search);
        fitTabBarToStatusBar();
        initSearchBar();
        // Requests the page for the current pageIndex as soon as the views are set up.
        loadData();
        // dishAdapter is assigned only in createAdapter, so that must have run before this line.
        // Items are read as HomeModel, so the list must hold HomeModel objects.
        dishAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                IntentNavigator.openMenuDetail(hostActivity, dishAdapter.getItem(position).getId());
            }
        });
    }

    private void initSearchBar() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the search bar starts a new SearchMenuActivity.
                Intent intent = new Intent(hostActivity, SearchMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    private void fitTabBarToStatusBar() {
        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        // Sets only the height, to the status bar height of the host activity; other layout params
        // stay as inflated.
        layoutParams.height = ScreenUtils.getStatusBarHeight(hostActivity);
        tabLayout.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row, so items lay out in two columns.
        return new GridLayoutManager(hostActivity, 2);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A new presenter is built and attached to this fragment on every load; the page number
        // goes as text, e.g. pageIndex 2 becomes "2".
        HomeListPresenter presenter = new HomeListPresenter();
        presenter.attachView(this);
        presenter.requestHomeList(this, String.valueOf(pageIndex));
    }

    @Override
    public void showList(int type, ArrayList list) {
        super.showList(type, list);
        // A refresh passes the list to setNewInstance(); later pages pass it to addData(). The
        // whole list is redrawn either way.
        if (refreshing) {
            dishAdapter.setNewInstance(list);
        } else {
            dishAdapter.addData(list);
        }
        dishAdapter.notifyDataSetChanged();
    }
}
