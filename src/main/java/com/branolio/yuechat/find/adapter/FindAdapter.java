/*
 * Binds each FindModel to a grid cell: its title, its like count with a fixed suffix, and its
 * rounded cover image.
 */
package com.branolio.yuechat.find.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.find.model.FindModel;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

public class FindAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

	public FindAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, FindModel item) {
		holder.setText(R.id.tv_find_des,item.getTitle());
		// The count is joined to the suffix as text, so a like_num of 12 shows as "12人学".
		holder.setText(R.id.tv_find_count,item.getLike_num() +"人学");
		ImageView imageView = holder.findView(R.id.iv_find);
		// The 5 dp corner radius is converted to pixels for the current screen density before
		// loading.
		ImageLoader.loadRoundImage(item.getCover_url(), imageView, DensityUtils.dpToPx(getContext(), 5.0F));
	}
}
