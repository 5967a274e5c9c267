/*
 * Activity that shows a red-packet card from a fixed sender and lets the user claim it over the
 * network; on success it animates the card into a rewarded state that shows the amount. setupViews
 * binds the views, fills in the sender text, wires the clicks and calls setNoDim. A tap on the
 * claim image calls RedPacketApi.fetchChatReward, and a successful response stores the RedModel
 * that showRewardedState reads, so that state must only be shown after redModel is set. The close
 * image and the cancel area finish the activity.
 */
package com.teldario.common.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.base.BaseActivity;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.RedModel;
import com.teldario.common.redpacket.RedPacketApi;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Red-packet card screen. All views are bound in setupViews(), and every helper below uses those
 * fields, so none of them may run before setupViews().
 */
public class GetRedPagetActivity extends BaseActivity {
    /**
     * Server result codes compared in the failure branch of claimRedPacket.
     */
    private static final int RESULT_CODE_FIRST = 4077;
    private static final int RESULT_CODE_SECOND = 4079;

    private CircleImageView avatarView;
    private TextView nicknameText;
    private TextView detailText;
    private TextView detailSecondText;
    private ImageView submitImage;
    private TextView submitText;
    private RelativeLayout bottomLayout;
    private RelativeLayout redNoGetLayout;
    private ImageView closeImage;
    private ImageView backgroundImage;
    private LinearLayout containerLayout;
    private RelativeLayout cancelLayout;
    /**
     * Null until a successful claim assigns it.
     */
    private RedModel redModel;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_get_red_packet;
    }

    @Override
    public void initData() {
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Views must be bound before showSenderInfo() and bindListeners() run, because both
        // dereference these fields.
        containerLayout = findViewById(R.id.ll_container);
        redNoGetLayout = findViewById(R.id.ll_red_no_get);
        bottomLayout = findViewById(R.id.rl_bottom);
        avatarView = findViewById(R.id.iv_avatar);
        nicknameText = findViewById(R.id.tv_nickname);
        detailText = findViewById(R.id.tv_detail);
        detailSecondText = findViewById(R.id.tv_detail_1);
        submitImage = findViewById(R.id.iv_submit);
        submitText = findViewById(R.id.iv_submit_1);
        closeImage = findViewById(R.id.iv_close);
        backgroundImage = findViewById(R.id.iv_bg);
        cancelLayout = findViewById(R.id.rl_cancel);

        showSenderInfo();
        bindListeners();
        setNoDim();
    }

    private void showSenderInfo() {
        // The avatar, name and both detail lines are fixed values rather than read from a model,
        // so every launch shows the same sender.
        ImageLoader.loadImage(
                "http://cdn.example/images/avatars/SystemService.png",
                avatarView);
        nicknameText.setText("官方客服");
        detailText.setText("收到1个红包");
        detailSecondText.setText("备注:首聊奖励");
    }

    private void bindListeners() {
        closeImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        cancelLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // An empty click listener makes the bottom area clickable, so it consumes taps instead of
        // letting them reach the views behind it.
        bottomLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });

        // Only the image starts a claim. submitText, shown after a claim, swallows taps the same
        // way as the bottom area.
        submitImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        claimRedPacket();
                    }
                });
        submitText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                });
    }

    /**
     * The activity is passed to fetchChatReward along with the callback, and all UI changes for
     * the result happen inside that callback.
     */
    private void claimRedPacket() {
        new RedPacketApi()
                .fetchChatReward(
                        this,
                        new JsonCallback<LzyResponse<RedModel>>() {
                            @Override
                            public void onSuccess(Response<LzyResponse<RedModel>> response) {
                                // Success needs both OK() and non-null data; an OK response with
                                // no data falls to the else branch and shows msg.
                                if (response.body().OK() && response.body().data != null) {
                                    redModel = response.body().data;
                                    ToastUtils.showSuccess(GetRedPagetActivity.this, "领取成功");
                                    // redModel is assigned before the animation starts, because
                                    // showRewardedState reads it when the hide animation ends.
                                    hideThenShowResult();
                                } else {
                                    // Code 4077, code 4079 and any other code all end in an error
                                    // toast that shows the server's msg.
                                    if (response.body().code == RESULT_CODE_FIRST) {
                                        ToastUtils.showError(
                                                GetRedPagetActivity.this, response.body().msg);
                                    } else if (response.body().code == RESULT_CODE_SECOND) {
                                        ToastUtils.showError(
                                                GetRedPagetActivity.this, response.body().msg);
                                    } else {
                                        ToastUtils.showError(
                                                GetRedPagetActivity.this, response.body().msg);
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<LzyResponse<RedModel>> response) {
                                // A failed request arrives here instead of in onSuccess and shows
                                // a generic network toast.
                                super.onError(response);
                                ToastUtils.showNetworkError(GetRedPagetActivity.this);
                            }
                        });
    }

    /**
     * Switches the card to its claimed look: the claim and close images are hidden, the bottom
     * area and submitText are shown, backgroundImage is marked selected, and the texts turn black.
     */
    private void showRewardedState() {
        submitImage.setVisibility(View.INVISIBLE);
        closeImage.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
        backgroundImage.setSelected(true);
        // The amount sits between a plus sign and the unit text, so a candy amount of 20 shows as
        // "+20" followed by the unit.
        detailText.setText("+" + "" + redModel.getCandyAmount() + "花豆");
        nicknameText.setTextColor(getResources().getColor(R.color.color_black));
        detailText.setTextColor(getResources().getColor(R.color.color_black));
        detailSecondText.setTextColor(getResources().getColor(R.color.color_black));
    }

    private void showEnterAnimation() {
        // Scales from 0 to full size over 300 ms, with both pivots at 0.5 RELATIVE_TO_SELF, so the
        // card grows out of its own center.
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(
                        0.0f, 1f, 0.0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        containerLayout.startAnimation(scaleAnimation);
    }

    /** Shrinks the card, then switches it to the reward state and grows it back. */
    private void hideThenShowResult() {
        // The reverse scale, from 1 to 0 around the center. The listener below chains the next
        // step, so the content swap happens while the card is shrunk.
        ScaleAnimation hideAnimation =
                new ScaleAnimation(
                        1f, .0f, 1f, .0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        hideAnimation.setDuration(300);
        hideAnimation.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The state changes before the enter animation starts, so the card grows
                        // back already showing the reward.
                        showRewardedState();
                        showEnterAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
        containerLayout.startAnimation(hideAnimation);
    }

    /**
     * The same 300 ms center shrink as the first half of hideThenShowResult, with no listener
     * attached.
     */
    private void hideContent() {
        ScaleAnimation scaleAnimation =
                new ScaleAnimation(
                        1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f);
        scaleAnimation.setDuration(300);
        containerLayout.startAnimation(scaleAnimation);
    }
}
