/*
 * Screen where the user types feedback and a contact detail and submits them. setupViews wires the
 * back button to close the screen and the confirm button to submitFeedback, which checks both
 * fields and hands them to FeedBookPresenter. The screen closes only after the server accepts the
 * submission.
 */
package com.branolio.yuechat.feedbook.controller;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.branolio.yuechat.R;
import com.branolio.yuechat.common.router.MaxLengthInputFilter;
import com.branolio.yuechat.feedbook.api.FeedBookPresenter;
import com.lzy.okgo.model.Response;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.utils.ToastUtils;

public class FeedBookActivity extends BaseActivity {
	private Button confirmButton;
	/**
	 * inputEdit holds the feedback text and callEdit the contact detail; both are read only when
	 * confirm is pressed.
	 */
	private EditText inputEdit,callEdit;

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_feed_book;
	}

	@Override
	public void begin() {

	}

	/**
	 * All views are looked up and listeners attached here, after super.setupViews(); begin() does
	 * nothing.
	 */
	@Override
	public void setupViews() {
		super.setupViews();
		inputEdit = findViewById(R.id.et_input);
		callEdit = findViewById(R.id.et_call);
		confirmButton = findViewById(R.id.btn_confirm);
		ImageView backImg = findViewById(R.id.iv_back);
		backImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitFeedback();
			}
		});
		// setFilters replaces any filters set in the layout with a single length cap of 50 on the
		// feedback field; the contact field gets no cap.
		inputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(this,50)});
	}

	/**
	 * Validates the trimmed feedback and contact text and then submits
	 * them. An empty field shows a toast and sends nothing.
	 */
	private void submitFeedback() {
		String input = inputEdit.getText().toString().trim();
		String call = callEdit.getText().toString().trim();
		// The feedback text is checked first, so with both fields empty only its toast appears.
		if(TextUtils.isEmpty(input)){
			ToastUtils.showError(FeedBookActivity.this, "请输入意见反馈");
			return;
		}
		if(TextUtils.isEmpty(call)){
			ToastUtils.showError(FeedBookActivity.this, "请输入联系方式");
			return;
		}
		// A new presenter is created on each valid press, and the activity is passed as the
		// request tag.
		FeedBookPresenter feedBookPresenter = new FeedBookPresenter();
		feedBookPresenter.attachView(this);
		feedBookPresenter.submitFeedback(this, input, call,
				new JsonCallback<LzyResponse>() {
					@Override
					public void onSuccess(Response<LzyResponse> response) {
						// onSuccess only means the request completed; OK() on the body still
						// decides whether the server accepted it, and its msg is shown in both
						// cases.
						if (response.body().OK()) {
							ToastUtils.showSuccess(FeedBookActivity.this, response.body().msg);
							// Closing only on acceptance keeps the typed text on screen, so a
							// rejected submission can be sent again.
							finish();
						} else {
							ToastUtils.showError(FeedBookActivity.this, response.body().msg);
						}
					}
					@Override
					public void onError(Response<LzyResponse> response) {
						// A failed request shows a generic network toast and leaves the screen
						// open.
						super.onError(response);
						ToastUtils.showNetworkError(FeedBookActivity.this);
					}
				});
	}
}
