/*
 * Binds each string of the list into the tv_title view of a row inflated from the layout passed to
 * the constructor.
 */
package com.teldario.common.dialog.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;

import org.jetbrains.annotations.NotNull;

public class TitleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        TextView textView = helper.findView(R.id.tv_title);
        // A row layout without tv_title is left as it is instead of failing.
        if (textView != null) {
            textView.setText(item);
        }
    }

    public TitleAdapter(int layoutResId) {
        super(layoutResId);
    }

}
