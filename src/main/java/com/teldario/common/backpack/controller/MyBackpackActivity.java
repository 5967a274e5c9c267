/*
 * Shows the user's backpack as a four-column grid, with spacing, a title and a loading dialog set
 * up in setupViews. requestData then creates a BackpackPresenter, attaches this activity to it and
 * starts the backpack load with the activity as request tag. showList takes the returned list and
 * puts it into the single adapter held in backpackAdapter.
 */
package com.teldario.common.backpack.controller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.R;
import com.teldario.common.backpack.adapter.QuickBackpackAdapter;
import com.teldario.common.backpack.presenter.BackpackPresenter;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.base.decoration.GridItemDecoration;
import com.teldario.common.utils.DensityUtils;

import java.util.ArrayList;

public class MyBackpackActivity extends BaseRecyclerViewActivity {
    private QuickBackpackAdapter backpackAdapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is made once and kept in the field, so the adapter handed out here is the
        // same one that showList later fills.
        if (backpackAdapter == null) {
            backpackAdapter = new QuickBackpackAdapter(R.layout.common_item_backpack, this);
        }
        return backpackAdapter;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.commmon_activity_backpack;
    }

    @Override
    public void begin() {
        super.begin();
    }


    /**
     * Sets up grid spacing, turns off load-more, sets the title and shows loading. The backpack
     * request starts last, through requestData.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        recyclerView.addItemDecoration(new GridItemDecoration(DensityUtils.dp2px(this, 15),
                DensityUtils.dp2px(this, 10), getResources().getColor(R.color.color_white)));
        disableLoadMore();
        initTitle();
        showLoadingDialog();
        // The request is started after the loading dialog is shown and the views are set up.
        requestData();
    }

    private void initTitle() {
        getTopBar().setMainTitle("我的背包");
    }

    @Override
    public void requestData() {
        super.requestData();
        // Each call makes a new presenter, attaches this activity as its view and uses the
        // activity as the request tag.
        BackpackPresenter backpackPresenter = new BackpackPresenter();
        backpackPresenter.attachView(this);
        backpackPresenter.loadBackpack(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The span count of 4 puts four backpack items in each row.
        return new GridLayoutManager(this, 4);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void showList(int count, ArrayList list) {
        super.showList(count, list);
        // A null list leaves the adapter's current items unchanged.
        if (list != null) {
            backpackAdapter.setNewInstance(list);
            backpackAdapter.notifyDataSetChanged();
        }
    }
}
