/*
 * LinearLayout header that inflates a banner layout into itself and fills it from the banner
 * endpoint. Every constructor calls initBanner, so the banner field is set before loadBanners
 * runs. loadBanners must be called with the owning fragment to request data, and on success
 * setBannerData attaches the image adapter, indicator and click handling and then starts the
 * banner.
 */
package com.branolio.yuechat.find.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.home.model.BannerModel;
import com.branolio.yuechat.home.presenter.BannerPresenter;
import com.lzy.okgo.model.Response;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerView extends LinearLayout {
	private LinearLayout slotOne,slotTwo,slotThree,slotFour,slotFive;
	private Banner banner;

	public BannerView(Context context) {
		super(context);
		initBanner();
	}

	public BannerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initBanner();
	}

	public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initBanner();
	}

	private void initBanner(){
		// With this view as the root, the inflated layout is attached here and the returned view
		// is this one, so the lookup searches the inflated children.
		View headView = inflate(getContext(), R.layout.item_find_banner, this);
		banner = headView.findViewById(R.id.banner_find);
	}
	public void loadBanners(Fragment fragment,int type){
		// The fragment's lifecycle is registered with the banner before any data exists.
		banner.addBannerLifecycleObserver(fragment);
		//请求banner数据
		new BannerPresenter().requestBanners(this, String.valueOf(type), new JsonCallback<LzyResponse<List<BannerModel>>>() {
			@Override
			public void onSuccess(Response<LzyResponse<List<BannerModel>>> response) {
				if (response.body().OK()) {
					List<BannerModel> bannerList = response.body().data;
					//设置轮播数据
					setBannerData(bannerList);
				} else {
					ToastUtils.showError(getContext(),response.body().msg);
					// A server rejection hides the banner, while a network failure below only
					// shows a toast and leaves it visible but empty.
					banner.setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Response<LzyResponse<List<BannerModel>>> response) {
				super.onError(response);
				ToastUtils.showNetworkError(getContext());
			}
		});
	}

	private void setBannerData(List<BannerModel> bannerList) {
		// Each call builds a new adapter over bannerList, and click positions index into that same
		// list, so pages and jump ids stay aligned.
		banner.setAdapter(new BannerImageAdapter(bannerList));
		banner.setIndicator(new CircleIndicator(getContext()));
		banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(Object data, int position) {
				BannerModel bean = bannerList.get(position);
				IntentNavigator.openVideoPlay(getContext(),bean.getJump_id());
			}
		});
		// start() comes last, after the adapter, indicator and listener are set.
		banner.start();
	}

	public class BannerImageAdapter extends BannerAdapter<BannerModel, BannerImageAdapter.ImageHolder> {

		public BannerImageAdapter(List<BannerModel> bannerList) {
			super(bannerList);
		}

		@Override
		public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
			ImageView imageView = new ImageView(parent.getContext());
			// Each page is a bare ImageView that fills its parent and is center-cropped, so images
			// of any ratio cover the page.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return new ImageHolder(imageView);
		}

		@Override
		public void onBindView(ImageHolder holder, BannerModel data, int position, int size) {
			// Only the cover image is bound; position and size are unused.
			ImageLoader.loadImage(data.getCover_url(), holder.imageView);
		}

		class ImageHolder extends RecyclerView.ViewHolder {
			ImageView imageView;

			public ImageHolder(@NonNull ImageView view) {
				super(view);
				// The holder keeps the ImageView because it is the whole item view.
				imageView = view;
			}
		}
	}
}
