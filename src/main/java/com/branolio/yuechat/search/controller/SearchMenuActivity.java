/*
 * Runs the recipe search screen: the user types a keyword into a box limited to 30 characters,
 * then sends it with Enter or the search button. Both paths reject an empty box with an error
 * toast and otherwise call doSearch. doSearch builds a new SearchMenuPresenter and attaches this
 * activity as its view. The result list comes back through showList, which replaces the adapter's
 * rows. Tapping a row opens that recipe's detail page by its id, and the back icon finishes the
 * screen.
 */
package com.branolio.yuechat.search.controller;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.MaxLengthInputFilter;
import com.branolio.yuechat.common.router.IntentNavigator;
import com.branolio.yuechat.search.adapter.SearchMenuAdapter;
import com.branolio.yuechat.search.presenter.SearchMenuPresenter;
import com.teldario.common.base.BaseRecyclerViewActivity;
import com.teldario.common.utils.ToastUtils;

import java.util.ArrayList;

public class SearchMenuActivity extends BaseRecyclerViewActivity {
    /**
     * Created in createAdapter; initListeners and showList dereference it, so createAdapter must
     * have run before either of them.
     */
    private SearchMenuAdapter searchAdapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new SearchMenuAdapter(R.layout.item_menu_search);
        }
        return searchAdapter;
    }

    private EditText searchInput;
    private ImageView backButton;
    private TextView searchButton;

    @Override
    public void setupViews() {
        super.setupViews();
        disableLoadMore();
        disableLoadMore();
        // All three views are looked up before initListeners, which attaches listeners to each of
        // them.
        backButton = findViewById(R.id.iv_back);
        searchButton = findViewById(R.id.tv_search);
        searchInput = findViewById(R.id.et_search);
        initListeners();
    }

    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchAdapter
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        IntentNavigator.openMenuDetail(SearchMenuActivity.this, searchAdapter.getItem(position).getId());
                    }
                });
        // setFilters replaces any filters the box already had with this single
        // MaxLengthInputFilter, built with this activity and a limit of 30.
        searchInput.setFilters(new InputFilter[]{new MaxLengthInputFilter(this, 30)});
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes Enter, so the input box does not act on it. Every other
                // key falls through to the default handling. Only the key down searches; the key up
                // of the same press is just consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // The keyboard is hidden before the empty check, so it closes even when the
                    // error toast is shown.
                    hideKeyboard(searchInput);

                    String keyword = searchInput.getText().toString();
                    // TextUtils.isEmpty rejects only a zero-length string, so a keyword made only
                    // of spaces is still sent.
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    } else {
                        ToastUtils.showError(SearchMenuActivity.this, "请输入菜名、菜谱");
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs the same empty check as the Enter key but leaves the keyboard open.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = searchInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword);
                } else {
                    ToastUtils.showError(SearchMenuActivity.this, "请输入菜名、菜谱");
                }
            }
        });
    }

    /**
     * Each call builds and attaches a fresh presenter and passes this activity as the request tag.
     */
    private void doSearch(String keyword) {
        SearchMenuPresenter searchMenuPresenter = new SearchMenuPresenter();
        searchMenuPresenter.attachView(this);
        searchMenuPresenter.searchMenus(SearchMenuActivity.this, keyword);
    }

    @Override
    public void showList(int type, ArrayList list) {
        super.showList(type, list);
        searchAdapter.setNewInstance(list);
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Pull-to-refresh searches the typed keyword again; the reply stops the spinner.
        doSearch(searchInput.getText().toString());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that view belongs to; flag 0 asks for no special
        // hiding behaviour.
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_menu_search;
    }
}
