/*
 * A full-screen popup shows a paged grid of gifts fetched over the network and reports the pick
 * through GiftSelectListener. The constructor wires the clicks, hides parts of the view for male
 * accounts, shows the balance and starts the load. When data arrives, one extra entry is put
 * first, the list is cut into pages of eight, and each page becomes a four-column grid shown by a
 * ViewPager with dot indicators. showBottomPanel slides the panel in, and every hide path slides
 * it out and then dismisses the window.
 */
package com.teldario.common.giftpopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.gift.adapter.GiftAdapter;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.model.event.ShowRechargeEvent;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.AvoidFastClickLinearLayout;
import com.teldario.common.view.chat.view.LineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftPopupWindow extends PopupWindow {

    private Context context;
    private ViewPager viewPager;
    private RelativeLayout topLayout;
    private TextView moneyTextView;
    private TextView submitTextView;
    private LinearLayout pageIndicatorLayout;

    private LinearLayout topContainer;
    private AvoidFastClickLinearLayout bottomLayout;
    private TextView rechargeTextView;

    /**
     * This is read once at construction, so later account changes do not affect an open popup.
     */
    private Boolean male;
    /**
     * Holds one grid per page in page order, and each grid's id equals its index here; the pager
     * adapter and updateSelection both depend on that.
     */
    private List<LineGridView> gridViews = new ArrayList<>();

    private GiftSelectListener selectListener;
    /**
     * Stays null until a grid item is tapped, and the submit button forwards whatever it holds.
     */
    private GiftEventModel.DataBean selectedGift;

    public GiftPopupWindow(View popupView) {
        super(popupView);
        context = popupView.getContext();
        male = AccountHelper.getInstance().isMale();

        viewPager = popupView.findViewById(R.id.viewpager);
        topLayout = popupView.findViewById(R.id.rl_top);
        moneyTextView = popupView.findViewById(R.id.tv_moeny);
        submitTextView = popupView.findViewById(R.id.tv_submit);
        pageIndicatorLayout = popupView.findViewById(R.id.layout_src_bottom);
        topContainer = popupView.findViewById(R.id.ll_top);
        bottomLayout = popupView.findViewById(R.id.ll_bottom);
        rechargeTextView = popupView.findViewById(R.id.tv_recharge);

        // The panel starts invisible so that showBottomPanel can slide it in from below.
        bottomLayout.setVisibility(View.INVISIBLE);
        rechargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShowRechargeEvent());
            }
        });
        // The listener is called without a null check, so setSelectListener must be called before
        // the user can tap submit or a grid item.
        submitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs at once, while dismissal waits for the 300 ms slide-out to
                // finish.
                hideBottomPanel();
                getSelectListener().onGiftSelected(selectedGift);
            }
        });
        topContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomPanel();
            }
        });

        // For male accounts the top row and the submit button are hidden, so a gift can only be
        // picked through the id -1 item.
        if (male) {
            topLayout.setVisibility(View.GONE);
            submitTextView.setVisibility(View.GONE);
            submitTextView.setText("求赏");
        }
        // loadGifts returns before the data arrives, so the pager stays empty until the callback
        // fills it.
        updateMoney();
        loadGifts();
    }

    public static GiftPopupWindow show(Activity activity) {
        // With a null root the layout's own size params are ignored, which is why show sets
        // MATCH_PARENT on both axes.
        View popupView = LayoutInflater.from(activity).inflate(R.layout.yl_chat_gitt_view, null);
        GiftPopupWindow popupWindow = new GiftPopupWindow(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // The slide-in starts only after the window is shown, so it runs on a view that is
        // attached.
        popupWindow.showBottomPanel();
        return popupWindow;
    }

    public void updateMoney() {
        moneyTextView.setText(AccountHelper.getInstance().getCandyTotal() + "花豆");
    }

    private void loadGifts() {
        GiftEventModel.loadData(this, new JsonCallback<GiftEventModel>() {
            @Override
            public void onSuccess(final Response<GiftEventModel> response) {
                GiftEventModel model = response.body();
                // A null body, null data or an empty list all lead to the info toast and leave the
                // pager empty.
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    List<GiftEventModel.DataBean> models = model.getData();

                    // This mutates the list from the response body; for example, 10 gifts become
                    // 11 items, which makes pages of 8 and 3.
                    models.add(0, GiftEventModel.getRed());

                    final ArrayList<ArrayList<GiftEventModel.DataBean>> groups = groupGifts(models);
                    buildGridViews(groups);
                    GiftPagerAdapter adapter = new GiftPagerAdapter();

                    // Dots are built for page 0 before the adapter is set, so the first page is
                    // marked at once.
                    updatePageIndicator(0, groups.size());
                    viewPager.setAdapter(adapter);
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            updatePageIndicator(position, groups.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showInfo(context, "礼物数据为空");
                }
            }

            @Override
            public void onError(Response<GiftEventModel> response) {
                super.onError(response);
                ToastUtils.showError(context, "礼物数据异常：" + response.getException().getMessage());
            }
        });
    }

    /**
     * 装分组页面
     */
    private ArrayList<ArrayList<GiftEventModel.DataBean>> groupGifts(List<GiftEventModel.DataBean> models) {
        // Pages are built from the flat list in order; empty input gives no pages.
        ArrayList<ArrayList<GiftEventModel.DataBean>> groups = new ArrayList<>();
        ArrayList<GiftEventModel.DataBean> records = new ArrayList<>();
        // Eight items per page, with the four columns set in buildGridViews.
        final int size = 8;

        for (int i = 0; i < models.size(); i++) {
            // contains compares lists by content, and no stored page is ever empty, so a fresh
            // list is added only on the first item after each reset; for 11 items, page one gets
            // items 0 to 7 and page two gets items 8 to 10.
            if (!groups.contains(records)) {
                groups.add(records);
            }
            records.add(models.get(i));

            if (records.size() == size) {
                records = new ArrayList<>();
            }
        }
        return groups;
    }

    /**
     * 创建页面视图
     */
    private void buildGridViews(ArrayList<ArrayList<GiftEventModel.DataBean>> groups) {
        for (int i = 0; i < groups.size(); i++) {
            final LineGridView gridView = new LineGridView(context);
            gridView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            final GiftAdapter adapter = new GiftAdapter();
            gridView.setAdapter(adapter);
            adapter.setItems(groups.get(i));
            // The id records the page index, which updateSelection matches against pid.
            gridView.setId(i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                    selectedGift = adapter.getItemAt(pos);
                    // An item with id -1 is not highlighted; it goes to onRedSelected and closes
                    // the popup, although selectedGift still points at it.
                    if (selectedGift.getId() == -1) {
                        getSelectListener().onRedSelected();
                        hideBottomPanel();
                    } else {
                        // Selection spans all pages, so picking an item here also clears any
                        // highlight on other pages.
                        updateSelection(gridView.getId(), pos);
                    }
                }
            });
            gridView.setNumColumns(4);
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    /**
     * 刷新选中的Item
     *
     * @param pid 当前页ID
     * @param pos 当前选中Item
     */
    private void updateSelection(int pid, int pos) {
        // Each page's adapter gets either pos or -1, so at most one page holds a selected
        // position, and every page is redrawn.
        for (int i = 0; i < gridViews.size(); i++) {
            LineGridView gridView = gridViews.get(i);
            GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
            if (gridView.getId() == pid) {
                adapter.setSelectedPosition(pos);
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新指示器
     */
    private void updatePageIndicator(int selectIndex, int size) {
        ImageView img;
        // Existing dots are reused, surplus ones are hidden and missing ones are created; with 3
        // dots and size 2, dot 2 is hidden, and with size 5, two new dots are added.
        int childCount = pageIndicatorLayout.getChildCount();
        int maxCount = Math.max(childCount, size);
        for (int i = 0; i < maxCount; i++) {
            if (size <= childCount) {
                if (i >= size) {
                    pageIndicatorLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    img = (ImageView) pageIndicatorLayout.getChildAt(i);
                }
            } else {
                if (i < childCount) {
                    img = (ImageView) pageIndicatorLayout.getChildAt(i);
                } else {
                    img = new ImageView(context);
                    img.setBackgroundResource(R.drawable.yl_view_pager_indlicator);
                    pageIndicatorLayout.addView(img);
                }
            }
            img.setId(i);
            img.setSelected(i == selectIndex);
            img.setVisibility(View.VISIBLE);
        }
    }

    public void showBottomPanel() {
        // Moves the panel from one full panel height below its place up to its normal position.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        ta.setDuration(300);
        bottomLayout.startAnimation(ta);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideBottomPanel() {
        // Moves the panel from its place down by one full panel height.
        TranslateAnimation ta = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1
        );
        ta.setDuration(300);
        bottomLayout.startAnimation(ta);
        // The listener is attached after startAnimation, and it still gets the end callback
        // because the animation runs on later frames.
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Serves the prebuilt grids directly, so the page count only changes if gridViews changes.
     */
    private class GiftPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the grid itself as the key, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The grid must be removed here, or adding it again in instantiateItem would fail
            // because it already has a parent.
            container.removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    }

    public GiftPopupWindow setSelectListener(GiftSelectListener listener) {
        selectListener = listener;
        // Returns this so the call can be chained onto the result of show.
        return this;
    }

    private GiftSelectListener getSelectListener() {
        return selectListener;
    }

    public interface GiftSelectListener {
        void onRedSelected();

        void onGiftSelected(GiftEventModel.DataBean data);
    }
}
