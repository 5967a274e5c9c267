/*
 * Binds each HomeModel row to its title and its rounded cover image.
 */
package com.branolio.yuechat.home.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.home.model.HomeModel;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

public class HomeAdapter extends BaseQuickAdapter<HomeModel, BaseViewHolder> {

	public HomeAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, HomeModel item) {
		holder.setText(R.id.tv_menu_des,item.getTitle());
		ImageView imageView = holder.findView(R.id.iv_menu);
		// Reads cover_img rather than cover_url, and converts the 5 dp corner radius to pixels for
		// the screen density.
		ImageLoader.loadRoundImage(item.getCover_img(), imageView, DensityUtils.dpToPx(getContext(), 5.0F));
	}
}
