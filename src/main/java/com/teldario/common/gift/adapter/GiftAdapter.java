/*
 * Supplies the cells of the gift grid for a list-style view. setItems installs the gift list and
 * setSelectedPosition marks one cell, and both call notifyDataSetChanged so getView redraws the
 * visible cells. getView reuses recycled cells through a GiftViewHolder stored in the view tag. An
 * entry whose id is -1 is drawn as a fixed red-money cell instead of a loaded image with a cost.
 */
package com.teldario.common.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldario.common.R;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 before setItems is called; setItems then keeps the
     * caller's list reference rather than a copy.
     */
    private List<GiftEventModel.DataBean> items=new ArrayList<>();
    /**
     * -1 matches no position, so no cell shows the selection icon until setSelectedPosition is
     * called.
     */
    private int selectedPosition=-1;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public GiftEventModel.DataBean getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftViewHolder holder = null;
        // 优化1 : 使用ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.yl_item_chat_gift, null);
            holder = new GiftViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries its holder in the tag, so the findViewById lookups
            // are skipped.
            holder = (GiftViewHolder) convertView.getTag();
        }
        System.out.println("礼物"+items.size());
        GiftEventModel.DataBean gift = items.get(position);
        // Entries with id -1 keep the selection icon hidden even when selectedPosition points at
        // them, and blank out any cost text left by a recycled cell.
        if (gift.getId() == -1) {
            holder.imageView.setImageResource(R.drawable.yl_icon_chat__send_redmoney);
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.diamondView.setText("");
        } else {
            ImageLoader.loadImage(gift.getImageUrl(), holder.imageView);
            // The cost text is the candy cost followed by the 花豆 unit, e.g. a cost of 20 shows
            // "20花豆".
            holder.diamondView.setText(gift.getCandyCost()+"花豆");
            if(selectedPosition == position){
                holder.selectIcon.setVisibility(View.VISIBLE);
            }else{
                holder.selectIcon.setVisibility(View.INVISIBLE);
            }
        }

        holder.titleView.setText(gift.getName());
        return convertView;
    }

    public void setItems(List<GiftEventModel.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    static class GiftViewHolder {
        ImageView selectIcon;
        ImageView imageView;
        TextView titleView;
        TextView diamondView;

        GiftViewHolder(View view) {
            selectIcon = view.findViewById(R.id.iv_select);
            imageView = view.findViewById(R.id.iv_image);
            titleView = view.findViewById(R.id.tv_title);
            diamondView = view.findViewById(R.id.tv_diamond);

        }
    }
}
