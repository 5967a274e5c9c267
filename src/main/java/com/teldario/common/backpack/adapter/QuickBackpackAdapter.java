/*
 * A BaseQuickAdapter that binds each BackpackModel to a cell built from the layout id given to the
 * constructor. The constructor builds two drawables once: a 5dp rounded background in the app's
 * background color, and a left-to-right red gradient with a 7dp radius for the count badge. All
 * cells share these objects. convert sets both backgrounds on every bind, so recycled cells never
 * keep stale styling. It then fills in the count, name, remark and image.
 */
package com.teldario.common.backpack.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldario.common.R;
import com.teldario.common.backpack.model.BackpackModel;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class QuickBackpackAdapter extends BaseQuickAdapter<BackpackModel, BaseViewHolder> {

    private Context context;
    private GradientDrawable normalBg;
    private GradientDrawable redBg;

    /**
     * The layout must contain ll_back, tv_number, tv_name, tv_type_name and iv_image, which
     * convert looks up by id.
     */
    public QuickBackpackAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;

        // 默认背景颜色
        int defaultColor = this.context.getResources().getColor(R.color.common_app_bg_color);
        // 圆角
        normalBg = CommonUtils.createRoundDrawable(defaultColor, defaultColor
                , 0
                , DensityUtils.dp2px(this.context, 5));


        // 开始颜色及结束颜色
        int startColor = this.context.getResources().getColor(R.color.common_app_start_red_color);
        int endColor = this.context.getResources().getColor(R.color.common_app_end_red_color);
        // 红色背景
        redBg = CommonUtils.createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                , startColor
                , endColor
                , startColor
                , 0
                , DensityUtils.dp2px(this.context, 7));


    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, BackpackModel item) {
        LinearLayout llBack = helper.getView(R.id.ll_back);
        // 父布局较色
        llBack.setBackground(normalBg);
        // 设置值的背景
        TextView tvNumber = helper.getView(R.id.tv_number);
        // Set on every bind rather than once, which is harmless because the same drawable object
        // is reused.
        tvNumber.setBackground(redBg);
        // An amount of 3 shows "x3".
        tvNumber.setText("x" + item.getAmount());

        // 设置名称
        helper.setText(R.id.tv_name, item.getName());
        // 备注
        helper.setText(R.id.tv_type_name, item.getRemark());

        // 设置图片
        ImageView ivImage = helper.getView(R.id.iv_image);
        // Each bind reloads the image by URL into the recycled ImageView.
        ImageLoader.loadImage(item.getImageUrl(), ivImage);
    }
}
