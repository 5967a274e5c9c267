/*
 * A list adapter that shows GiftListModel gifts in cells inflated from common_item_backpack, with
 * the views kept in GiftViewHolder. The constructor builds a selected and a normal rounded
 * background once, and all cells share them. setGifts replaces the data and setSelectedPosition
 * moves the highlight; both redraw every cell. Each ordinary cell gets a corner tag: a sound icon,
 * a luxury icon, or no tag, depending on the gift's fields.
 */
package com.teldario.common.backpack.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldario.common.R;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class GiftAdapter extends BaseAdapter {
    /**
     * Also used in getView to load the sound and luxury tag drawables.
     */
    private Context context;
    /**
     * Starts empty, so getCount is 0 before setGifts. It must not be null.
     */
    private List<GiftListModel> gifts = new ArrayList<>();
    /**
     * -1 matches no position, so nothing is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * 0 hides the count and shows the candy cost; any other value shows 搭讪礼物.
     */
    private int type = 0;
    private GradientDrawable selectedBg;
    private GradientDrawable normalBg;

    /**
     * Builds both backgrounds once, with a 10dp corner radius, so every getView reuses the same
     * objects.
     */
    public GiftAdapter(Context context, int type) {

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
        // selectedBg uses the select color and is applied to the selected cell; normalBg is white
        // and is applied to every other cell.
        normalBg = CommonUtils.createRoundDrawable(whiteColor
                , whiteColor
                , 0
                , DensityUtils.dp2px(this.context, 10));


    }


    /**
     * Keeps the caller's list reference and redraws all cells.
     */
    public void setGifts(List<GiftListModel> gifts) {
        this.gifts = gifts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to getGift, which throws for a position outside the list.
        return getGift(position);
    }

    public GiftListModel getGift(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setGifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftViewHolder viewHolder;

        if (convertView == null) {
            // The null root discards the layout's root params, which is why width and the 110dp
            // height are set explicitly below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_backpack, null);
            viewHolder = new GiftViewHolder(convertView);
            convertView.setTag(viewHolder);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DensityUtils.dp2px(convertView.getContext(), 110));
            convertView.setLayoutParams(layoutParams);
        } else {
            // The holder stored in the tag at inflation is reused, which avoids repeated view
            // lookups.
            viewHolder = (GiftViewHolder) convertView.getTag();
        }

        // The type is fixed per adapter, so once the count is hidden it stays hidden for recycled
        // views too.
        if (type == 0) {
            // 隐藏
            viewHolder.tvNumber.setVisibility(View.GONE);
        }

        GiftListModel gift = gifts.get(position);
        // Id "-1" marks a special cell that shows the red money icon with no cost text, no type
        // tag and no background.
        if (gift.getId().equals("-1")) {
            // This branch leaves tvNumber untouched.
            viewHolder.ivImage.setImageResource(R.drawable.yl_icon_chat__send_redmoney);
            viewHolder.tvTypeName.setText("");
            viewHolder.llBack.setBackground(null);
            viewHolder.tvPackType.setVisibility(View.INVISIBLE);

        } else {
            ImageLoader.loadImage(gift.getImageUrl(), viewHolder.ivImage);
            // For example, a cost of 12 reads "12花豆" when the type is 0.
            String moneyText = type == 0 ? gift.getCandyCost() + "花豆" : "搭讪礼物";
            viewHolder.tvTypeName.setText(moneyText);
            // 选中效果
            GradientDrawable bg;
            if (selectedPosition == position) {
                // 选中背景色
                bg = selectedBg;
            } else {
                // 默认背景色
                bg = normalBg;
            }
            // Reassigned on each bind because a recycled view may carry another cell's highlight
            // or a null background.
            viewHolder.llBack.setBackground(bg);
            // 礼物特效
            if (!TextUtils.isEmpty(gift.getSoundEffect())) {
                // 声音礼物
                viewHolder.tvPackType.setVisibility(View.VISIBLE);
                // The sound check comes first, so a gift with both a sound effect and an SVGA
                // image shows the sound icon.
                viewHolder.tvPackType.setBackground(context.getResources().getDrawable(R.drawable.common_icon_gift_sound));
            } else if (!TextUtils.isEmpty(gift.getSvgaImage())) {
                // 豪华礼物
                viewHolder.tvPackType.setVisibility(View.VISIBLE);
                viewHolder.tvPackType.setBackground(context.getResources().getDrawable(R.drawable.common_icon_gift_luxury));
            } else {
                // INVISIBLE keeps the tag's space in the layout, unlike GONE, so the cells stay
                // aligned.
                viewHolder.tvPackType.setVisibility(View.INVISIBLE);
            }
        }
        // Set for every gift, including the red money cell.
        viewHolder.tvName.setText(gift.getName());
        return convertView;
    }

    /**
     * The highlight follows the index, not the gift, when the list changes.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * Package-visible and static so that BackpackAdapter can use the same holder. It caches the
     * six view lookups per inflated cell.
     */
    static class GiftViewHolder {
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

        GiftViewHolder(View view) {
            tvPackType = view.findViewById(R.id.tv_pack_type);
            ivImage = view.findViewById(R.id.iv_image);
            tvName = view.findViewById(R.id.tv_name);
            tvTypeName = view.findViewById(R.id.tv_type_name);
            llBack = view.findViewById(R.id.ll_back);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
