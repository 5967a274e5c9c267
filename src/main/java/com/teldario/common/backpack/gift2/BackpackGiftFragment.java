/*
 * Shows backpack gifts as pages of a ViewPager, each page a five-column grid of up to ten items,
 * with a row of dot indicators under it. initViews sets up a status layout and calls requestData.
 * A successful load groups the items into pages, builds one GridView per page into gridViews, and
 * attaches a pager adapter that hands out those same views. Tapping a cell records the item, marks
 * it in its own grid and clears every other grid, then passes a GiftListModel built from it to the
 * registered listener. Instances come from newInstance, which stores the gift type in the
 * arguments that begin reads.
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
import com.teldario.common.backpack.adapter.BackpackAdapter;
import com.teldario.common.backpack.model.BackpackModel;
import com.teldario.common.backpack.presenter.BackpackPresenter;
import com.teldario.common.base.BaseFragment;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.gift.GiftListModel;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DensityUtils;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BackpackGiftFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read by begin.
     */
    private static final String typeKey = "CHAT_GIFT_DIALOG_TYPE_KEY";
    public static final int TYPE_CLASSIC = 0;
    public static final int TYPE_BACKPACK = 1;
    
    /**
     * Read from the arguments in begin and passed to every BackpackAdapter, so it must be set
     * before requestData builds grids.
     */
    private int giftType;
    /**
     * One grid per page, in page order; the pager adapter and updateGridSelection both index into
     * this list.
     */
    private List<GridView> gridViews = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Set on each successful load; attachPager and the page-change listener read its size for the
     * indicator count.
     */
    private ArrayList<ArrayList<BackpackModel>> pages;
    private LinearLayout indicatorLayout;
    private GiftSelectListener giftSelectListener;
    private BackpackModel selectedBackpackItem;
    private RelativeLayout emptyContainer;

    @Override
    public int getContentLayoutId() {
        return R.layout.common_dialog_gift_fragment;
    }

    @Override
    public void begin() {
        // Expects the arguments bundle that newInstance sets; a fragment made any other way has no
        // arguments here.
        giftType = getArguments().getInt(typeKey);
    }

    @Override
    public void initViews(View root) {
        viewPager = root.findViewById(R.id.viewpager);
        indicatorLayout = root.findViewById(R.id.layout_src_bottom);
        emptyContainer = root.findViewById(R.id.rl_container);
        
        // Both status-layout callbacks end by reloading the backpack through requestData.
        if (emptyContainer != null) {
            statusLayout = new StatusLayoutManager.Builder(emptyContainer)
                    .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                        @Override
                        public void onEmptyChildClick(View view) {
                            super.onEmptyChildClick(view);
                            statusLayout.showLoadingLayout();
                            statusLayout.getLoadingLayout().setBackgroundResource(R.color.color_white);
                            requestData();
                        }

                        @Override
                        public void onErrorChildClick(View view) {
                            super.onErrorChildClick(view);
                            statusLayout.showLoadingLayout();
                            statusLayout.getLoadingLayout().setBackgroundResource(R.color.color_white);
                            requestData();
                        }
                    })
                    .build();
        }
        
        // The first load runs as soon as the views are bound; retries come only from the
        // status-layout clicks above.
        requestData();
    }

    @Override
    public void requestData() {
        BackpackPresenter presenter = new BackpackPresenter();
        presenter.loadBackpackWithCallback(this, new JsonCallback<LzyResponse<List<BackpackModel>>>() {
            @Override
            public void onSuccess(Response<LzyResponse<List<BackpackModel>>> response) {
                // Shown first so the loading or error layout is cleared; the branches below may
                // then switch to the empty layout.
                statusLayout.showSuccessLayout();
                // A failed result code or a null data list both count as an empty backpack and
                // stop before any grids are built.
                if (!response.body().OK() || response.body().data == null) {
                    statusLayout.showEmptyLayout();
                    statusLayout.getEmptyLayout().setBackgroundResource(R.color.color_white);
                    return;
                }
                List<BackpackModel> items = response.body().data;
                // For example, 23 items give three pages of 10, 10 and 3; an empty list gives no
                // pages.
                ArrayList<ArrayList<BackpackModel>> grouped = groupIntoPages(items);
                pages = grouped;
                
                // An empty list shows the empty layout, and the calls below then build no grids
                // and no visible indicators.
                if (items.size() <= 0) {
                    statusLayout.showEmptyLayout();
                    statusLayout.getEmptyLayout().setBackgroundResource(R.color.color_white);
                }
                
                buildGridViews(grouped);
                attachPager();
            }

            @Override
            public void onError(Response<LzyResponse<List<BackpackModel>>> response) {
                super.onError(response);
                statusLayout.showErrorLayout();
                statusLayout.getErrorLayout().setBackgroundResource(R.color.color_white);
            }
        });
    }

    private void attachPager() {
        GridPagerAdapter pageAdapter = new GridPagerAdapter();
        // Marks the first page's dot before the adapter is set, matching the pager's starting
        // position of 0.
        updateIndicator(0, pages.size());

        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves the selected dot to the new page; the dot count still comes from the
                // latest loaded page list.
                updateIndicator(position, pages.size());
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageAdapter.notifyDataSetChanged();
    }

    // Splits the items into pages of 10
    private ArrayList<ArrayList<BackpackModel>> groupIntoPages(List<BackpackModel> source) {
        ArrayList<ArrayList<BackpackModel>> allPages = new ArrayList<>();
        ArrayList<BackpackModel> currentPage = new ArrayList<>();
        
        for (int i = 0; i < source.size(); i++) {
            // A page is added to the result when its first item goes in, so a trailing partial
            // page is kept and no empty page is ever added. With 12 items the first list is added
            // at item 0 and the second at item 10.
            if (!allPages.contains(currentPage)) {
                allPages.add(currentPage);
            }
            currentPage.add(source.get(i));
            // Once a page holds 10 items a fresh list starts; the next item adds that list as a
            // new page.
            if (currentPage.size() == 10) {
                currentPage = new ArrayList<>();
            }
        }
        return allPages;
    }

    private void buildGridViews(ArrayList<ArrayList<BackpackModel>> pages) {
        if (pages == null) {
            return;
        }
        
        for (int i = 0; i < pages.size(); i++) {
            // Each page gets its own grid and adapter, so selection state is kept per page.
            final GridView gridView = new GridView(hostActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Fixed 220dp height; with 5 columns a page of 10 items fills two rows.
            params.height = DensityUtils.dpToPx(hostActivity, 220.0F);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            gridView.setLayoutParams(params);
            gridView.setBackgroundColor(hostActivity.getResources().getColor(R.color.color_white));
            
            final BackpackAdapter adapter = new BackpackAdapter(hostActivity, giftType);
            gridView.setAdapter(adapter);
            adapter.setItems(pages.get(i));
            // The page index is used as the view id, and updateGridSelection compares it against
            // the id passed from a click.
            gridView.setId(i);
            
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps do nothing unless the account helper reports isFemale; no item is
                    // recorded and the listener is not called.
                    if (!AccountHelper.getInstance().isFemale()) {
                        return;
                    }
                    // The position is relative to this page's adapter, so it indexes only this
                    // page's items.
                    selectedBackpackItem = adapter.getBackpackItem(position);
                    updateGridSelection(gridView.getId(), position);
                    if (giftSelectListener != null) {
                        GiftListModel gift = new GiftListModel();
                        // Only the gift id, image URL and name are copied; the other GiftListModel
                        // fields keep their defaults.
                        gift.setId(selectedBackpackItem.getGiftId());
                        gift.setImageUrl(selectedBackpackItem.getImageUrl());
                        gift.setName(selectedBackpackItem.getName());
                        giftSelectListener.onGiftSelected(gift);
                    }
                }
            });
            gridView.setNumColumns(5);
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    /**
     * Keeps at most one highlighted cell across all pages: the tapped grid gets the position,
     * every other grid gets -1, and each grid redraws.
     */
    private void updateGridSelection(int pageId, int position) {
        for (int i = 0; i < gridViews.size(); i++) {
            GridView gridView = gridViews.get(i);
            BackpackAdapter adapter = (BackpackAdapter) gridView.getAdapter();
            if (gridView.getId() == pageId) {
                adapter.setSelectedPosition(position);
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reuses existing indicator views and creates only missing ones. For example, with 3 existing
     * dots and 2 pages the third dot is hidden; with 1 dot and 3 pages two new dots are added.
     */
    private void updateIndicator(int currentIndex, int pageCount) {
        int indicatorCount = indicatorLayout.getChildCount();
        int maxCount = Math.max(indicatorCount, pageCount);
        
        for (int i = 0; i < maxCount; i++) {
            ImageView indicator;
            // When there are enough dots, any dot past the page count is set to GONE instead of
            // being removed, so a later load with more pages can show it again.
            if (pageCount <= indicatorCount) {
                if (i >= pageCount) {
                    indicatorLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
                indicator = (ImageView) indicatorLayout.getChildAt(i);
            } else {
                if (i < indicatorCount) {
                    indicator = (ImageView) indicatorLayout.getChildAt(i);
                } else {
                    indicator = new ImageView(hostActivity);
                    indicator.setBackgroundResource(R.drawable.yl_view_pager_indlicator);
                    indicatorLayout.addView(indicator);
                }
            }
            // The indicator's id is set to its page index, and only the dot for currentIndex is
            // marked selected.
            indicator.setId(i);
            indicator.setSelected(i == currentIndex);
            indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be set before a tap to receive it; taps made while it is null still update the
     * selection but notify no one.
     */
    public void setGiftSelectListener(GiftSelectListener listener) {
        this.giftSelectListener = listener;
    }

    public interface GiftSelectListener {
        void onGiftSelected(GiftListModel gift);
    }

    /**
     * Creates a fragment whose arguments hold the type, which begin reads; TYPE_CLASSIC and
     * TYPE_BACKPACK are the named values.
     */
    public static BackpackGiftFragment newInstance(int type) {
        BackpackGiftFragment fragment = new BackpackGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(typeKey, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Serves the prebuilt grids from gridViews instead of inflating new pages, so each grid keeps
     * its adapter and selection between page turns.
     */
    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same grid instantiateItem added; the view stays in gridViews for reuse.
            container.removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which isViewFromObject's identity check
            // relies on.
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    }
}
