/*
 * Fills one row of the saved-recipes list from a SaveModel: the cover image, the title, the
 * practice text, the view count and the like count each go into their own view in the row layout
 * passed to the constructor.
 */
package com.branolio.yuechat.save.adapter;


import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.model.SaveModel;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.LogUtils;

public class SaveMenuAdapter extends BaseQuickAdapter<SaveModel, BaseViewHolder> {
    public SaveMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaveModel item) {
        // Logs the menu id and the save flag on every bind, so scrolling back and forth logs the
        // same rows again.
        LogUtils.debug("======>id=》" + item.getMenuid());
        LogUtils.debug("======>issave=》" + item.isSave());
        ImageLoader.load(item.getCover_img(), helper.findView(R.id.iv_menu));
        helper.setText(R.id.tv_menu_title, item.getTitle());
        helper.setText(R.id.tv_menu_des, item.getPractice());
        helper.setText(R.id.tv_watch_count, item.getView_num());
        helper.setText(R.id.tv_star_count, item.getLike_num());
    }
}
