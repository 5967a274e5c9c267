/*
 * Lists the menus of one category in a two-column grid, one page per request. begin takes the
 * category title and id from the intent and closes the page if either is empty. setupViews sets
 * the title, installs the item click and calls requestData, which asks MenuParentPresenter for the
 * current page. Each page comes back through showList, which replaces or extends the adapter's
 * list, and a tap opens that menu's detail page.
 */
package com.branolio.yuechat.detail.controller;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.detail.presenter.MenuParentPresenter;
import com.branolio.yuechat.home.adapter.HomeAdapter;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;

public class MenuParentDetailActivity extends BaseRecyclerViewActivity {
    /**
     * Key for the category title shown in the top bar. Both this extra and EXTRA_CATEGORY_ID are
     * required.
     */
    public static String EXTRA_CATEGORY_TITLE = "menu_parent_detail_detail";
    public static String EXTRA_CATEGORY_ID = "menu_parent_detail_type";
    private HomeAdapter menuAdapter;
    private String categoryTitle;
    private String categoryId;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built once and reused, so every call returns the same instance that
        // initItemClick and showList work on.
        if (menuAdapter == null) {
            menuAdapter = new HomeAdapter(R.layout.item_home_menu);
        }
        return menuAdapter;
    }

    @Override
    public void begin() {
        super.begin();
        categoryTitle = getIntent().getStringExtra(EXTRA_CATEGORY_TITLE);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        if (TextUtils.isEmpty(categoryTitle) || TextUtils.isEmpty(categoryId)) {
            ToastUtils.showError(this, "参数不全！");
            finish();
        }
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // The title bar shows the value passed as EXTRA_CATEGORY_TITLE.
        getTopBar().setMainTitle(categoryTitle);
        initItemClick();
        requestData();
    }

    /**
     * Only installs the item click handler; setupViews calls it before the first load.
     */
    private void initItemClick() {
        // Open the detail page of the tapped menu
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The id of the item at the tapped position is passed on, so the detail page gets
                // a menu id rather than the category id.
                IntentNavigator.openMenuDetail(MenuParentDetailActivity.this, menuAdapter.getItem(position).getId());
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 2);
    }

    @Override
    public void requestData() {
        super.requestData();
        // A new presenter is made for each call and attached to this activity, which is also the
        // request tag.
        MenuParentPresenter presenter = new MenuParentPresenter();
        presenter.attachView(this);
        // The current pageIndex is sent as the page parameter and categoryId as the category.
        presenter.loadMenuList(this, String.valueOf(pageIndex), categoryId);
    }

    @Override
    public void showList(int type, ArrayList responseList) {
        super.showList(type, responseList);
        // On a refresh the new page replaces the list; otherwise it is appended. For example, page
        // 1 with 10 items followed by another page of 10 leaves 20 items.
        if (refreshing) {
            menuAdapter.setNewInstance(responseList);
        } else {
            menuAdapter.addData(responseList);
        }
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_menu_parent;
    }
}
