/*
 * Binds each CommentTag to a row of the list, showing its name in the tv_title view and marking
 * that view selected when the tag is; the selected state then picks the text colour.
 */
package com.teldario.common.ui.comment.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;
import com.teldario.common.ui.comment.CommentTag;

import org.jetbrains.annotations.NotNull;

public class CommentAdapter extends BaseQuickAdapter<CommentTag, BaseViewHolder> {

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CommentTag item) {
        TextView tv_title = helper.findView(R.id.tv_title);
        tv_title.setText(item.getName());
        // The colour branch below reads the selected state just copied from the item, and both
        // branches set a colour, so a recycled row always gets the colour for its current tag.
        tv_title.setSelected(item.isSelected());

        if (tv_title.isSelected()) {
            tv_title.setTextColor(Color.parseColor("#4A90E2"));
        } else {
            tv_title.setTextColor(Color.parseColor("#ffffff"));

        }
    }
}
