/*
 * Shows a bottom gift panel inside a full-screen popup: the static show() builds the popup and
 * slides the panel up, while the constructor wires the buttons and starts an asynchronous gift
 * load. When the load succeeds, the gift list is split into pages of eight, each page becomes a
 * four-column grid kept in gridViews, and a ViewPager with dot indicators shows those grids. A
 * grid tap stores the gift in selectedGift, which the submit button later reads to send it through
 * GiftApi or to ask the listener for a recharge. Results go back through GiftActionListener, and
 * the close paths run hideBottomPanel(), which dismisses the popup when its slide-down animation
 * ends.
 */
package com.teldario.common.gift.view;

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
import com.teldario.common.AppPreferences;
import com.teldario.common.R;
import com.teldario.common.gift.adapter.GiftAdapter;
import com.teldario.common.gift.api.GiftApi;
import com.teldario.common.gift.model.GiftEventModel;
import com.teldario.common.gift.model.GiftEventModel.DataBean;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.event.ShowRechargeEvent;
import com.teldario.common.model.user.DiamondVipModel;
import com.teldario.common.mvp.user.UserInfoPresenter;
import com.teldario.common.service.UpdateUserInfoService;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.AvoidFastClickLinearLayout;
import com.teldario.common.view.chat.view.LineGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class GiftPopupWindow2 extends PopupWindow {
    /**
     * One grid per page, in page order; each grid's view id is set to its index in
     * buildGridPages(), and updateSelection() and the pager adapter rely on that.
     */
    private List<LineGridView> gridViews = new ArrayList<>();
    private GiftActionListener actionListener;
    /**
     * Set by a grid tap and read by the submit button; while it is null, submit only shows a
     * prompt.
     */
    private DataBean selectedGift;
    private Context context;
    private int roomId;
    private TextView moneyText; //礼物余额
    private TextView submitButton; //确定按钮
    private ViewPager viewPager; // 礼物栏
    private LinearLayout indicatorLayout; //指示器
    private RelativeLayout topBar; // 余额和确定
    private LinearLayout titleLayout; // 为了关闭弹窗
    private AvoidFastClickLinearLayout bottomPanel; // 礼物面板主体layout
    /**
     * Read once from AccountHelper.isMale() in the constructor; when true, the top bar and submit
     * button are hidden and sendGift() reports success without calling the server.
     */
    private Boolean isAuditMode;
    private TextView rechargeButton;//充值按钮

    public GiftPopupWindow2(View contentView, int roomId, GiftActionListener listener) {
        super(contentView);
        this.context = contentView.getContext();
        this.roomId = roomId;
        this.actionListener = listener;
        this.isAuditMode = AccountHelper.getInstance().isMale();

        //初始化布局
        viewPager = contentView.findViewById(R.id.viewpager);
        topBar = contentView.findViewById(R.id.rl_top);
        moneyText = contentView.findViewById(R.id.tv_moeny);
        submitButton = contentView.findViewById(R.id.tv_submit);
        indicatorLayout = contentView.findViewById(R.id.layout_src_bottom);
        titleLayout = contentView.findViewById(R.id.ll_top);
        bottomPanel = contentView.findViewById(R.id.ll_bottom);
        rechargeButton = contentView.findViewById(R.id.tv_recharge);

        //初始化组件, 默认为不显示状态
        bottomPanel.setVisibility(View.INVISIBLE);
        // The balance text is set only here, from AccountHelper's current total.
        moneyText.setText(AccountHelper.getInstance().getCandyTotal() + "花豆");

        // Recharge is requested by posting a ShowRechargeEvent on the default EventBus rather than
        // through the listener, and the popup stays open.
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowRechargeEvent showRechargeEvent = new ShowRechargeEvent();
                EventBus.getDefault().post(showRechargeEvent);
            }
        });

        // With a selected gift, the listener's hasEnoughBeans() decides between sending it and
        // calling onRechargeRequired() after a toast; with none, only a prompt is shown. Each
        // branch ends by hiding the panel, which dismisses the whole popup after the 300 ms
        // slide-down.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedGift != null) {
                    if (listener.hasEnoughBeans(selectedGift)) {
                        sendGift(selectedGift, listener);
                        hideBottomPanel();
                    } else {
                        ToastUtils.showInfo(context, "花豆不足！");
                        listener.onRechargeRequired();
                        hideBottomPanel();
                    }
                } else {
                    ToastUtils.showInfo(context, "请选择礼物哦!");
                }
                hideBottomPanel();
            }
        });

        // Tapping the top area outside the panel closes the popup the same way as the other paths.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomPanel();
            }
        });

        // Audit mode hides the balance bar and the submit button; the "求赏" label is set on the
        // hidden button.
        if (isAuditMode) {
            topBar.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            submitButton.setText("求赏");
        }

        // The data arrives asynchronously, so the pager stays empty until the callback in
        // loadGiftData() fills gridViews.
        loadGiftData();
    }

    /**
     * Serves the prebuilt grids from gridViews directly: each page's view is also its key object,
     * so isViewFromObject() compares by identity and destroyItem() only detaches the view.
     */
    private class GiftPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return gridViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(gridViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(gridViews.get(position));
            return gridViews.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    //加载礼物数据
    private void loadGiftData() {
        GiftEventModel.loadData(this, new JsonCallback<GiftEventModel>() {
            @Override
            public void onSuccess(Response<GiftEventModel> response) {
                GiftEventModel data = response.body();
                // Only a non-null, non-empty list builds pages; otherwise a toast is shown and the
                // pager stays empty.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    List<DataBean> gifts = data.getData();
                    // The entry from GiftEventModel.getRed() is inserted at index 0 of the
                    // returned list itself, so it is the first cell of the first page and every
                    // server gift moves one place later.
                    gifts.add(0, GiftEventModel.getRed());
                    ArrayList<ArrayList<DataBean>> pages = paginateGifts(gifts);
                    buildGridPages(pages);

                    GiftPagerAdapter pagerAdapter = new GiftPagerAdapter();
                    // Indicators are sized to the page count with page 0 selected before the
                    // adapter is attached.
                    updateIndicators(0, pages.size());
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The listener keeps the pages list from this load, so the dot count
                            // follows the page count computed here.
                            updateIndicators(position, pages.size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    pagerAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showInfo(context, "礼物数据为空");
                }
            }

            @Override
            public void onError(Response<GiftEventModel> response) {
                super.onError(response);
                // A failure only shows an error toast with the exception message; the pager stays
                // empty.
                ToastUtils.showError(context, "礼物数据异常："+response.getException().getMessage());
            }
        });
    }

    /**
     * Callbacks the host supplies: hasEnoughBeans() is asked before sending, and the others report
     * a sent gift, a failed send, a close from the id -1 cell, or a need to recharge.
     */
    public interface GiftActionListener {
        void onGiftSent(DataBean gift);
        void onSendFailed();
        void onPanelClosed();
        boolean hasEnoughBeans(DataBean gift);
        void onRechargeRequired();
    }

    /**
     * Sends one gift and reports the result through listener; the id -1 entry and audit mode both
     * return before any network request.
     */
    private void sendGift(DataBean gift, GiftActionListener listener) {
        //红包逻辑
        if (gift.getId() == -1) {
            return;
        }
        //audit模式
        if (isAuditMode) {
            if (listener != null) {
                listener.onGiftSent(selectedGift);
            }
            return;
        }
            // Otherwise the gift is posted through GiftApi with the room id, the gift id and the
            // string "1".
            final GiftApi giftApi = new GiftApi();
            //礼物id
            giftApi.sendGift(String.valueOf(roomId), String.valueOf(gift.getId()), "1", this, new JsonCallback<LzyResponse>() {
                @Override
                public void onSuccess(Response<LzyResponse> response) {
                    // BASECODE_OK toasts the gift name, starts UpdateUserInfoService and calls
                    // onGiftSent(); code 4009 only calls onRechargeRequired(); any other code
                    // toasts the server message and calls onSendFailed().
                    if (response.body().code == LzyResponse.BASECODE_OK) {
                        ToastUtils.showSuccess(context, "发送礼物:" + gift.getName());
                        UpdateUserInfoService.start(context);
                        if (listener != null) {
                            listener.onGiftSent(selectedGift);
                        }
                    } else if (response.body().code == 4009) {
                        if (listener != null) {
                            listener.onRechargeRequired(); //余额不足,跳转充值
                        }
                    } else {
                        ToastUtils.showInfo(context, response.body().msg);
                        if (listener != null) {
                            listener.onSendFailed();
                        }
                    }
                }
                @Override
                public void onError(Response<LzyResponse> response) {
                    // A network error only shows a warning toast; the listener gets no callback.
                    super.onError(response);
                    ToastUtils.showWarning(context, "网络异常");
                }
            });
    }

    /**
     * Fetches the diamond VIP record for the current account and stores it with
     * AppPreferences.updateVipInfo() only when the response reports OK; other responses are
     * ignored.
     */
    private void refreshVipInfo() {
        UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.fetchDiamondVip(AccountHelper.getInstance().getAccountId(),this, new JsonCallback<LzyResponse<DiamondVipModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<DiamondVipModel>> response) {
                if (response.body().OK()){
                    AppPreferences.updateVipInfo(response.body().data);
                }
            }
        });
    }

    //每页8个礼物
    private ArrayList<ArrayList<DataBean>> paginateGifts(List<DataBean> gifts) {
        // Splits gifts into pages of at most eight, in order. A page joins pages only on the first
        // iteration that writes into it, so the fresh list made after a full page is kept only if
        // another gift follows. Example: 17 gifts (16 from the server plus the front entry) give
        // pages of 8, 8 and 1; with exactly 16, the empty list made after the 16th gift is never
        // added, giving 2 pages. Empty input yields no pages.
        ArrayList<ArrayList<DataBean>> pages = new ArrayList<>();
        ArrayList<DataBean> currentPage = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            if (!pages.contains(currentPage)) {
                pages.add(currentPage);
            }
            currentPage.add(gifts.get(i));
            if (currentPage.size() == 8) {
                currentPage = new ArrayList<>();
            }
        }
        return pages;
    }

    //数据装进table
    private void buildGridPages(ArrayList<ArrayList<DataBean>> pages) {
        // Each page gets its own four-column LineGridView and GiftAdapter; the view id is the page
        // index, which updateSelection() compares to find the grid whose cell to mark.
        for (int k = 0; k < pages.size(); k++) {
            LineGridView gridView = new LineGridView(context);
            gridView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            final GiftAdapter adapter = new GiftAdapter();
            gridView.setAdapter(adapter);
            adapter.setItems(pages.get(k));
            gridView.setId(k);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored unless AccountHelper.isFemale() returns true, so
                    // selectedGift stays unchanged for other accounts.
                    if (!AccountHelper.getInstance().isFemale()){
                        return;
                    }
                    selectedGift = adapter.getItemAt(position);
                    // The id -1 cell gets no selection mark: it hides the panel and calls
                    // onPanelClosed(), but only when actionListener is set, and it still stays in
                    // selectedGift.
                    if (selectedGift.getId() == -1) {
                        //完成红包逻辑
                        if (actionListener != null) {
                            hideBottomPanel();
                            actionListener.onPanelClosed();
                        }
                    } else {
                        updateSelection(gridView.getId(), position);
                    }
                }
            });
            gridView.setNumColumns(4);
            gridView.setGravity(Gravity.CENTER);
            gridViews.add(gridView);
        }
    }

    //选中状态
    private void updateSelection(int currentId, int selectedPosition) {
        // Passes the tapped position to the grid whose id equals currentId and -1 to every other
        // grid's adapter, then refreshes each one. Example: tapping cell 3 on page 1 gives page 1
        // position 3 and page 0 position -1, so only one cell across all pages carries the mark.
        for (int k = 0; k < gridViews.size(); k++) {
            LineGridView gridView = gridViews.get(k);
            GiftAdapter adapter = (GiftAdapter) gridView.getAdapter();
            if (gridView.getId() == currentId) {
                adapter.setSelectedPosition(selectedPosition);
            } else {
                adapter.setSelectedPosition(-1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    //界面最下方的指示器
    private void updateIndicators(int index, int count) {
        // Reuses existing indicator children and only ever adds views. If count is at most the
        // existing children, the extras are hidden; otherwise the existing ones are reused and new
        // ImageViews with the indicator drawable are appended. Example: 2 children and 3 pages
        // reuse children 0 and 1 and add child 2; 3 children and 1 page show child 0 and hide 1
        // and 2. Only the child at index is selected.
        int groupCount = indicatorLayout.getChildCount();
        int max = Math.max(groupCount, count);
        ImageView pageIndicatorView;
        for (int i = 0; i < max; i++) {
            if (count <= groupCount) {
                if (i < count) {
                    pageIndicatorView = (ImageView) indicatorLayout.getChildAt(i);
                } else {
                    indicatorLayout.getChildAt(i).setVisibility(View.GONE);
                    continue;
                }
            } else {
                if (i < groupCount) {
                    pageIndicatorView = (ImageView) indicatorLayout.getChildAt(i);
                } else {
                    pageIndicatorView = new ImageView(context);
                    pageIndicatorView.setBackgroundResource(R.drawable.yl_view_pager_indlicator);
                    indicatorLayout.addView(pageIndicatorView);
                }
            }
            pageIndicatorView.setId(i);
            pageIndicatorView.setSelected(i == index);
            pageIndicatorView.setVisibility(View.VISIBLE);
        }
    }

    //显示礼物界面
    public void showBottomPanel() {
        // Slides the panel up from one own height below its place over 300 ms, and makes it
        // visible because the constructor left it invisible.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        ta.setDuration(300);//动画执行时间300毫秒
        bottomPanel.startAnimation(ta);
        bottomPanel.setVisibility(View.VISIBLE);
    }

    //关闭礼物界面
    //动画结束时直接关闭弹窗
    public void hideBottomPanel() {
        // Slides the panel down by its own height over 300 ms and dismisses the whole popup when
        // the animation ends; the panel's visibility is not changed here.
        TranslateAnimation ta = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        ta.setDuration(300);
        bottomPanel.startAnimation(ta);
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

    public static void show(Activity activity,int roomId, GiftActionListener listener) {
        // The layout is inflated with no parent; the popup fills the screen and is anchored at the
        // bottom of the activity's decor view.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.yl_chat_gitt_view, null);
        GiftPopupWindow2 popupWindow = new GiftPopupWindow2(contentView,roomId, listener);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // 在底部显示
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM, 0, 0);
        // The slide-in starts only after showAtLocation() has put the popup on screen.
        popupWindow.showBottomPanel();
    }
}
