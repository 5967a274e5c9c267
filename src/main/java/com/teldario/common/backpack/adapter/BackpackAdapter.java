/*
 * A list adapter that shows BackpackModel items in cells inflated from common_item_backpack. It
 * keeps each cell's views in GiftAdapter.GiftViewHolder. The constructor builds three drawables
 * once, and every cell shares them. setItems replaces the data and setSelectedPosition moves the
 * highlight; both redraw every cell. The type chosen at construction decides whether cells show a
 * candy cost or a fixed label.
 */
package com.teldario.common.backpack.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldario.common.R;
import com.teldario.common.backpack.model.BackpackModel;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包适配器
 */
@SuppressWarnings("unused")
public class BackpackAdapter extends BaseAdapter {
    /**
     * Used in the constructor to resolve colors and dp sizes.
     */
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setItems. It must not be null, since getCount reads
     * its size.
     */
    private List<BackpackModel> items = new ArrayList<>();
    /**
     * -1 matches no position, so no cell is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * 0 hides the count and shows the candy cost; any other value shows the fixed label 搭讪礼物.
     */
    private int type = 0;
    /**
     * These drawable objects are shared by all cells, not created per cell.
     */
    private GradientDrawable selectedBg;
    private GradientDrawable normalBg;
    private GradientDrawable countBg;

    /**
     * Resolves the colors and the 10dp and 7dp radii once, here.
     */
    public BackpackAdapter(Context context, int type) {

        this.context = context;
        this.type = type;

        // 选中颜色
        int selectColor = this.context.getResources().getColor(R.color.common_dialog_gift_select_bg_color);
        // 选中背景颜色
        selectedBg = CommonUtils.createRoundDrawable(selectColor
                , selectColor
                , 0
                , DensityUtils.dp2px(this.context, 10));


        // 白色背景
        int whiteColor = this.context.getResources().getColor(R.color.color_white);
        normalBg = CommonUtils.createRoundDrawable(whiteColor
                , whiteColor
                , 0
                , DensityUtils.dp2px(this.context, 10));


        // 默认数量背景
        // 开始颜色及结束颜色
        int startColor = this.context.getResources().getColor(R.color.common_app_start_red_color);
        int endColor = this.context.getResources().getColor(R.color.common_app_end_red_color);
        // The count badge is a left-to-right gradient from startColor to endColor with a 7dp
        // radius.
        countBg = CommonUtils.createGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                , startColor
                , endColor
                , startColor
                , 0
                , DensityUtils.dp2px(this.context, 7));


    }


    /**
     * Stores the caller's list itself; later changes to that list show only after another refresh.
     */
    public void setItems(List<BackpackModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getBackpackItem, so both throw the same way for an out-of-range position.
        return getBackpackItem(position);
    }

    public BackpackModel getBackpackItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids change when items are reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftAdapter.GiftViewHolder viewHolder;

        if (convertView == null) {
            // Inflating with a null root drops the layout's own root params, so the explicit
            // full-width, 110dp-high params below take their place.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_backpack, null);
            viewHolder = new GiftAdapter.GiftViewHolder(convertView);
            convertView.setTag(viewHolder);

            // Only new cells get the badge, because a recycled view keeps the background it
            // already has.
            viewHolder.tvNumber.setBackground(countBg);


            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtils.dp2px(convertView.getContext(), 110));
            convertView.setLayoutParams(layoutParams);
        } else {
            // A recycled view carries its holder in its tag, which avoids repeating the
            // findViewById lookups.
            viewHolder = (GiftAdapter.GiftViewHolder) convertView.getTag();
        }

        // All cells of one adapter share the type, so a recycled view never needs the count shown
        // again.
        if (type == 0) {
            // 隐藏
            viewHolder.tvNumber.setVisibility(View.GONE);
        }

        BackpackModel item = items.get(position);


        // Id "-1" marks the special red money cell. Its count text, background and type tag are
        // cleared as a freshly inflated cell has them.
        if (item.getId().equals("-1")) {
            // The local red money icon is used instead of a URL image.
            viewHolder.ivImage.setImageResource(R.drawable.yl_icon_chat__send_redmoney);
            viewHolder.tvTypeName.setText("");
            viewHolder.tvNumber.setText("");
            viewHolder.llBack.setBackground(null);
            viewHolder.tvPackType.setVisibility(View.INVISIBLE);

        } else {
            ImageLoader.loadImage(item.getImageUrl(), viewHolder.ivImage);
            // If getCandyCost gives 30, the label reads "30花豆"; with a nonzero type it is always
            // 搭讪礼物.
            String moneyText = type == 0 ? item.getCandyCost() + "花豆" : "搭讪礼物";

            // An amount of 5 gives "x5"; the trailing empty string changes nothing.
            viewHolder.tvNumber.setText("x" + item.getAmount() + "");
            viewHolder.tvTypeName.setText(moneyText);
            // 选中效果
            GradientDrawable bg;
            // selectedBg, which uses the select color, goes to the selected cell; white normalBg
            // goes to all others.
            if (selectedPosition == position) {
                // 选中背景色
                bg = selectedBg;
            } else {
                // 默认背景色
                bg = normalBg;
            }
            // The background is set on every bind because a recycled view may still hold another
            // cell's highlight or a null background.
            viewHolder.llBack.setBackground(bg);
            // Made visible again because a recycled red money cell may have left it INVISIBLE.
            viewHolder.tvPackType.setVisibility(View.VISIBLE);
        }
        // The name is set in both branches, so every cell shows its item's name.
        viewHolder.tvName.setText(item.getName());
        return convertView;
    }

    /**
     * Selection is kept by index, so after setItems the same index stays highlighted even if its
     * item changed. Passing -1 clears the highlight.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the six cell views by id once per inflated view.
     */
    static class BackpackViewHolder {
        // 类型标签
        TextView tvPackType;
        // 图标
        ImageView ivImage;
        // 名称
        TextView tvName;
        // 类型名称
        TextView tvTypeName;
        // 整体布局
        LinearLayout llBack;
        // 数量展示
        TextView tvNumber;

        BackpackViewHolder(View view) {
            tvPackType = view.findViewById(R.id.tv_pack_type);
            ivImage = view.findViewById(R.id.iv_image);
            tvName = view.findViewById(R.id.tv_name);
            tvTypeName = view.findViewById(R.id.tv_type_name);
            llBack = view.findViewById(R.id.ll_back);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
