/*
 * Screen for rating a finished chat. The Intent supplies the anchor and chat ids, AccountHelper
 * supplies the customer id, and six selectable tags are shown in a three-column grid where each
 * tap toggles one. Submitting checks a non-zero star rating, at least one tag and non-empty text,
 * in that order, and sends the six fields. A progress dialog shows during the request, a toast
 * reports the outcome and the screen finishes only on success. The complaint and close buttons
 * both just finish.
 */
package com.teldario.common.ui.comment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.http.callback.StringCallback;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.model.EvaluationChatModel;
import com.teldario.common.ui.comment.adapter.CommentAdapter;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.GsonUtils;

import java.util.ArrayList;
import java.util.TreeMap;

public class CommentActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    private ArrayList<CommentTag> tagList;
    private RatingBar ratingBar;

    private EditText contentEdit;
    private String chatId;
    private static final String EXTRA_CHAT = "COMMENT_CHAT_KEY";
    private static final String EXTRA_ANCHOR = "COMMENT_ANCHOR_KEY";

    private String customerId;
    private String anchorId;

    @Override
    public int getLayoutId() {
        return R.layout.nbnm_activity_comment;
    }

    @Override
    public void setupViews() {

        ratingBar = findViewById(R.id.rb_bar);
        recyclerView = findViewById(R.id.rlv_list);
        contentEdit = findViewById(R.id.et_content);
        complaintView = findViewById(R.id.tv_compalint);
        closeView = findViewById(R.id.tv_close);
        submitView = findViewById(R.id.tv_submit);

        adapter = new CommentAdapter(R.layout.item_comment_anchortype);
        // The adapter is given tagList, so setupViews relies on initData having filled it first;
        // toggling an item in tagList and refreshing then updates the grid.
        adapter.setNewInstance(tagList);

        // Three columns put the six tags into two rows, which is what the first-row spacing below
        // counts on.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        bindListeners();
        addFirstRowSpacing();
        setNoDim();
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        chatId = intent.getStringExtra(EXTRA_CHAT);
        anchorId = intent.getStringExtra(EXTRA_ANCHOR);
        // Read once when the screen opens; the id is not read again at submit time.
        customerId = AccountHelper.getInstance().getUserId();
        tagList = CommentTag.createTags();
    }

    private void bindListeners() {
        complaintView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        submitView.setOnClickListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The position indexes tagList directly, which holds because the adapter shows
                // that same list in the same order.
                CommentTag tag = tagList.get(position);
                tag.setSelected(!tag.isSelected());//改变一下选择状态
                // Refreshes every cell, not just the tapped one, so the new selection state is
                // drawn.
                adapter.notifyDataSetChanged();//通知界面刷新一下
            }
        });

    }

    private TextView complaintView;
    private TextView closeView;
    private TextView submitView;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_compalint) {//投诉
            // The complaint button does nothing more than close the screen, exactly like the close
            // button.
            finish();
        } else if (id == R.id.tv_close) {//关闭
            finish();
        } else if (id == R.id.tv_submit) {//提交
            submitComment();
        }
    }


    private void submitComment() {
        //获取选中的星级
        if (ratingBar.getRating() == 0) {
            Toast.makeText(this, "星级不能为零", Toast.LENGTH_LONG).show();
            return;
        }
        // The float rating becomes text with a decimal part, e.g. a rating of 4 gives "4.0".
        String star = ratingBar.getRating() + "";
        //获取选中的拼接成一个字符串
        String tags = "";
        // Selected names are joined with commas in list order, not tap order; selecting the first
        // and third tags gives "声音甜美,初恋感觉".
        for (int i = 0; i < tagList.size(); i++) {
            CommentTag tag = tagList.get(i);
            if (tag.isSelected()) {
                if (tags.equals("")) {
                    tags = tag.getName();
                } else {
                    tags += "," + tag.getName();
                }
            }
        }
        if (TextUtils.isEmpty(tags)) {
            Toast.makeText(this, "请选择主播类型", Toast.LENGTH_LONG).show();
            return;
        }
        //输入的内容
        String content = contentEdit.getText().toString();
        // isEmpty checks length only, so text made only of spaces is accepted.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入评价内容", Toast.LENGTH_LONG).show();
            return;
        }
        // A TreeMap sends keys in alphabetical order (anchor_id, chat_id, content, customer_id,
        // labels, star) and holds null values, which is what an id missing from the Intent
        // becomes.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("chat_id", this.chatId);
        params.put("customer_id", this.customerId);
        params.put("anchor_id", this.anchorId);
        params.put("star", star);
        params.put("labels", tags);
        params.put("content", content);

        // Dismissed in both callbacks so the dialog never outlives the request.
        final ProgressDialog dialog = DialogUtils.showProgressDialog(this, "加载中...");
        EvaluationChatModel.loadData(params, this, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.dismiss();
                SimpleResponse result = GsonUtils.fromJson(response.body(), SimpleResponse.class);

                // Success toasts and closes; a failure shows the server's msg, or a generic
                // network message when msg is empty, and keeps the screen open for another
                // attempt.
                if (result.OK()) {
                    Toast.makeText(CommentActivity.this, "评论成功", Toast.LENGTH_LONG).show();
                    finish();
                } else if (TextUtils.isEmpty(result.msg)) {
                    Toast.makeText(CommentActivity.this, "网络异常", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(CommentActivity.this, result.msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.dismiss();
                // Failed requests leave the screen open with the input intact, so the user can
                // submit again.
                Toast.makeText(CommentActivity.this, "网络异常", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Adds a 10 dp bottom gap under the first three cells, which is the first grid row, and no gap
     * elsewhere; the onDraw override only calls the default.
     */
    private void addFirstRowSpacing() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                super.onDraw(c, parent, state);
            }

            //定义边界
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
                // A view that has no adapter position gives -1, which also falls into the
                // first-row branch.
                int index = parent.getChildAdapterPosition(view);
                if (index < 3) {//第一行
                    outRect.bottom = DensityUtils.dp2px(getApplication(), 10);
                } else {
                    //其他行
                    outRect.bottom = DensityUtils.dp2px(getApplication(), 0);
                }
            }
        });
    }

    //简单的构造跳转方法
    public static void start(Context context, String anchorId, String chatId) {
        // Both ids are optional as far as this method goes; a missing one reaches the request as a
        // null value.
        Intent i = new Intent(context, CommentActivity.class);
        i.putExtra(EXTRA_ANCHOR, anchorId);
        i.putExtra(EXTRA_CHAT, chatId);
        context.startActivity(i);
    }
}
