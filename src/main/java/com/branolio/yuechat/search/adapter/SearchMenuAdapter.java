/*
 * Fills one row of the search-results list from a SearchMenuModel: a cover image with rounded
 * corners, the title, the practice text, the view count and the like count.
 */
package com.branolio.yuechat.search.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.search.model.SearchMenuModel;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

public class SearchMenuAdapter extends BaseQuickAdapter<SearchMenuModel, BaseViewHolder> {
    public SearchMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchMenuModel item) {
        // The corner radius is 5 dp turned into pixels for the screen, for example 10 px at a
        // density of 2.0.
        ImageLoader.loadRounded(item.getCover_img(), helper.findView(R.id.iv_menu), DensityUtils.dp2px(getContext(), 5.0F));
        helper.setText(R.id.tv_menu_title, item.getTitle());
        helper.setText(R.id.tv_menu_des, item.getPractice());
        helper.setText(R.id.tv_watch_count, item.getView_num());
        helper.setText(R.id.tv_star_count, item.getLike_num());
    }
}
