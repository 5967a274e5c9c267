/*
 * Shows a two-column grid of menu items titled "全部" inside a base recycler-view activity, loading
 * them through HomeListPresenter using the inherited page index. The first request starts from
 * setupViews. Results arrive in showList, which replaces the adapter's contents while refreshing
 * and appends them otherwise. showList relies on createAdapter having run first, because
 * menuAdapter is only assigned there.
 */
package com.branolio.yuechat.jb.controller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.home.adapter.HomeAdapter;
import com.branolio.yuechat.home.presenter.HomeListPresenter;
import com.teldario.common.base.BaseRecyclerViewActivity;

import java.util.ArrayList;

public class JiBenActivity extends BaseRecyclerViewActivity {

	private HomeAdapter menuAdapter;

	@Override
	protected RecyclerView.Adapter createAdapter() {
		// The adapter is created lazily, so repeated calls return the same instance that showList
		// later fills.
		if(menuAdapter==null)
			menuAdapter=new HomeAdapter(R.layout.item_home_menu);

		return  menuAdapter;
	}

	@Override
	public void setupViews() {
		super.setupViews();

		getTopBar().setMainTitle("全部");
		requestData();
	}

	@Override
	public RecyclerView.LayoutManager createLayoutManager() {
		return new GridLayoutManager(this, 2);
	}

	@Override
	public void requestData() {
		super.requestData();
		// A new presenter is made and attached to this activity for every request, including each
		// later page.
		HomeListPresenter presenter = new HomeListPresenter();
		presenter.attachView(JiBenActivity.this);
		presenter.requestHomeList(JiBenActivity.this,String.valueOf(pageIndex));
	}


	@Override
	public void showList(int type, ArrayList list) {
		super.showList(type, list);
		// The inherited refreshing flag picks the path: true swaps in the new list, false adds it
		// after the items already shown.
		if (refreshing) {
			menuAdapter.setNewData(list);
		} else {
			menuAdapter.addData(list);
		}
		menuAdapter.notifyDataSetChanged();
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_jiben;
	}
}
