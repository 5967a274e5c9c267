/*
 * A RelativeLayout that inflates a fixed dialog layout into itself from each of its three
 * constructors; it keeps no references to the inflated children and adds no behaviour.
 */
package com.teldario.common.dialog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.teldario.common.R;

public class UserVipView extends RelativeLayout {


    public UserVipView(Context context) {
        super(context);
        initView();
    }

    public UserVipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UserVipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Because this view is passed as the root, the layout's children become its direct
        // children.
        inflate(getContext(),R.layout.yl_vip_dialog,this);
    }
}
