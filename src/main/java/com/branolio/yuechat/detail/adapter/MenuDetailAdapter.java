/*
 * Renders the ingredient rows of a menu detail: each DataBean fills one item layout, with its name
 * in tv_name and its value in tv_des. The caller supplies the layout id.
 */
package com.branolio.yuechat.detail.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.detail.model.MenuDetailModel;

public class MenuDetailAdapter extends BaseQuickAdapter<MenuDetailModel.DataBean, BaseViewHolder> {
    public MenuDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MenuDetailModel.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_name, dataBean.getMaterial_item_name());
        baseViewHolder.setText(R.id.tv_des, dataBean.getMaterial_item_value());
    }
}
