/*
 * Shows one string per row in tv_title, optionally recoloured from a colour resource, and shows
 * the v_line divider on every row except the last one.
 */
package com.teldario.common.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;

import org.jetbrains.annotations.NotNull;

public class TitleColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Colour resource id; the default 0, or any non-positive value, leaves the layout's own text
     * colour.
     */
    private int textColor;


    @Override
    protected void convert(@NotNull BaseViewHolder helper, String item) {
        TextView textView = helper.findView(R.id.tv_title);
        if (textView != null) {
            if(textColor>0){
                textView.setTextColor(getContext().getResources().getColor(textColor));
            }
            textView.setText(item);
        }
        // Only the row at the last data position hides v_line; every other row shows it again.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.v_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_line).setVisibility(View.VISIBLE);
        }
    }

    public TitleColorAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Only rows bound after this call pick up the colour; rows already on screen keep theirs until
     * they are bound again.
     */
    public void setTextColor(int colorResId){
        this.textColor=colorResId;

    }

}
