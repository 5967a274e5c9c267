/*
 * Shows a received red packet in a full-screen window whose content is a view the caller inflates,
 * with the sender's avatar, nickname and remark taken from a RedModel. The claim button sends one
 * of two server requests, chosen by the model's fromTask flag. On success the container shrinks,
 * switches to its received look showing the amount, and grows back. Closing plays the same shrink
 * and dismisses after 300 ms. The static helpers inflate the shared layout and show the dialog,
 * and results reach other code through RedPacketCallback and EventBus events.
 */
package com.teldario.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.Response;
import com.teldario.common.R;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.SimpleResponse;
import com.teldario.common.model.RedModel;
import com.teldario.common.model.event.MineUpDataRedEvent;
import com.teldario.common.model.event.ProfitMoveEvent;
import com.teldario.common.model.task.CommonTaskCenterPresenter;
import com.teldario.common.redpacket.RedPacketApi;
import com.teldario.common.utils.GsonUtils;
import com.teldario.common.utils.ImageLoader;
import com.teldario.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedPacketDialog extends Dialog {

    /**
     * Server result codes checked in receiveRedPacket.
     */
    private static final int CODE_ALREADY_RECEIVED = 4077;
    private static final int CODE_LIMIT_REACHED = 4079;
    private View contentView;
    private CircleImageView avatar;
    private TextView nicknameText;
    private TextView detailText;
    private TextView remarkText;
    private LinearLayout container;
    private ImageView submitButton;
    private ImageView closeButton;
    private RedModel redModel;
    private RelativeLayout bottomLayout;
    private RelativeLayout noGetLayout;
    private ImageView bgImage;
    private RedPacketCallback listener;
    private TextView submitText;

    public RedPacketDialog(@NonNull Context context) {
        super(context, R.style.Custom_Dialog_Style);

    }

    /**
     * No callback is set here, so the calls to it on a claim are skipped.
     */
    public RedPacketDialog(@NonNull Context context, RedModel model, View view) {
        super(context, R.style.Custom_Dialog_Style);
        this.redModel = model;
        this.contentView = view;

    }

    public RedPacketDialog(@NonNull Context context, RedModel model, View view, RedPacketCallback listener) {
        super(context, R.style.Custom_Dialog_Style);
        this.redModel = model;
        this.contentView = view;
        this.listener = listener;
    }

    /**
     * The model is parsed from JSON here, before the dialog is shown, and the claim path reads its
     * id and fromTask flag.
     */
    public RedPacketDialog(@NonNull Context context, String json, View view, RedPacketCallback listener) {
        super(context, R.style.Custom_Dialog_Style);
        this.redModel = GsonUtils.fromJson(json, RedModel.class);
        this.contentView = view;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every lookup in initViews goes through contentView, the same view that is set as the
        // content here.
        setContentView(contentView);
        initViews();
        bindListeners();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT, so the window fills the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initViews() {
        container = contentView.findViewById(R.id.ll_container);
        noGetLayout = contentView.findViewById(R.id.ll_red_no_get);
        bottomLayout = contentView.findViewById(R.id.rl_bottom);
        avatar = contentView.findViewById(R.id.iv_avatar);
        nicknameText = contentView.findViewById(R.id.tv_nickname);
        detailText = contentView.findViewById(R.id.tv_detail);
        remarkText = contentView.findViewById(R.id.tv_detail_1);
        submitButton = contentView.findViewById(R.id.iv_submit);
        submitText = contentView.findViewById(R.id.iv_submit_1);
        closeButton = contentView.findViewById(R.id.iv_close);
        bgImage = contentView.findViewById(R.id.iv_bg);
        // The texts are filled right after the lookups, so they are in place before show starts
        // the enter animation.
        fillData();
    }

    private void bindListeners() {
        // Both the close button and bottomLayout close the dialog with the shrink animation. After
        // a claim the close button is hidden and bottomLayout is shown, so bottomLayout becomes
        // the way to close.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fromTask value of 1 claims through the task center; any other value opens a
                // normal red packet.
                if (redModel.getFromTask() == 1) {
                    receiveTaskGift();
                } else {
                    receiveRedPacket();
                }
            }
        });
        // submitText is made visible only in the received state, where a tap posts a
        // ProfitMoveEvent.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfitMoveEvent profitMoveEvent = new ProfitMoveEvent();
                EventBus.getDefault().post(profitMoveEvent);

            }
        });
    }

    /**
     * OK notifies the callback, shows a success toast, posts MineUpDataRedEvent with sound on, and
     * animates into the received state. CODE_ALREADY_RECEIVED also notifies the callback and posts
     * the event, with sound off, but only toasts the server message and leaves the dialog
     * unchanged. Any other code, CODE_LIMIT_REACHED included, only toasts the message. A failed
     * request shows a network error toast.
     */
    private void receiveRedPacket() {
        new RedPacketApi().openRedPacket(redModel.getId(), this, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body().OK()) {
                    if (null != listener) {
                        listener.onReceived();
                    }
                    ToastUtils.showSuccess(getContext(), "领取成功");
                    MineUpDataRedEvent mineUpDataRedEvent = new MineUpDataRedEvent();
                    mineUpDataRedEvent.setShowSound(true);
                    EventBus.getDefault().post(mineUpDataRedEvent);
                    playExitAnimation();
                } else {
                    if (response.body().code == CODE_ALREADY_RECEIVED) {
                        if (null != listener) {
                            listener.onReceived();
                        }
                        MineUpDataRedEvent mineUpDataRedEvent = new MineUpDataRedEvent();
                        mineUpDataRedEvent.setShowSound(false);
                        EventBus.getDefault().post(mineUpDataRedEvent);
                        ToastUtils.showError(getContext(), response.body().msg);

                    } else if (response.body().code == CODE_LIMIT_REACHED) {
                        ToastUtils.showError(getContext(), response.body().msg);
                    } else {
                        ToastUtils.showError(getContext(), response.body().msg);
                    }
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                super.onError(response);
                ToastUtils.showNetworkError(getContext());
            }
        });
    }

    private void receiveTaskGift() {
        // Unlike receiveRedPacket, success posts no event and shows no toast, and every non-OK
        // code is only toasted.
        new CommonTaskCenterPresenter().getReceiveTaskGiftData(redModel.getId(), this, new JsonCallback<SimpleResponse>() {
            @Override
            public void onSuccess(Response<SimpleResponse> response) {
                if (response.body().OK()) {
                    if (null != listener) {
                        listener.onReceived();
                    }
                    playExitAnimation();
                } else {
                    ToastUtils.showError(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<SimpleResponse> response) {
                super.onError(response);
                ToastUtils.showNetworkError(getContext());
            }
        });
    }

    @Override
    public void show() {
        super.show();
        showEnterAnimation();
    }

    /**
     * The delay equals the 300 ms shrink, so the window closes as the animation ends. The Handler
     * is bound to the calling thread's Looper, which is the UI thread for these click listeners.
     */
    private void closeWithAnimation() {
        playShrinkAnimation();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 300);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void showEnterAnimation() {
        // Scales from 0 to 1 on both axes around the container's center over 300 ms.
        ScaleAnimation enterAnimation = new ScaleAnimation(0f, 1f,
                0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        enterAnimation.setDuration(300);
        container.startAnimation(enterAnimation);
    }

    /**
     * A success takes 600 ms in total. Swapping the state while the container is at zero scale
     * keeps the change from being seen.
     */
    private void playExitAnimation() {
        ScaleAnimation exitAnimation = new ScaleAnimation(1f, 0f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        exitAnimation.setDuration(300);
        // After shrinking, switch to the received state and grow back
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showReceivedState();
                showEnterAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(exitAnimation);
    }

    /**
     * Same shrink as playExitAnimation but with no follow-up step; closeWithAnimation dismisses on
     * its own timer.
     */
    private void playShrinkAnimation() {
        ScaleAnimation shrinkAnimation = new ScaleAnimation(1f, 0f,
                1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        shrinkAnimation.setDuration(300);
        container.startAnimation(shrinkAnimation);
    }

    private void fillData() {
        // With a null model the layout's own texts remain.
        if (null != redModel) {
            ImageLoader.loadImage(redModel.getImageUrl(), avatar);
            nicknameText.setText(redModel.getNickname());
            detailText.setText("收到1个红包");
            remarkText.setText("备注:" + redModel.getRemark());
        }
    }

    /**
     * Needs a non-null model, unlike fillData. INVISIBLE keeps the hidden buttons' space, so the
     * layout does not shift. The detail text becomes a plus sign, the candy amount and a unit, so
     * an amount of 20 gives "+20" followed by the unit, and all three texts turn black.
     */
    private void showReceivedState() {
        submitButton.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        submitText.setVisibility(View.VISIBLE);
        bgImage.setSelected(true);
        detailText.setText("+" + redModel.getCandyAmount() + "花豆");
        nicknameText.setTextColor(getContext().getResources().getColor(R.color.color_black));
        detailText.setTextColor(getContext().getResources().getColor(R.color.color_black));
        remarkText.setTextColor(getContext().getResources().getColor(R.color.color_black));
    }

    public static void showRedPacket(RedModel model, Activity activity) {
        // Inflated with a null root because the view has no parent yet; the dialog sets it as its
        // content in onCreate.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_get_red_packet, null);
        RedPacketDialog mainRedPacketDialog = new RedPacketDialog(activity, model, contentView);
        mainRedPacketDialog.show();
    }

    /**
     * Same as showRedPacket but with a callback for successful or already-received claims.
     */
    public static void showRedPacketWithCallback(RedModel model, Activity activity, RedPacketCallback callback) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.common_dialog_get_red_packet, null);
        RedPacketDialog mainRedPacketDialog = new RedPacketDialog(activity, model, contentView, callback);
        mainRedPacketDialog.show();
    }

    /**
     * Accepts any Context, and the constructor parses the model from json.
     */
    public static void showRedPacketFromJson(String json, Context context, RedPacketCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.common_dialog_get_red_packet, null);
        RedPacketDialog mainRedPacketDialog = new RedPacketDialog(context, json, contentView, callback);
        mainRedPacketDialog.show();
    }

    /**
     * May return null when the dialog was built without a callback.
     */
    public RedPacketCallback getListener() {
        return listener;
    }

    /**
     * onReceived runs after a successful claim of either kind, and also when a normal packet is
     * reported as already received.
     */
    public interface RedPacketCallback {
        public void onReceived();
    }
}
