/*
 * Binds each ProfitModel row to the item layout given to the constructor, showing the row's
 * remark, creation time and amount in three text views.
 */
package com.teldario.common.profit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;
import com.teldario.common.pay.model.detailed.ProfitModel;

import org.jetbrains.annotations.NotNull;

public class ProfitAdapter extends BaseQuickAdapter<ProfitModel,BaseViewHolder> {
    public ProfitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ProfitModel item) {
        // Each setter writes the value into the view with that id, so the item layout is expected
        // to hold all three ids.
        helper.setText(R.id.tv_title,item.getRemark());
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_money_value,item.getAmount());
    }
}
