/*
 * Two-column grid of FindModel items with a banner header on top. initViews sizes the top bar,
 * adds the banner, requests the first page and routes item taps to the short-video screen.
 * showList then replaces or appends each page depending on whether a refresh is running.
 */
package com.branolio.yuechat.find.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.find.adapter.FindAdapter;
import com.branolio.yuechat.find.presenter.FindPresenter;
import com.branolio.yuechat.find.view.BannerView;
import com.teldario.common.base.BaseStatusFragment;
import com.teldario.common.utils.ScreenUtils;

import java.util.ArrayList;

public class FindMenuFragment extends BaseStatusFragment {
	private FindAdapter adapter;
	private RelativeLayout tabBar;

	@Override
	public int getContentLayoutId() {
		return R.layout.fragment_find_menu;
	}

	@Override
	protected RecyclerView.Adapter createAdapter() {
		// The adapter is built once and reused, so every call returns the same instance that
		// initViews and showList use.
		if (adapter == null) {
			adapter = new FindAdapter(R.layout.item_find);
		}
		return adapter;
	}

	@Override
	public void begin() {

	}

	@Override
	public void initViews(View view) {
		// tabBar must be looked up before fitTabBarToStatusBar reads its layout params.
		super.initViews(view);
		tabBar = rootView.findViewById(R.id.rl_tab);
		fitTabBarToStatusBar();
		addBannerHeader();
		requestData();
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The short-video screen receives the clicked adapter position as text; no field
				// of the item is read.
				IntentNavigator.openShortVideo(hostActivity,String.valueOf(position));
			}
		});
	}

	/**
	 * Sets the tab bar height to the status bar height.
	 */
	private void fitTabBarToStatusBar() {
		ViewGroup.LayoutParams lp = tabBar.getLayoutParams();
		lp.height = ScreenUtils.getStatusBarHeight(hostActivity);
		tabBar.setLayoutParams(lp);
	}

	private void addBannerHeader() {
		BannerView bannerView = new BannerView(hostActivity);
		// 3 is passed as the banner type for the banner request.
		bannerView.loadBanners(this,3);
		// The banner is added as a header before any banner data arrives and fills itself when its
		// own request returns.
		adapter.addHeaderView(bannerView);
		adapter.notifyDataSetChanged();
	}
	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		return new GridLayoutManager(hostActivity, 2);
	}
	@Override
	public void requestData() {
		super.requestData();
		FindPresenter findPresenter = new FindPresenter();
		findPresenter.attachView(this);
		// pageIndex comes from the base fragment and is sent as a string; each call builds a new
		// presenter tagged with this fragment.
		findPresenter.loadFindList(this,String.valueOf(pageIndex));
	}
	@Override
	public void showList(int type, ArrayList list) {
		super.showList(type, list);
		// A refresh replaces the whole list with the new page; otherwise the page is appended
		// after the existing items, as when loading more.
		if (refreshing) {
			adapter.setNewInstance(list);
		} else {
			adapter.addData(list);
		}
		adapter.notifyDataSetChanged();
	}
}
