/*
 * Full-screen dialog that shows intimacy data from a model and two avatar URLs handed in at
 * construction. onCreate inflates the layout and sizes the window, then initViews finds every
 * view, wires the close button, paints rounded white backgrounds on the two perk rows and binds
 * the data. Each perk row switches between an unlocked look and a locked look from its own flag in
 * the model. Nothing is fetched here; the caller supplies all data.
 */
package com.teldario.common.dialog.intimacy.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldario.common.R;
import com.teldario.common.base.BaseApplication;
import com.teldario.common.dialog.intimacy.model.IntimacyModel;
import com.teldario.common.utils.CommonUtils;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ImageLoader;

public class IntimacyDialog extends Dialog {

    private ImageView anchorHead;
    private ImageView userHead;
    private TextView intimacyText;
    private TextView nextLevelText;
    private LinearLayout freeChatLayout;
    private LinearLayout freeVideoLayout;
    private ImageView freeChatIcon;
    private ImageView freeVideoIcon;
    private TextView freeChatText;
    private TextView freeVideoText;
    private ImageView closeButton;

    /**
     * Must not be null: bindData reads it with no check.
     */
    private IntimacyModel model;
    private String anchorHeadUrl;
    private String userHeadUrl;

    public IntimacyDialog(@NonNull Context context, IntimacyModel model, String anchorHeadUrl, String userHeadUrl) {
        super(context, R.style.Custom_Dialog_Style);
        this.model = model;
        this.anchorHeadUrl = anchorHeadUrl;
        this.userHeadUrl = userHeadUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_intimacy);
        // Touching outside does not close the dialog; the close button does, and so does back,
        // since cancelable is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        // Runs after setContentView, because findViewById only finds views in the inflated layout.
        initViews();
    }

    private void initViews() {
        anchorHead = findViewById(R.id.iv_anchor_head);
        userHead = findViewById(R.id.iv_user_head);
        intimacyText = findViewById(R.id.tv_intimacy_number);
        nextLevelText = findViewById(R.id.tv_intimacy_next_level);
        freeChatLayout = findViewById(R.id.ll_free_chat);
        freeVideoLayout = findViewById(R.id.ll_free_video_chat);
        freeChatIcon = findViewById(R.id.iv_free_chat);
        freeVideoIcon = findViewById(R.id.iv_free_video_chat);
        freeChatText = findViewById(R.id.tv_free_chat);
        freeVideoText = findViewById(R.id.tv_free_video_chat);
        closeButton = findViewById(R.id.iv_intimacy_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setLayoutBackgrounds();
        bindData();
    }

    private void bindData() {
        // Avatar sizes are converted from dp, 45 for the first and 30 for the second, so they
        // scale with screen density.
        ImageLoader.loadWithSize(anchorHeadUrl, anchorHead, DensityUtils.dpToPx(BaseApplication.getInstance(), 45.0F));
        ImageLoader.loadWithSize(userHeadUrl, userHead, DensityUtils.dpToPx(BaseApplication.getInstance(), 30.0F));

        // The number is shown with a degree-Celsius sign; for example, intimacy 35 shows as 35℃.
        intimacyText.setText(String.valueOf(model.getIntimacy()) + "℃");
        nextLevelText.setText(String.valueOf(model.getNextLevelIntimacy()));
        freeChatText.setText(model.getIntimacyLevelTextRemind());
        // Builds the video line around the free minutes and the intimacy that level needs; for
        // example, 5 and 100 end in 5分钟(100亲密度).
        freeVideoText.setText("每日与Ta免费视频" + model.getFreeVideoTime() + "分钟("+model.getIntimacyLevelVideoNum()+"亲密度)");

        // A level flag of exactly 1 means unlocked, with dark text and the unlock icon. Any other
        // value greys the text and shows the lock.
        if (model.getIntimacyLevelText()==1) {
            freeChatText.setTextColor(Color.parseColor("#FF333333"));
            freeChatIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.common_icon_intimacy_unlock));
        } else {
            freeChatText.setTextColor(Color.parseColor("#FFBFBFBF"));
            freeChatIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.common_icon_intimacy_lock));
        }
        // The same rule applies to the video row but reads its own flag, so the two rows can
        // differ.
        if (model.getIntimacyLevelVideo()==1) {
            freeVideoText.setTextColor(Color.parseColor("#FF333333"));
            freeVideoIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.common_icon_intimacy_unlock));
        } else {
            freeVideoText.setTextColor(Color.parseColor("#FFBFBFBF"));
            freeVideoIcon.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.common_icon_intimacy_lock));
        }


    }

    private void setLayoutBackgrounds() {
        // Each layout gets its own drawable from a separate call rather than one shared instance.
        freeChatLayout.setBackground(createBackground());
        freeVideoLayout.setBackground(createBackground());
    }

    private GradientDrawable createBackground() {
        int fillColor = Color.parseColor("#ffffff");
        // The 24 dp corner radius is turned into pixels for the current screen; the fill colour is
        // passed twice and the third argument is 0.
        int radius = DensityUtils.dpToPx(BaseApplication.getInstance(), 24.0F);
        return CommonUtils.createRoundRectDrawable(fillColor, fillColor, 0, radius);
    }
}
