/*
 * Full-screen dialog that shows a sign-in title and reward text passed in at construction, and
 * spins a background image while open. The confirm button or a touch outside closes it.
 */
package com.teldario.common.dialog.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldario.common.R;

public class SignSuccessDialog extends Dialog {

    /**
     * These are set once in the constructor and applied in bindText after the layout is inflated.
     */
    private String titleText;
    private String detailText;

    private TextView titleView, detailView, confirmView;
    private ImageView backView;

    public SignSuccessDialog(Context context, String title, String detailText) {
        super(context, R.style.Custom_Dialog_Style);
        titleText = title;
        this.detailText = detailText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_sign_finish);
        initViews();
        bindText();
        bindListeners();
        // Views are found and filled before the animation starts, since startRotation needs
        // backView.
        startRotation();
        // Unlike the sign dialog, touching outside closes this one.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    private void bindText() {
        titleView.setText(titleText);
        detailView.setText(detailText);
    }

    private void startRotation() {
        //控件开始被旋转的角度、控件结束时被旋转的角度
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 10000, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置旋转时间
        rotateAnimation.setDuration(20000 * 1000);
        //动画的时间的插值器--匀速旋转
        rotateAnimation.setInterpolator(new LinearInterpolator());
        //旋转模式 一直旋转
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        //设置动画执行模式 正序执行
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // The animation turns 3,600,000 degrees over 20,000,000 ms, which is 0.18 degrees per ms,
        // so one full turn every 2 seconds at constant speed. INFINITE with RESTART starts again
        // from 0 after each pass, so the spin does not end on its own.
        backView.startAnimation(rotateAnimation);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        detailView = findViewById(R.id.tv_detail);
        confirmView = findViewById(R.id.tv_submit);
        backView = findViewById(R.id.iv_back);
    }

    private void bindListeners() {
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
