/*
 * Shows one menu's detail page for the id passed in EXTRA_MENU_DETAIL_ID. begin reads and checks
 * the id, and setupViews binds the header views and calls requestData, which hands the id to a
 * MenuDetailPresenter. The response comes back through showData, and bindDetail then fills the
 * header, the ingredient list and the saved-state star.
 */
package com.branolio.yuechat.detail.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.SaveManager;
import com.branolio.yuechat.detail.adapter.MenuDetailAdapter;
import com.branolio.yuechat.detail.model.MenuDetailModel;
import com.branolio.yuechat.detail.presenter.MenuDetailPresenter;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.ToastUtils;

public class MenuDetailActivity extends BaseRecyclerViewActivity {
    /**
     * Callers must put the menu id under this key, or begin shows an error toast and finishes the
     * page.
     */
    public static String EXTRA_MENU_DETAIL_ID = "menu_detail_id";
    private ImageView ivBack, ivStar;
    private ImageView ivMenu;
    private TextView tvMenuTitle;
    private TextView tvReadyTime;
    private TextView tvMakeTime;
    private TextView tvPeopleCount;
    private MenuDetailAdapter menuAdapter;
    private TextView tvMethod;
    private String menuId;

    @Override
    public void begin() {
        super.begin();
        menuId = getIntent().getStringExtra(EXTRA_MENU_DETAIL_ID);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one end the
        // same way.
        if (TextUtils.isEmpty(menuId)) {
            ToastUtils.showError(this, "参数不全！");
            finish();
        }
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (menuAdapter == null) {
            menuAdapter = new MenuDetailAdapter(R.layout.item_menu_detail);
        }
        return menuAdapter;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Views are bound before requestData starts the request, because bindDetail writes to them
        // when the response arrives.
        ivBack = findViewById(R.id.iv_back);
        ivStar = findViewById(R.id.iv_star);
        ivMenu = findViewById(R.id.iv_menu);
        tvMenuTitle = findViewById(R.id.tv_menu_title);
        tvReadyTime = findViewById(R.id.tv_menu_time_of_ready);
        tvMakeTime = findViewById(R.id.tv_menu_time_of_make);
        tvPeopleCount = findViewById(R.id.tv_menu_count_of_people);
        tvMethod = findViewById(R.id.tv_method);
        disableLoadMore();
        disableRefreshAndLoad();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestData();
    }

    @Override
    public void requestData() {
        super.requestData();
        // A new presenter is attached for each request, and the activity serves as both its view
        // and the request tag.
        MenuDetailPresenter presenter = new MenuDetailPresenter();
        presenter.attachView(this);
        presenter.loadMenuDetail(this, menuId);
    }

    @Override
    public void showData(int type, Object responseData) {
        super.showData(type, responseData);
        // The response is cast to MenuDetailModel. A null response passes through and bindDetail
        // ignores it.
        bindDetail((MenuDetailModel) responseData);
    }

    private void bindDetail(MenuDetailModel detailModel) {
        if (detailModel == null) {
            return;
        }
        ImageLoader.loadImage(detailModel.getCover_img(), ivMenu);
        tvMenuTitle.setText(detailModel.getTitle());
        // Times arrive as strings: a prepare_time of "15" shows as "15分钟", while make_time and
        // diners_num are shown unchanged.
        tvReadyTime.setText(detailModel.getPrepare_time() + "分钟");
        tvMakeTime.setText(detailModel.getMake_time());
        tvPeopleCount.setText(detailModel.getDiners_num());
        menuAdapter.setNewInstance(detailModel.getMaterial());
        menuAdapter.notifyDataSetChanged();
        tvMethod.setText(detailModel.getPractice());

        // Saved state is looked up by the model's id, not by the menuId extra.
        SaveManager saveManager = new SaveManager(this);
        boolean collected = saveManager.isSaved(detailModel.getId());
        ivStar.setSelected(collected);
        // Toggle the saved state of this menu
        ivStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star is flipped from the state read before the change. So an unsaved menu
                // gets a selected star first and then goes to saveMenu.
                ivStar.setSelected(!saveManager.isSaved(detailModel.getId()));
                if (saveManager.isSaved(detailModel.getId())) {
                    saveManager.removeSave(detailModel.getId());
                    ToastUtils.showSuccess(MenuDetailActivity.this, "取消成功");
                } else {
                    // This branch runs only when the menu is not saved, so the third argument is
                    // always true here.
                    saveManager.saveMenu(detailModel.getId(), detailModel, !saveManager.isSaved(detailModel.getId()));
                    ToastUtils.showSuccess(MenuDetailActivity.this, "收藏成功");
                }
            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_menu_detail;
    }
}
