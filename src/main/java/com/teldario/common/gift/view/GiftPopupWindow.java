/*
 * Shows a full-screen popup with a paged grid of gifts, a balance line, a recharge button and a
 * submit button. The constructor builds one four-column LineGridView per inner list of giftPages.
 * It hands them to a ViewPager whose adapter returns those same views, while updateIndicators
 * keeps one dot per page in step with the selected page. Tapping a gift records it as selectedGift
 * and highlights it across all pages; tapping the red envelope placeholder goes straight to the
 * listener; submit passes selectedGift to the listener. show inflates and displays the window and
 * slides the bottom panel in, and tapping the top bar slides it out and dismisses it.
 */
package com.teldario.common.gift.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import com.teldario.common.R;
import com.teldario.common.gift.adapter.GiftAdapter;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.model.event.ShowRechargeEvent;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.view.AvoidFastClickLinearLayout;
import com.teldario.common.view.chat.view.LineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftPopupWindow extends PopupWindow {
    private ArrayList<ArrayList<GiftEventModel.DataBean>> giftPages;
    private List<LineGridView> gridViews = new ArrayList<>();
    private TextView submitButton;
    private TextView moneyText;
    private AvoidFastClickLinearLayout bottomLayout;
    private Context context;
    /**
     * Stays null until a non-red-envelope gift is tapped, so onGiftSubmit can receive null.
     */
    private GiftEventModel.DataBean selectedGift;
    private String anchorId;
    private RelativeLayout topLayout;
    private GiftSelectListener listener;
    private TextView rechargeButton;
    private LinearLayout topBar;
    private LinearLayout indicatorLayout;
    private ViewPager pager;
    /**
     * Set from AccountHelper.isMale(); when true, the top layout and the submit button are hidden.
     */
    private Boolean isAnchor;

    public GiftPopupWindow(View view, String anchorId, ArrayList<ArrayList<GiftEventModel.DataBean>> giftPages, GiftSelectListener listener) {
        super(view);
        this.context = view.getContext();
        this.anchorId = anchorId;
        this.giftPages = giftPages;
        this.listener = listener;

        isAnchor = AccountHelper.getInstance().isMale();
        pager = view.findViewById(R.id.viewpager);
        topLayout = view.findViewById(R.id.rl_top);
        moneyText = view.findViewById(R.id.tv_moeny);
        submitButton = view.findViewById(R.id.tv_submit);
        indicatorLayout = view.findViewById(R.id.layout_src_bottom);
        topBar = view.findViewById(R.id.ll_top);
        bottomLayout = view.findViewById(R.id.ll_bottom);
        rechargeButton = view.findViewById(R.id.tv_recharge);

        // The bottom panel starts invisible and is revealed by slideIn, so the window shows no
        // panel until that call.
        bottomLayout.setVisibility(View.INVISIBLE);
        moneyText.setText(AccountHelper.getInstance().getCandyTotal() + "花豆");

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup does not open recharge itself; it posts a ShowRechargeEvent on the
                // default EventBus for a subscriber to handle.
                ShowRechargeEvent event = new ShowRechargeEvent();
                EventBus.getDefault().post(event);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGiftSubmit(selectedGift);
                }
            }
        });

        topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut();
            }
        });

        if (isAnchor) {
            topLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            submitButton.setText("求赏");
        }

        // The grid views must exist before initPager runs, since both the adapter and the
        // indicator count read gridViews.
        initGridViews(giftPages);
        initPager();
    }


    private void initPager() {
        GiftPagerAdapter pagerAdapter = new GiftPagerAdapter();
        // Draws one dot per page, with the first one selected, before the adapter is attached;
        // onPageSelected then moves the selection.
        updateIndicators(0, gridViews.size());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicators(position, gridViews.size());
            }
        });
        pagerAdapter.notifyDataSetChanged();
    }


    private class GiftPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the grid view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are removed from the container but kept in gridViews, and they are re-added
            // when the pager instantiates them again.
            container.removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }
    }

    private void initGridViews(ArrayList<ArrayList<GiftEventModel.DataBean>> dataBeans) {
        // A null list yields no pages, which leaves the pager empty and draws no indicator dots.
        if (dataBeans == null) {
            return;
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            LineGridView gridView = new LineGridView(context);
            gridView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            final GiftAdapter adapter = new GiftAdapter();
            gridView.setAdapter(adapter);
            adapter.setItems(dataBeans.get(i));
            // The page index becomes the view id, which updateSelection matches to tell which page
            // holds the selected gift.
            gridView.setId(i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored unless AccountHelper reports the current account as female.
                    if (!AccountHelper.getInstance().isFemale()) {
                        return;
                    }
                    GiftEventModel.DataBean gift = adapter.getItemAt(position);
                    // A red-envelope tap leaves selectedGift as it was, so submit still sends the
                    // highlighted gift.
                    if (gift.getId() == -1) {//点击的是红包
                        if (listener != null) {
                            listener.onRedPacketSelected();
                        }
                    } else {
                        selectedGift = gift;
                        updateSelection(gridView.getId(), position);
                    }
                }
            });
            gridView.setNumColumns(4);
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    private void updateSelection(int id, int position) {
        // Only the tapped page keeps a selected position and every other page gets -1, so at most
        // one gift is highlighted across all pages; each adapter is then notified to redraw.
        for (int i = 0; i < gridViews.size(); i++) {
            LineGridView gridView = gridViews.get(i);
            GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
            if (gridView.getId() == id) {
                adapter.setSelectedPosition(position);
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public static GiftPopupWindow show(Activity context, String anchorId, ArrayList<ArrayList<GiftEventModel.DataBean>> giftPages, GiftSelectListener listener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated with a null parent, so the width and height set on the window below
        // decide its size.
        View contentView = layoutInflater.inflate(R.layout.yl_chat_gitt_view, null);
        GiftPopupWindow mWindow = new GiftPopupWindow(contentView, anchorId, giftPages, listener);
        mWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mWindow.setOutsideTouchable(true);
        View rootView = context.getWindow().getDecorView();
        // The window is sized to match its parent and is anchored at the bottom of the activity's
        // decor view; slideIn then animates the panel.
        mWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        mWindow.slideIn();

        return mWindow;
    }

    public void slideIn() {
        // Moves the panel up over 300 ms, starting one of its own heights below its place and
        // ending at its place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        bottomLayout.startAnimation(animation);
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void slideOut() {
        // Reverse of slideIn: the panel moves down by its own height, and the popup is dismissed
        // only when that animation ends.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(300);
        bottomLayout.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }
        });
    }

    public interface GiftSelectListener {
        /**
         * data is selectedGift at submit time and may be null.
         */
        void onGiftSubmit(GiftEventModel.DataBean data);

        /**
         * Called on each tap of an id -1 entry by a female account.
         */
        void onRedPacketSelected();
    }

    private void updateIndicators(int selection, int count) {
        // Reuses the dots already in indicatorLayout, hiding surplus ones and creating and adding
        // missing ones. For example, 3 existing dots with count 2 hides the third, and 0 existing
        // dots with count 3 adds three new ones; the dot at selection is marked selected.
        int oldCount = indicatorLayout.getChildCount();
        ImageView image = null;
        for (int i = 0; i < Math.max(oldCount, count); i++) {
            if (count <= oldCount) {
                if (i >= count) {
                    indicatorLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                } else {
                    image = (ImageView) indicatorLayout.getChildAt(i);
                }
            } else {
                if (i < oldCount) {
                    image = (ImageView) indicatorLayout.getChildAt(i);
                } else {
                    image = new ImageView(context);
                    image.setBackgroundResource(R.drawable.yl_view_pager_indlicator);
                    indicatorLayout.addView(image);
                }
            }
            image.setId(i);
            image.setSelected(i == selection);
            image.setVisibility(View.VISIBLE);
        }
    }
}
