/*
 * Has no drawing of its own: its look comes from one background drawable combined with the view's
 * selected state. That state changes only in the success branch of the server reply, never on the
 * tap itself, so a tap whose reply fails leaves the switch as it was.
 */
package com.teldario.common.view.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.task.SignPersenter;
import com.teldario.common.model.task.SignRemindModel;
import com.teldario.common.utils.ToastUtils;

/**
 * Sign-in reminder switch of the sign dialog (v_sign_remind). The selected state shows the
 * reminder as on. A tap asks the server to flip the reminder (SignPersenter.upDateSignRemind) and
 * shows the value the server returns.
 */
public class SignRemindView extends View {

    public SignRemindView(Context context) {
        this(context, null);
    }

    public SignRemindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.common_bg_sign_remind);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRemind();
            }
        });
    }

    private void updateRemind() {
        // A new SignPersenter is created on every tap and receives this view along with the
        // callback; a second tap before the reply sends another request.
        new SignPersenter().upDateSignRemind(this, new JsonCallback<LzyResponse<SignRemindModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<SignRemindModel>> response) {
                if (response.body().OK() && response.body().data != null) {
                    // Only 1 means on; any other value shows off.
                    setSelected(response.body().data.getSignRemind() == 1);
                } else {
                    // A reply that is not OK, or is OK but has no data, shows the server's msg as
                    // an error toast.
                    ToastUtils.showError(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<SignRemindModel>> response) {
                // The base callback's own error handling runs before the toast.
                super.onError(response);
                ToastUtils.showNetworkError(getContext());
            }
        });
    }
}
