/*
 * Shows the gift list as swipeable pages of grids. requestData loads the gifts, puts the
 * red-packet cell first, cuts the list into pages of eight, builds one four-column GridView per
 * page and gives them to the ViewPager, with a row of indicator dots below. The pages and
 * gridViews lists are shared by the pager adapter, the dot updater and the selection code, and
 * each successful load rebuilds both. A tap highlights one gift across all pages and passes it to
 * the listener set through setOnGiftSelectedListener.
 */
package com.teldario.common.backpack.gift2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.backpack.adapter.GiftAdapter;
import com.teldario.common.base.BaseFragment;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DensityUtils;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The "经典" (classic) tab of the gift panels: the server's gifts, with the red-packet cell (id "-1")
 * first, paged into 4-column grids of eight. A tap (female accounts only) highlights the gift and hands it to the listener;
 * the red-packet cell is handed over too, and the panel opens the tip entry for it.
 */
public class GiftDialog extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the gift type; begin reads it back and every
     * GiftAdapter receives it.
     */
    private static final String typeKey = "CHAT_GIFT_DIALOG_TYPE_KEY";
    /**
     * Cells per page; with four columns this makes two rows.
     */
    private static final int PAGE_SIZE = 8;

    private int giftType;
    /**
     * One grid per entry of pages, in the same order; the grid at index i also gets view id i.
     */
    private List<GridView> gridViews = new ArrayList<>();
    private ViewPager viewPager;
    private ArrayList<ArrayList<GiftListModel>> pages = new ArrayList<>();
    private LinearLayout indicatorLayout;
    private OnGiftSelectedListener onGiftSelectedListener;

    @Override
    public int getContentLayoutId() {
        return R.layout.common_dialog_gift_fragment;
    }

    @Override
    public void begin() {
        // The arguments are set only in newInstance, so this fragment has to be created through
        // it.
        giftType = getArguments().getInt(typeKey);
    }

    @Override
    public void initViews(View root) {
        viewPager = root.findViewById(R.id.viewpager);
        indicatorLayout = root.findViewById(R.id.layout_src_bottom);
        RelativeLayout container = root.findViewById(R.id.rl_container);
        // The loading, empty and error views exist only when the layout has rl_container; every
        // later use checks statusLayout for null.
        if (container != null) {
            statusLayout = new StatusLayoutManager.Builder(container)
                    .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            // Both the empty retry and the error retry switch to the loading view
                            // and request the list again.
                            statusLayout.showLoadingLayout();
                            requestData();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            statusLayout.showLoadingLayout();
                            requestData();
                        }
                    })
                    .build();
        }
        requestData();
    }

    /**
     * Loads the gift list; the red-packet cell always comes first.
     */
    @Override
    public void requestData() {
        GiftEventModel.loadGiftList(this, new JsonCallback<LzyResponse<List<GiftListModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<GiftListModel>>> response) {
                if (statusLayout != null) {
                    statusLayout.showSuccessLayout();
                }
                List<GiftListModel> gifts = new ArrayList<>();
                // The red-packet cell goes in before the server's gifts, so even an answer without
                // data leaves one page that holds just that cell.
                gifts.add(GiftEventModel.getRedListModel());
                // A body that is not OK, or that has no data, adds nothing beyond the red-packet
                // cell.
                if (response.body().OK() && response.body().data != null) {
                    gifts.addAll(response.body().data);
                }
                pages = groupIntoPages(gifts);
                buildGridViews();
                attachPager();
            }

            @Override
            public void onError(Response<LzyResponse<List<GiftListModel>>> response) {
                super.onError(response);
                if (statusLayout != null) {
                    statusLayout.showErrorLayout();
                }
            }
        });
    }

    /**
     * Splits the list into consecutive pages of PAGE_SIZE. For 13 items, i = 0 and i = 8 open new
     * pages, giving pages of 8 and 5. currentPage is created at i = 0 before the first add, and an
     * empty source gives no pages.
     */
    private ArrayList<ArrayList<GiftListModel>> groupIntoPages(List<GiftListModel> source) {
        ArrayList<ArrayList<GiftListModel>> allPages = new ArrayList<>();
        ArrayList<GiftListModel> currentPage = null;
        for (int i = 0; i < source.size(); i++) {
            if (i % PAGE_SIZE == 0) {
                currentPage = new ArrayList<>();
                allPages.add(currentPage);
            }
            currentPage.add(source.get(i));
        }
        return allPages;
    }

    private void buildGridViews() {
        gridViews.clear();
        for (int i = 0; i < pages.size(); i++) {
            final GridView gridView = new GridView(hostActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The fixed 220dp height replaces the MATCH_PARENT height set just above, while the
            // width stays MATCH_PARENT.
            params.height = DensityUtils.dpToPx(hostActivity, 220.0F);
            gridView.setLayoutParams(params);
            gridView.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_white));
            final GiftAdapter adapter = new GiftAdapter(hostActivity, giftType);
            gridView.setAdapter(adapter);
            adapter.setGifts(pages.get(i));
            // The page index becomes the grid's id, so the click handler and updateGridSelection
            // can tell the pages apart.
            gridView.setId(i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // As in the other gift panels, only female accounts pick gifts.
                    if (!AccountHelper.getInstance().isFemale()) {
                        return;
                    }
                    GiftListModel gift = adapter.getGift(position);
                    // The red-packet cell (id "-1") is never highlighted, but it still goes to the
                    // listener below.
                    if (!"-1".equals(gift.getId())) {
                        updateGridSelection(gridView.getId(), position);
                    }
                    if (onGiftSelectedListener != null) {
                        onGiftSelectedListener.onGiftSelected(gift);
                    }
                }
            });
            gridView.setNumColumns(4);
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    /**
     * One highlighted gift across all pages.
     */
    private void updateGridSelection(int pageId, int position) {
        // Tapping position 3 on page 1 sets page 1's adapter to 3 and every other page's adapter
        // to -1, so at most one cell is lit.
        for (int i = 0; i < gridViews.size(); i++) {
            GridView gridView = gridViews.get(i);
            GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
            adapter.setSelectedPosition(gridView.getId() == pageId ? position : -1);
        }
    }

    private void attachPager() {
        // Dots are drawn for page 0 first, because a newly set adapter starts on the first page.
        updateIndicator(0, pages.size());
        viewPager.setAdapter(new GridPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change redraws every dot and marks only the current one.
                updateIndicator(position, pages.size());
            }
        });
    }

    private void updateIndicator(int currentIndex, int pageCount) {
        // Old dots are removed first, so a redraw never stacks extra dots.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView indicator = new ImageView(hostActivity);
            indicator.setBackgroundResource(R.drawable.yl_view_pager_indlicator);
            indicator.setSelected(i == currentIndex);
            indicatorLayout.addView(indicator);
        }
    }

    public void setOnGiftSelectedListener(OnGiftSelectedListener listener) {
        this.onGiftSelectedListener = listener;
    }

    public interface OnGiftSelectedListener {
        void onGiftSelected(GiftListModel gift);
    }

    public static GiftDialog newInstance(int type) {
        GiftDialog fragment = new GiftDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The page count follows gridViews, which buildGridViews fills before attachPager sets
            // this adapter.
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page key returned by instantiateItem is the grid view itself, so identity is the
            // whole test.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the grid stays in gridViews and can be attached again.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the stored GridView instead of creating one, so its adapter and selection
            // survive swiping.
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    }
}
