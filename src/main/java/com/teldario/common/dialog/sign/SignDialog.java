/*
 * Full-screen sign-in dialog built from a SignModel that lists the days in a four-column grid. On
 * submit it sends one sign request through SignPersenter and dismisses itself as soon as the
 * request starts. The callback then hides the progress dialog. On success it notifies the listener
 * and opens a SignSuccessDialog with the streak and reward; otherwise it shows an error toast. The
 * progress dialog and the chosen day are kept in fields between calls.
 */
package com.teldario.common.dialog.sign;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.task.SignListModel;
import com.teldario.common.model.task.SignModel;
import com.teldario.common.model.task.SignPersenter;
import com.teldario.common.model.task.SignResultModel;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.ToastUtils;
import com.teldario.common.view.sign.SignRemindView;

import java.util.ArrayList;
import java.util.List;

public class SignDialog extends Dialog {

    private Context context;
    private RelativeLayout closeBg;
    private SignRemindView remindView;
    private RecyclerView recyclerView;
    private TextView submitView;
    private SignCallback listener;
    private SignAdapter adapter;

    private SignModel signModel;
    private List<SignListModel> signList;
    private String day;

    protected ProgressDialog progressDialog;

    public SignDialog(@NonNull Context context, SignModel signModel) {
        super(context, R.style.Custom_Dialog_Style);
        this.context = context;
        this.signModel = signModel;
        // A null model leaves an empty list, so the grid and the day search have nothing to
        // iterate.
        if (signModel != null) {
            signList = signModel.getList();
        } else {
            signList = new ArrayList<>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_sign);
        initViews();
        setCanceledOnTouchOutside(false);
        bindListeners();
        // Views must exist before listeners and data are bound, so initViews runs first.
        bindData();
        //设置Dialog的长宽
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        Window window = this.getWindow();
        // The window is sized twice, first through the attributes and then with setLayout, both to
        // match the parent, with the fullscreen flag set in between.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        //设置窗体全屏
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
    }


    private void initViews() {
        closeBg = findViewById(R.id.rl_close_bg);
        remindView = findViewById(R.id.v_sign_remind);

        recyclerView = findViewById(R.id.base_list);
        adapter = new SignAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SignItemDecoration(getContext()));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        // 第7项占两列
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With four columns, positions 0-3 fill the first row; 4, 5 and position 6 at two
                // spans fill the second, so seven days make two full rows.
                return position == 6 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        submitView = findViewById(R.id.tv_submit);

    }

    private void bindData() {
        // The remind view is selected only when the flag is exactly 1; a null model leaves it
        // unselected.
        remindView.setSelected(signModel != null && signModel.getSignRemind() == 1);
        adapter.setNewInstance(signList);
        adapter.notifyDataSetChanged();
    }

    private void bindListeners() {
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign request is sent before dismissing, and its result is shown through the
                // stored context, not this dialog.
                submitSign();
                dismiss();
            }
        });
        closeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void submitSign() {
        showProgress("");
        // The day is looked up only while it is empty. The first entry with sign type 1 is used
        // and kept, so later submits reuse it; if none matches, day keeps its current value and is
        // sent as is.
        if (TextUtils.isEmpty(day) ) {
            for (int i = 0; i < signList.size(); i++) {
                SignListModel model = signList.get(i);
                if (model.getSignType() == 1) {
                    day = model.getDay();
                    break;
                }
            }
        }
        new SignPersenter().updateSignData(day, SignDialog.this, new JsonCallback<LzyResponse<SignResultModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SignResultModel>> response) {
                hideProgress();
                // A body that is not OK shows the response's message instead of the result.
                if (response.body().OK()) {
                    if (listener != null) {
                        listener.onSigned();
                    }
                    // The listener runs before the success dialog is created.
                    showResult(response.body().data);
                }else{
                    ToastUtils.showError(context,response.body().msg);
                }

            }

            @Override
            public void onError(Response<LzyResponse<SignResultModel>> response) {
                super.onError(response);
                hideProgress();
                ToastUtils.showNetworkError(context);
            }
        });
    }

    private void showResult(SignResultModel data) {
        // For example, 3 continuous days gives 已连续签到3天.
        String title = "已连续签到"+data.getContinuousDays()+"天";
        String detail = data.getReward();
        SignSuccessDialog dialog = new SignSuccessDialog(context,title,detail);
        dialog.show();
    }

    /**
     * Creates one progress dialog lazily and reuses it until hideProgress clears it; exceptions
     * from setMessage or show are caught and printed.
     */
    private ProgressDialog showProgress(String msg) {
        if(progressDialog == null)
            progressDialog = DialogUtils.createProgressDialog(context,msg);
        if(progressDialog != null) {
            try {
                progressDialog.setMessage(msg);
                progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return progressDialog;
    }

    private void hideProgress() {
        if(progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Setting the field to null makes the next showProgress build a fresh dialog; if
                // dismiss throws, the reference is kept.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setListener(SignCallback listener) {
        this.listener = listener;
    }

    public interface SignCallback {
        void onSigned();
    }
}
