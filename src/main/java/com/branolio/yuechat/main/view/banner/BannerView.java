/*
 * Inflates a banner layout into this LinearLayout and sizes the banner to the full screen width at
 * a fixed 1050:261 aspect ratio. When setBanners is called, it binds a list of image models with a
 * centered circle indicator, ties the banner to a fragment's lifecycle and starts it. Each page is
 * a full-size, center-cropped ImageView loaded from the model's banner URL. getRlBottom exposes
 * the bottom layout so callers can fill it.
 */
package com.branolio.yuechat.main.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.main.model.YueBannerModel;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.ScreenUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerView extends LinearLayout {

    private Banner banner;
    private RelativeLayout bottomLayout;

    public BannerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BannerView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {

        // Inflating with this view as the root attaches the layout directly, so the lookups below
        // search inside it.
        View view = inflate(getContext(), R.layout.item_home_banner, this);
        banner = view.findViewById(R.id.banner_home);
        bottomLayout=view.findViewById(R.id.rl_bottom);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // LayoutParams here resolves to LinearLayout.LayoutParams, so this cast requires the
        // banner's parent in the inflated layout to be a LinearLayout.
        LayoutParams layoutParams = (LayoutParams) banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // Height is width × 261 / 1050 in float math, then truncated. For example, 1080 px gives
        // 281880 / 1050 = 268.46, so the height is 268 px.
        layoutParams.height = (int) ((float) (screenWidth * 261) / 1050);
        banner.setLayoutParams(layoutParams);
    }



    public void setBanners(List<YueBannerModel> banners, Fragment fragment){
        // Ties the banner to the fragment's lifecycle so it follows that fragment's start and
        // stop.
        banner.addBannerLifecycleObserver(fragment);
        banner.setAdapter(new BannerImageAdapter(banners));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setOnBannerListener(new OnBannerListener<YueBannerModel>() {
            @Override
            public void OnBannerClick(YueBannerModel data, int position) {
                YueBannerModel bannerModel = banners.get(position);
            }
        });
        // Starts only after the adapter, indicator and listener are in place.
        banner.start();
    }
    public RelativeLayout getRlBottom(){
        return bottomLayout;
    }

    public class BannerImageAdapter extends BannerAdapter<YueBannerModel, BannerImageAdapter.ImageHolder> {

        public BannerImageAdapter(List<YueBannerModel> banners) {
            super(banners);
        }

        /**
         * Each page fills the banner. Center-crop trims images whose ratio differs instead of
         * stretching them.
         */
        public ImageHolder createImageView(ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(view);
        }

        @Override
        public void onBindView(ImageHolder holder, YueBannerModel data, int position, int size) {
            bindImage(holder, data, position, size);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            return createImageView(parent, viewType);
        }

        public void bindImage(ImageHolder holder, YueBannerModel model, int position, int size) {

            // Loads the model's banner URL into the holder's image view.
            ImageLoader.loadImage(model.getBannerUrl(), holder.imageView);
        }

        /**
         * Keeps a typed reference to the ImageView so binding needs no cast or lookup.
         */
        class ImageHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public ImageHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }
}
