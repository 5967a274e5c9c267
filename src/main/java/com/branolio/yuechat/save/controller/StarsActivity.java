/*
 * Shows the recipes kept by SaveManager in a list, with refresh and load-more turned off, and
 * opens a recipe's detail page when its row is tapped. createAdapter lazily builds the one
 * SaveMenuAdapter that initItemClick and showSaves both use. showSaves reads the whole saved list
 * from a new SaveManager and swaps it into the adapter. It runs from requestData during setup and
 * again on every onResume, so saves changed on another screen show up on return.
 */
package com.branolio.yuechat.save.controller;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.SaveManager;
import com.branolio.yuechat.common.model.SaveModel;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.save.adapter.SaveMenuAdapter;
import com.teldario.common.base.BaseRecyclerViewActivity;

import java.util.List;

public class StarsActivity extends BaseRecyclerViewActivity {
    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The null check makes every call return the same adapter, so the click listener and the
        // data go to one instance.
        if (saveAdapter == null) {
            saveAdapter = new SaveMenuAdapter(R.layout.item_menu_search);
        }
        return saveAdapter;
    }

    private SaveMenuAdapter saveAdapter;

    @Override
    public void setupViews() {
        super.setupViews();
        disableRefreshAndLoad();
        disableLoadMore();
        getTopBar().setMainTitle("我的收藏");
        // saveAdapter must already be set at this point, because initItemClick dereferences it.
        initItemClick();
        requestData();
    }

    private void initItemClick() {
        saveAdapter
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // position indexes the adapter's current list, so the id passed on is the
                        // menu id of the tapped row's SaveModel.
                        IntentNavigator.openMenuDetail(StarsActivity.this, saveAdapter.getItem(position).getMenuid());
                    }
                });
    }

    @Override
    public void requestData() {
        super.requestData();
        showSaves();
    }

    private void showSaves() {
        List<SaveModel> saves = new SaveManager(StarsActivity.this).getAllSaves();
        // setNewInstance replaces the rows with the list just read rather than appending to it, so
        // nothing is duplicated across reloads; an empty list leaves the screen empty.
        saveAdapter.setNewInstance(saves);
        saveAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up saves added or removed while another screen was on top.
        showSaves();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_stars;
    }
}
