/*
 * A ClickableViewDialog whose content is a RedPacketView, with the dialog itself acting as the
 * view's listener. Closing or submitting in the view hides the dialog, and a submit then forwards
 * the reward string to the RedPacketCallback.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.teldario.common.R;
import com.teldario.common.redpacket.view.RedPacketView;

/**
 * 抢红包
 */

public class RedPacketDialog2 extends ClickableViewDialog implements RedPacketView.RedPacketListener {

    private RedPacketView redPacketView;
    private RedPacketCallback callback;

    public RedPacketDialog2(Context context, RedPacketCallback callback) {
        super(context, R.style.Custom_Dialog_Style);
        // Fills the inherited context and contentView fields with the new RedPacketView instead of
        // passing a layout id.
        this.context = context;
        redPacketView = new RedPacketView(context);
        contentView = redPacketView;
        redPacketView.setOnRedClickListener(this);
        this.callback = callback;
    }

    public TextView getYesView() {
        return redPacketView.getTvYes();
    }


    @Override
    public void onClose() {
        // hide() keeps the dialog rather than dismissing it, so the same instance can be shown
        // again.
        hide();
    }

    @Override
    public void onSubmit(String reward) {
        hide();
        if (callback != null) {
            callback.onResult(reward);
        }
    }


    /**
     * Replaces the callback given to the constructor.
     */
    public void setListener(RedPacketCallback callback) {
        this.callback = callback;
    }


    public static interface RedPacketCallback {
        void onResult(String reward);

    }
}
