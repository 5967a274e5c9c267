/*
 * Reusable red-envelope amount panel built as a RelativeLayout that inflates its own layout. The
 * confirm text runs the amount checks and, if they pass, hands the amount to the registered
 * listener. The close icon just forwards to the listener. With no listener set, the checks and
 * their error toasts still run but nothing else happens.
 */
package com.teldario.common.redpacket.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldario.common.R;
import com.teldario.common.utils.ToastUtils;

public class RedPacketView extends RelativeLayout {
    private RelativeLayout layout;
    private ImageView ivClose;
    private TextView tvYes;
    private EditText etMoney;
    private RedPacketListener listener;

    public RedPacketView(Context context) {
        super(context);
        initView();
    }

    public RedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RedPacketView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * All four constructors end here, so the child views and click handlers exist before any
     * public method can be called; inflating with this as root attaches the layout directly to
     * this view.
     */
    private void initView() {
        View mView = inflate(getContext(), R.layout.yl_red_dialog, this);
        ivClose = mView.findViewById(R.id.iv_close);
        tvYes = mView.findViewById(R.id.tv_yes);
        etMoney = mView.findViewById(R.id.et_money);
        // The number input type gives a digit keyboard without sign or decimal flags, so normal
        // input reaches submit as a whole non-negative number.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        bindListeners();
    }

    /**
     * Callers receive the live confirm view; setting a new click listener on it replaces the one
     * from bindListeners, so submit and its checks would no longer run.
     */
    public TextView getTvYes() {
        return tvYes;
    }

    private void bindListeners() {
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setOnRedClickListener has been called is ignored.
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * An empty field gets the same message as an amount below the minimum of 5; text that is not a
     * number, or too large for an int, is refused with its own message. The listener gets
     * the parsed value turned back into text, so leading zeros are dropped, e.g. "007" becomes
     * "7".
     */
    private void submit() {
        //没有值时的逻辑
        if (TextUtils.isEmpty(etMoney.getText().toString())) {
            ToastUtils.showError(getContext(), "红包金额小于5花豆");
            return;
        }
        int value;
        try {
            value = Integer.parseInt(etMoney.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtils.showError(getContext(), "红包金额无效");
            return;
        }
        //输入金额小于5
        if (value < 5) {
            ToastUtils.showError(getContext(), "红包金额小于5花豆");
            return;
        }
        if (listener != null) {
            listener.onSubmit(String.valueOf(value));
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and passing null turns
     * both callbacks off.
     */
    public void setOnRedClickListener(RedPacketListener listener) {
        this.listener = listener;
    }

    public interface RedPacketListener {
        void onSubmit(String money);

        void onClose();
    }
}
