/*
 * Binds each reward of a package into one row: its image, its name and a count label, with the
 * text colour fixed per adapter. The label starts as "+N" and is then rewritten by reward type, so
 * the same number reads differently per type.
 */
package com.teldario.common.dialog.adapter;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.view.customimageview.CustomRoundAngleImageView;

import org.jetbrains.annotations.NotNull;

public class RewardAdapter extends BaseQuickAdapter<FirstChargeModel.DataBean.RewardBean, BaseViewHolder> {

    /**
     * Set once at construction: true paints both text views "#ffffff", false paints them
     * "#000000".
     */
    private boolean isWhiteText;

    public RewardAdapter(int layoutResId,boolean isWhiteText) {
        super(layoutResId);
        this.isWhiteText=isWhiteText;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FirstChargeModel.DataBean.RewardBean item) {
        CustomRoundAngleImageView customRoundAngleImageView = helper.findView(R.id.civ_receive_gift);
        // Glide loads the reward image with centerInside scaling into the rounded image view, tied
        // to the adapter's context.
        Glide.with(getContext()).load(item.getImageUrl()).centerInside().into(customRoundAngleImageView);
        helper.setText(R.id.tv_receive_gift_dis,item.getName());

        if(isWhiteText){
            helper.setTextColor(R.id.tv_receive_gift_count, Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_receive_gift_dis, Color.parseColor("#ffffff"));
        }else{
            helper.setTextColor(R.id.tv_receive_gift_count, Color.parseColor("#000000"));
            helper.setTextColor(R.id.tv_receive_gift_dis, Color.parseColor("#000000"));
        }

        // Plain "+N" is the fallback, so any type outside 1 to 5 keeps it; known types overwrite
        // it below.
        helper.setText(R.id.tv_receive_gift_count,"+"+item.getNumber());
        switch (item.getType()) {
            case 1:
                helper.setText(R.id.tv_receive_gift_count, "+" + item.getNumber());
                break;
            // Types 2, 3 and 4 share one rule: a non-zero number gets "天" appended, for example 7
            // gives "+7天", and 0 shows "永久" with no plus sign.
            case 2:
                if (item.getNumber()!=0) {
                    helper.setText(R.id.tv_receive_gift_count, "+" + item.getNumber() + "天");
                } else {
                    helper.setText(R.id.tv_receive_gift_count, "永久");
                }
                break;
            case 3:
                if (item.getNumber()!=0) {
                    helper.setText(R.id.tv_receive_gift_count, "+" + item.getNumber() + "天");
                } else {
                    helper.setText(R.id.tv_receive_gift_count, "永久");
                }
                break;
            case 4:
                if (item.getNumber()!=0) {
                    helper.setText(R.id.tv_receive_gift_count, "+" + item.getNumber() + "天");
                } else {
                    helper.setText(R.id.tv_receive_gift_count, "永久");
                }
                break;
            // Type 5 appends "张", so a number of 3 shows "+3张".
            case 5:
                helper.setText(R.id.tv_receive_gift_count, "+" + item.getNumber() + "张");
                break;
            default:
                break;
        }

    }

}
