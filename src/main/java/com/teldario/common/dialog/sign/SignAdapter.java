/*
 * Binds sign-in day cells for a grid. Types 0 and 1 use different layouts but fill them the same
 * way: the title and reward title as text, then either the signed mark as the background or the
 * reward image loaded into the same ImageView.
 */
package com.teldario.common.dialog.sign;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;
import com.teldario.common.model.task.SignListModel;
import com.teldario.common.utils.ImageLoader;

public class SignAdapter extends BaseMultiItemQuickAdapter<SignListModel, BaseViewHolder> {

    public SignAdapter() {
        addItemType(0,R.layout.common_dialog_item_sign);
        addItemType(1, R.layout.common_dialog_item_sign_last);
    }

    @Override
    protected void convert(@org.jetbrains.annotations.NotNull BaseViewHolder helper, SignListModel item) {
        // Types other than 0 and 1 have no layout registered here and bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_detail, item.getReward().getTitle());
                ImageView imageView = helper.getView(R.id.iv_image);
                // A recycled cell drops what the other state drew: the reward image or the mark.
                if (item.isSignStatus()) {
                    // Clearing the Glide request first stops an earlier reward-image load from
                    // landing over the signed mark.
                    Glide.with(imageView).clear(imageView);
                    imageView.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_sign_yes));
                }else {
                    // The background is removed before loading so the mark from a reused signed
                    // cell does not show behind the reward.
                    imageView.setBackground(null);
                    ImageLoader.load(item.getReward().getImageUrl(),imageView);
                }

            break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_detail, item.getReward().getTitle());
                ImageView imageView1 = helper.getView(R.id.iv_image);
                // This is the same signed or unsigned choice as type 0, applied to the other
                // layout.
                if (item.isSignStatus()) {
                    Glide.with(imageView1).clear(imageView1);
                    imageView1.setBackground(getContext().getResources().getDrawable(R.drawable.common_bg_sign_yes));
                }else {
                    imageView1.setBackground(null);
                    ImageLoader.load(item.getReward().getImageUrl(),imageView1);
                }
                break;
            default:
                break;
        }
    }
}
