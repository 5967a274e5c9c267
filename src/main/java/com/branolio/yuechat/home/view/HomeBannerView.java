/*
 * Inflates the header layout into itself and, on construction, requests the category list. It
 * holds off on the carousel until loadBanner is called. The two requests run independently and are
 * tagged with this view. A category result sets up the buttons, and a banner result builds the
 * carousel adapter, indicator and tap handling and then starts it. A network failure shows a
 * toast. A banner body that is not OK also hides the carousel, while a category body that is not
 * OK is ignored and leaves the buttons inert.
 */
package com.branolio.yuechat.home.view;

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
import com.branolio.yuechat.home.model.TabBarModel;
import com.branolio.yuechat.home.presenter.BannerPresenter;
import com.branolio.yuechat.home.presenter.TabBarPresenter;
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

/**
 * List header that holds an image carousel and five fixed category buttons. The buttons map by
 * position to the first five tab items; a button without a tab item stays inert.
 */
public class HomeBannerView extends LinearLayout implements View.OnClickListener {

    private Banner banner;

    private LinearLayout firstButton;
    private LinearLayout secondButton;
    private LinearLayout thirdButton;
    private LinearLayout fourthButton;
    private LinearLayout fifthButton;

    /**
     * Stays null until a category request succeeds; onClick can read it only after bindTabItems
     * has set it, because that is where the listeners are attached.
     */
    private List<TabBarModel> tabItems;

    /**
     * Every constructor runs initView, so the view is built and its category request sent whether
     * it is created in code or from XML.
     */
    public HomeBannerView(Context context) {
        super(context);
        initView();
    }

    public HomeBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public HomeBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view, so the lookups below search those children.
        View bannerView = inflate(getContext(), R.layout.item_home_banner, this);
        banner = bannerView.findViewById(R.id.banner_home);
        firstButton = bannerView.findViewById(R.id.btn_first);
        secondButton = bannerView.findViewById(R.id.btn_second);
        thirdButton = bannerView.findViewById(R.id.btn_third);
        fourthButton = bannerView.findViewById(R.id.btn_fouth);
        fifthButton = bannerView.findViewById(R.id.btn_fifth);
        TabBarPresenter presenter = new TabBarPresenter();
        presenter.requestTabBars(this, new JsonCallback<LzyResponse<List<TabBarModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<TabBarModel>>> response) {
                // A body that is not OK is ignored here, so no button gets a listener.
                if (response.body().OK()){
                    List<TabBarModel> tabBars = response.body().data;
                    bindTabItems(tabBars);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<TabBarModel>>> response) {
                super.onError(response);
                ToastUtils.showNetworkError(getContext());
            }
        });

    }

    // Buttons become clickable only once the tab items are loaded, and only those with a tab item
    private void bindTabItems(List<TabBarModel> tabBars) {
        this.tabItems = tabBars;
        // For example, with three category items the first three buttons get a listener and the
        // fourth and fifth get none; items beyond the fifth are never shown.
        if (tabBars.size() > 0) firstButton.setOnClickListener(this);
        if (tabBars.size() > 1) secondButton.setOnClickListener(this);
        if (tabBars.size() > 2) thirdButton.setOnClickListener(this);
        if (tabBars.size() > 3) fourthButton.setOnClickListener(this);
        if (tabBars.size() > 4) fifthButton.setOnClickListener(this);
    }

    public void loadBanner(Fragment fragment, int type) {
        // Ties the carousel's play state to the fragment's lifecycle before any data arrives.
        banner.addBannerLifecycleObserver(fragment);
        BannerPresenter presenter = new BannerPresenter();
        // The numeric type is sent as text, for example 1 becomes "1".
        presenter.requestBanners(this, String.valueOf(type), new JsonCallback<LzyResponse<List<BannerModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BannerModel>>> response) {
                if (response.body().OK()) {
                    List<BannerModel> bannerModels = response.body().data;
                    showBanners(bannerModels);
                } else {
                    ToastUtils.showError(getContext(), response.body().msg);
                    // Only the carousel is hidden; the category buttons below it stay visible.
                    banner.setVisibility(GONE);
                }
            }

            @Override
            public void onError(Response<LzyResponse<List<BannerModel>>> response) {
                super.onError(response);
                // Here the carousel stays visible with no adapter set, unlike the branch where the
                // body is not OK.
                ToastUtils.showNetworkError(getContext());
            }
        });
    }

    private void showBanners(List<BannerModel> bannerModels) {
        // The same list backs both the adapter and the tap lookup below, so a tapped position
        // refers to the entry whose image is shown.
        banner.setAdapter(new BannerImageAdapter(bannerModels));
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerModel bannerModel = bannerModels.get(position);
                // The entry's jump id, not its title or image, decides which detail screen opens.
                IntentNavigator.openMenuDetail(getContext(), bannerModel.getJump_id());
            }
        });
        // Playback starts only after the adapter, indicator and tap listener are all in place.
        banner.start();
    }

    @Override
    public void onClick(View v) {
        // Each button reads a fixed index from 0 to 4; bindTabItems gave a listener only to the
        // buttons whose index the tab list holds.
        switch (v.getId()) {
            case R.id.btn_first: {
                IntentNavigator.openMenuParentDetail(getContext(), tabItems.get(0).getTitle(), tabItems.get(0).getId());
                break;
            }
            case R.id.btn_second: {
                IntentNavigator.openMenuParentDetail(getContext(), tabItems.get(1).getTitle(), tabItems.get(1).getId());
                break;
            }
            case R.id.btn_third: {
                IntentNavigator.openMenuParentDetail(getContext(), tabItems.get(2).getTitle(), tabItems.get(2).getId());
                break;
            }
            case R.id.btn_fouth: {
                IntentNavigator.openMenuParentDetail(getContext(), tabItems.get(3).getTitle(), tabItems.get(3).getId());
                break;
            }
            case R.id.btn_fifth: {
                IntentNavigator.openMenuParentDetail(getContext(), tabItems.get(4).getTitle(), tabItems.get(4).getId());
                break;
            }
        }
    }

    /**
     * Turns each carousel entry into one full-size image slide loaded from the entry's cover URL.
     */
    public class BannerImageAdapter extends BannerAdapter<BannerModel, BannerImageAdapter.ImageHolder> {


        public BannerImageAdapter(List<BannerModel> mData) {
            super(mData);
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            return createImageHolder(parent, viewType);
        }

        public ImageHolder createImageHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // The image fills its slide in both directions, and CENTER_CROP scales it to cover the
            // slide, cutting off any overflow rather than leaving bars.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(imageView);
        }

        @Override
        public void onBindView(ImageHolder holder, BannerModel data, int position, int size) {
            // Binding only loads the cover URL into the holder's image, so a reused holder is
            // simply given the new entry's image.
            bindImage(holder, data, position, size);
        }

        public void bindImage(ImageHolder holder, BannerModel data, int position, int size) {
            ImageLoader.loadImage(data.getCover_url(), holder.imageView);
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            /**
             * Keeping the ImageView here lets binding reach it without any view lookup.
             */
            ImageView imageView;

            public ImageHolder(@NonNull ImageView imageView) {
                super(imageView);
                this.imageView = imageView;
            }
        }
    }
}
