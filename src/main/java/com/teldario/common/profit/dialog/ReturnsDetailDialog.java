/*
 * Shows a full-screen dialog that slides up, lists earnings records for one month, and slides back
 * down before dismissing. onCreate inflates the layout and starts the slide-in. It then finds the
 * views and starts a load for the current date, builds the list adapter and fills the year and
 * month labels. Picking a month through PickerHelper replaces the shared date field, updates the
 * labels and reloads. Each successful load replaces the whole adapter list and shows the returned
 * total.
 */
package com.teldario.common.profit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.pay.model.detailed.BaseEarningsModel;
import com.teldario.common.pay.request.FundQueryPresenter;
import com.teldario.common.profit.adapter.ProfitAdapter;
import com.teldario.common.utils.DateUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.MyTopBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Calendar;

/**
 * 收益明细
 */
public class ReturnsDetailDialog extends Dialog {
    private MyTopBar topBar;
    private TextView yearText;
    private TextView monthText;
    private TextView moneyKeyText;
    private TextView disburseText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout timeButton;
    private View cancelView;

    /**
     * The query date sent with each load comes first from DateUtils.getCurrentDate, then from the
     * year-month string chosen in the picker.
     */
    private String date;

    private ProfitAdapter adapter;
    /**
     * The root of the inflated layout is kept so that both close actions animate the same view
     * before dismissing.
     */
    private View dialogView;



    /**
     * Only the dialog style is set here; the content and the window size are set later in
     * onCreate.
     */
    public ReturnsDetailDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // The content view must be installed before initViews, because the findViewById calls
         // there search it.
         dialogView = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_returns_detailed, null);
        setContentView(dialogView);
        slideIn(dialogView);
        initViews();
        // setupList runs after initViews has already started loadData. The success callback writes
        // into adapter, so adapter must be assigned before that response is handled.
        setupList();
        setDateText();
        // The window attributes are changed after the content is set, which stretches the dialog
        // to the full width and height of the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Builds a vertical list whose rows use the yl_item_profit layout, bound by ProfitAdapter.
     */
    private void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProfitAdapter(R.layout.yl_item_profit);
        recyclerView.setAdapter(adapter);
    }

    private void setDateText() {
        // The labels start from DateUtils rather than from date, and change only after a pick in
        // the date picker.
        yearText.setText(DateUtils.getYear());
        monthText.setText(DateUtils.getMonth());
    }

    private void initViews() {
        topBar = findViewById(R.id.top_bar);
        yearText = findViewById(R.id.tv_time_year);
        monthText = findViewById(R.id.tv_time_month);
        moneyKeyText = findViewById(R.id.tv_money_key);
        disburseText = findViewById(R.id.tv_disbuse);
        recyclerView = findViewById(R.id.base_list);
        refreshLayout = findViewById(R.id.refreshLayout);
        timeButton = findViewById(R.id.btn_time);
        cancelView = findViewById(R.id.v_cancel);

        topBar.setMainTitle("收益明细");
        topBar.setOnLeftClickListener(new MyTopBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v) {
                slideOut(dialogView);
            }
        });

        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideOut(dialogView);
            }
        });
        // Pull-to-refresh and load-more are both turned off, so the list changes only through
        // loadData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // date must be set before the first loadData call, which reads it.
        date = DateUtils.getCurrentDate();
        loadData();
    }


    //时间选择弹窗
    private void showDatePicker() {
        // A new PickerHelper is created on each tap, and its confirmed value is a year and a month
        // joined by a dash.
        PickerHelper pickerHelper = new PickerHelper();
        pickerHelper.setPickerType(1);//年月格式
        Calendar calendar = Calendar.getInstance();
        pickerHelper.showDateWheel(getContext(), 3, calendar);

        // The listener is registered after the picker is shown. PickerHelper reads it only when
        // the user confirms, so the pick still arrives here.
        pickerHelper.setDateListener(new PickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                ReturnsDetailDialog.this.date = date;
                // Splitting the year-month string on the dash gives two parts, year first and
                // month second.
                String[] splitDate = date.split("-");
                yearText.setText(splitDate[0]);
                monthText.setText(splitDate[1]);
                loadData();
            }
        });
    }

    private void loadData() {
        // Passes the dialog itself along with date. The callback updates views only when the
        // response body reports OK, and otherwise leaves the list and total unchanged.
        new FundQueryPresenter().loadEarningsWithCallback(date,this,new JsonCallback<LzyResponse<BaseEarningsModel>>(){

            @Override
            public void onSuccess(Response<LzyResponse<BaseEarningsModel>> response) {
                if(response.body().OK()){
                    BaseEarningsModel earningsListModel = response.body().data;
                    // setNewInstance replaces the whole list with this month's records rather than
                    // appending to it.
                    adapter.setNewInstance(earningsListModel.getList());
                    disburseText.setText(String.valueOf(earningsListModel.getTotal()));
                }
            }

            @Override
            public void onError(Response<LzyResponse<BaseEarningsModel>> response) {
                // Runs the base error handling first, then shows a network error toast.
                super.onError(response);
                ToastUtils.showError(ReturnsDetailDialog.this.getContext(),"网络异常");
            }
        });

    }



    /**
     * Slides the view up over 400 ms, from one of its own heights below its place to its laid-out
     * position. Fill-after keeps the view at the end position.
     */
    private void slideIn(View view) {
        //向上滑动
        Animation animation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
            0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        view.startAnimation(animation);
    }

    /**
     * The reverse of slideIn: moves the view down by its own height over 400 ms. The dialog is
     * dismissed only when the animation ends, so both close actions wait for it.
     */
    private void slideOut(View view) {
        //向下滑动
        Animation mHiddenAction = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
            1.0f);
        mHiddenAction.setDuration(400);
        mHiddenAction.setFillAfter(true);
        mHiddenAction.setFillEnabled(true);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing here, rather than in the click handlers, keeps the slide-out visible
                // until it finishes.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(mHiddenAction);
    }

}
