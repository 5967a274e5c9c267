/*
 * Full-screen dialog that lists recharge packages as tabbed pages and pays for the package on
 * screen. onCreateView wires the close and pay buttons, then loadData registers for EventBus
 * events and either uses the list given to the constructor or fetches one, after which setupPager
 * builds one GiftListFragment and one styled tab per package. Page changes keep selectedBean
 * current; pay() hands its id to a RechargePresenter, and OrderServiceEvent updates drive the
 * progress dialog and, on success, the finish dialog. onDestroy undoes the registration and
 * releases the presenter.
 */
package com.teldario.common.dialog.firstcharge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.base.Retryable;
import com.teldario.common.dialog.adapter.ChargePagerAdapter;
import com.teldario.common.dialog.view.ChargeTabView;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.model.enums.OrderTypeEnum;
import com.teldario.common.model.event.OrderServiceEvent;
import com.teldario.common.model.firstcharge.FirstChargeModel;
import com.teldario.common.model.presenter.FirstRechargeModel;
import com.teldario.common.pay.RechargePresenter;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class FirstChargeDialog extends DialogFragment {

    protected ProgressDialog progressDialog;

    private TabLayout tabLayout;

    /**
     * Packages in tab order; replaced by the response body when no list was passed in.
     */
    private List<FirstChargeModel.DataBean> dataList = new ArrayList<>();

    /**
     * Filled by setupPager so that titles and fragments at index i both describe the package at
     * index i.
     */
    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    private ViewPager viewPager;

    private ImageView closeButton;

    private ImageView submitButton;

    private FirstChargeModel chargeModel;

    private ChargePagerAdapter pagerAdapter;

    /**
     * Package that pay() charges for and that the finish dialog shows; null until setupPager runs,
     * so a tap on pay before data arrive does nothing.
     */
    private FirstChargeModel.DataBean selectedBean;

    private RechargePresenter payHelper;

    /**
     * Its retry() runs after every dismiss of this dialog, including the one that follows a
     * successful payment.
     */
    private Retryable dismissListener;

    private Activity activity;

    /**
     * Used when the fragment manager re-creates the dialog: the activity is then taken from the host
     * and the packages are fetched again.
     */
    public FirstChargeDialog() {
    }

    public FirstChargeDialog(@NonNull Activity mActivity) {
        activity = mActivity;
    }

    public FirstChargeDialog(@NonNull Activity mActivity, List<FirstChargeModel.DataBean> dataBeans) {
        activity = mActivity;
        this.dataList = dataBeans;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be set before loadData, because setupTabs builds each ChargeTabView with this
        // activity.
        if (activity == null) {
            activity = requireActivity();
        }
        View view = inflater.inflate(R.layout.common_dialog_first_charge, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.view_pager);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitButton = view.findViewById(R.id.iv_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Runs after viewPager and tabLayout are assigned, since with a passed-in list setupPager
        // runs right away and uses both.
        loadData();
        return view;
    }

    private void loadData() {

        // Registered before any request so order events reach eventVipServiceStatus from the
        // start; onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        if (dataList != null && dataList.size() > 0) {
            LogUtils.info("首次充值");

            setupPager();
        } else {
            // A null body leaves the pager empty, and a failed request only shows the "网络异常"
            // toast, so the dialog stays open without pages.
            FirstRechargeModel.getData(this, new JsonCallback<FirstChargeModel>() {
                @Override
                public void onSuccess(Response<FirstChargeModel> response) {
                    FirstChargeModel dataModel = response.body();
                    if (dataModel != null) {
                        dataList = dataModel.getData();
                        setupPager();
                    }
                }

                @Override
                public void onError(Response<FirstChargeModel> response) {
                    super.onError(response);
                    ToastUtils.showError(FirstChargeDialog.this.getContext(), "网络异常");
                }
            });
        }
    }

    /**
     * Adds the dialog in a transaction committed with state loss allowed, so calling it after the
     * host saved its state does not throw, though the add is then missing if that state is
     * restored.
     */
    @Override
    public void show(@NonNull @NotNull FragmentManager manager, @Nullable @org.jetbrains.annotations.Nullable String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private void setupPager() {

        if (dataList == null) {
            return;
        }
        // One title and one GiftListFragment per package, the fragment getting the package through
        // its arguments.
        for (int i = 0; i < dataList.size(); i++) {
            titles.add(dataList.get(i).getTitle());
            fragments.add(GiftListFragment.newInstance(dataList.get(i).getTitle(), dataList.get(i)));
        }
        LogUtils.info("首次充值3" + getChildFragmentManager());
        // Built on the child fragment manager so the pages belong to this dialog rather than to
        // the host activity.
        pagerAdapter = new ChargePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen, for example a limit of 3 with 3 packages, so
        // switching tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Indexes dataList directly, which holds because pages were built from it in the
                // same order.
                selectedBean = dataList.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must follow setupWithViewPager, which creates the tabs; the tab listener is added before
        // setCurrentItem so the move to page 1 restyles the tabs involved.
        setupTabs(titles);
        setupTabListener();
        // Opens on the second package. With a single package there is no page change to report,
        // so the package on screen is chosen first.
        if (!dataList.isEmpty()) {
            selectedBean = dataList.get(0);
        }
        viewPager.setCurrentItem(1);
    }

    private void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets the bg_select_charge background and 20dip "#ff4500" text;
                // onTabUnselected below returns to no background and 15dip white text.
                ChargeTabView chargeTabView = (ChargeTabView) tab.getCustomView();
                LogUtils.debug("执行了selected1");
                if (chargeTabView != null) {
                    LogUtils.debug("执行了selected");
                    chargeTabView.getLlTextBg().setBackgroundResource(R.drawable.bg_select_charge);
                    chargeTabView.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    chargeTabView.getTitleTextView().setTextColor(Color.parseColor("#ff4500"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debug("执行了unselected");
                ChargeTabView chargeTabView = (ChargeTabView) tab.getCustomView();
                if (chargeTabView != null) {
                    LogUtils.debug("执行了unselected2");
                    chargeTabView.getLlTextBg().setBackgroundResource(0);
                    chargeTabView.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                    chargeTabView.getTitleTextView().setTextColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Gives each existing tab a ChargeTabView with bold white 20sp text; the selection listener
     * later switches sizes to dip units.
     */
    private void setupTabs(List<String> tabTitles) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                ChargeTabView chargeTabView = new ChargeTabView(activity);
                // tabTitles is indexed like the tabs, so it needs at least getTabCount() entries.
                chargeTabView.setTitle(tabTitles.get(i));
                chargeTabView.getTitleTextView().setTextColor(Color.parseColor("#ffffff"));
                chargeTabView.getTitleTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                chargeTabView.getTitleTextView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(chargeTabView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to the full screen each time the dialog starts; getDialog()
        // has to be non-null at this point.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
    }

    private void pay() {
        if (selectedBean != null) {
            // One presenter is created on first use and reused for later taps until onDestroy() releases
            // it.
            if (payHelper == null) {
                payHelper = new RechargePresenter(activity, OrderTypeEnum.TYPE_FIRST_RECARGE);
            }
            LogUtils.info("首次充值" + selectedBean.getId());
            // Starts the order for the package's id; the result is handled by
            // eventVipServiceStatus when an event with this order type arrives.
            payHelper.startRecharge(selectedBean.getId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and dropped, so a pay() after this point would build a new
        // one.
        EventBus.getDefault().unregister(this);
        if (payHelper != null) {
            payHelper.release();
            payHelper = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventVipServiceStatus(OrderServiceEvent bean) {
        LogUtils.info("首次充值成功");
        // Events of any other order type are ignored, so only the type that pay() uses reaches the
        // status handling.
        if (bean.getOrderType() != OrderTypeEnum.TYPE_FIRST_RECARGE.getType()) {
            return;
        }
        LogUtils.info("首次充值成功10");
        // Status 0 shows the querying progress, 1 closes it and finishes the purchase, 2 only
        // closes it; any other value does nothing.
        if (bean.getStatus() == 0) {
            showProgress("正在查询订单状态...");
        } else if (bean.getStatus() == 1) {
            dismissProgress();
            ToastUtils.showSuccess(activity, "您首次充值完成！");
            //显示
            FirstChargeFinishDialog finishDialog = new FirstChargeFinishDialog(activity, selectedBean);
            // The finish dialog is shown only when getFragmentManager() is non-null; this dialog closes either way.
            if (getFragmentManager() != null) {
                finishDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style);
                finishDialog.show(getFragmentManager(), getTag());
            }
            //关闭
            dismiss();
        } else if (bean.getStatus() == 2) {
            dismissProgress();
        }
    }

    /**
     * The progress dialog is created once and reused, with its message replaced on each call;
     * exceptions from show are printed and swallowed.
     */
    public void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(getContext(), msg);
        }

        if (progressDialog != null) {
            try {
                progressDialog.setMessage(msg);
                progressDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The reference is cleared only after a dismiss that did not throw, so the next showProgress
     * builds a fresh dialog.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Every dismiss, from the close button or after payment, notifies dismissListener after the
     * dialog is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.retry();
        }
    }

    public void setDismissListener(Retryable listener) {
        dismissListener = listener;
    }
}
