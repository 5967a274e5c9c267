/*
 * Shows the home screen as a two-column grid of menu items, with a carousel-and-buttons header on
 * top and a search bar that opens the search screen. initViews wires the views, sizes the top bar,
 * adds the header and then calls loadData. loadData sends the current page to a fresh presenter
 * attached to this fragment. showList replaces the grid contents when refreshing and appends
 * otherwise. The one adapter from createAdapter is shared by the header, the item click listener
 * and showList.
 */
package com.branolio.yuechat.home.fragment;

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
import com.branolio.yuechat.home.view.HomeBannerView;
import com.branolio.yuechat.search.controller.SearchMenuActivity;
import com.teldario.common.base.BaseStatusFragment;
import com.teldario.common.utils.ScreenUtils;

import java.util.ArrayList;

public class HomeFragment extends BaseStatusFragment {

    private RelativeLayout tabBar;
    private LinearLayout searchBar;

    private HomeAdapter menuAdapter;

    // Supplies the list adapter, created once
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check returns the same adapter on every call, so the header and click listener
        // attached to it in initViews stay on the adapter the grid shows.
        if (menuAdapter == null) {
            menuAdapter = new HomeAdapter(R.layout.item_home_menu);
        }
        return menuAdapter;
    }

    @Override
    public void initViews(View view) {
        // addBannerHeader and the click listener below dereference menuAdapter, so it must already
        // have been created through createAdapter by this point.
        super.initViews(view);
        tabBar = rootView.findViewById(R.id.rl_tab);
        searchBar = rootView.findViewById(R.id.ll_search);
        fitTabBarToStatusBar();
        initSearchBar();
        addBannerHeader();
        loadData();

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item's id is handed to IntentNavigator together with the host
                // activity; the item is looked up when the tap happens, not when the listener is
                // set.
                IntentNavigator.openMenuDetail(hostActivity, menuAdapter.getItem(position).getId());
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    // Adds the banner view as the list header
    private void addBannerHeader() {
        HomeBannerView bannerView = new HomeBannerView(hostActivity);
        bannerView.loadBanner(this, 1);
        // The header sits above the grid items inside the same adapter, so it scrolls with the
        // list.
        menuAdapter.addHeaderView(bannerView);
        menuAdapter.notifyDataSetChanged();
    }

    // Opens the search screen when the search bar is tapped
    private void initSearchBar() {
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(hostActivity, SearchMenuActivity.class);
                startActivity(intent);
            }
        });
    }

    // Sizes the top tab bar to the status bar height
    private void fitTabBarToStatusBar() {
        ViewGroup.LayoutParams params = tabBar.getLayoutParams();
        // The bar's height is replaced by the status bar height, so the bar fills exactly the
        // status bar area whatever height the layout gave it.
        params.height = ScreenUtils.getStatusBarHeight(hostActivity);
        tabBar.setLayoutParams(params);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Span count 2 lays the menu items out two per row.
        return new GridLayoutManager(hostActivity, 2);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void loadData() {
        super.loadData();
        HomeListPresenter listPresenter = new HomeListPresenter();
        listPresenter.attachView(this);
        // The page index from the base class is sent as text, for example 1 becomes "1"; this
        // fragment is also the request tag.
        listPresenter.requestHomeList(this, String.valueOf(pageIndex));
    }

    @Override
    public void showList(int type, ArrayList responseData) {
        super.showList(type, responseData);
        // refreshing true means a fresh first page, so setNewInstance swaps in the new list;
        // otherwise the page is a continuation and addData appends it after the loaded items.
        if (refreshing) {
            menuAdapter.setNewInstance(responseData);
        } else {
            menuAdapter.addData(responseData);
        }
        // Redraws the whole adapter, header included, after either branch.
        menuAdapter.notifyDataSetChanged();
    }
}
