/*
 * Binds each FindModel to one full-screen short-video page. It fills in the like count, comment
 * count and title, and loads the cover into the player's thumbnail view. It also sets up the list
 * player so it stays inline, plays through audio-focus loss and shows the total time. It does not
 * start playback: ShortVideoActivity finds the page's player by position and starts it. The
 * adapter also holds a follow toggle built on FollowApi, and a progress dialog that is created on
 * demand and discarded when hidden.
 */
package com.branolio.yuechat.video.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.branolio.yuechat.R;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.find.model.FindModel;
import com.branolio.yuechat.video.model.ShortVideoListModel;
import com.lzy.okgo.model.Response;
import com.teldario.common.follow.api.FollowApi;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.follow.FollowModel;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DialogUtils;
import com.teldario.common.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

public class ShortVideoAdapter extends BaseQuickAdapter<FindModel, BaseViewHolder> {

    public ShortVideoAdapter(int layoutResId) {
        super(layoutResId);
        // Registers an empty set of child-click ids, so clicks on views inside an item are not
        // routed to an item-child click listener.
        addChildClickViewIds(new int[]{});
    }


    @Override
    protected void convert(@NotNull BaseViewHolder viewHolder, FindModel item) {

        TextView mPraiseTv;
        mPraiseTv = viewHolder.getView(R.id.tv_zan);
        ImageView ivPraiseIv = viewHolder.getView(R.id.iv_zan_click);
        // String.valueOf turns the count into text; setText given a bare int would look it up as a
        // string resource id instead.
        mPraiseTv.setText(String.valueOf(item.getLike_num()));

        TextView mMsgTv = viewHolder.getView(R.id.tv_comment);
        ImageView mMsgIv = viewHolder.getView(R.id.iv_comment_click);
        mMsgTv.setText(String.valueOf(item.getComment_num()));

        ImageView ivShare = viewHolder.getView(R.id.iv_share_click);

        ImageView mAddFollowIv = viewHolder.getView(R.id.iv_add);

        CircleImageView ivHead = viewHolder.getView(R.id.head_frame);
        ImageView ivLive = viewHolder.getView(R.id.iv_online);

        viewHolder.setText(R.id.tv_detail, item.getTitle());

        MyListGSYVideoPlayer mVideoPlayer = viewHolder.getView(R.id.video_player);

        ImageView imageView = (ImageView) mVideoPlayer.getThumbImageView();

        // frame(10L) asks Glide for the frame at 10 microseconds when the cover URL is a video, so
        // a video cover still gives a still image.
        RequestOptions mRequestOptions = new RequestOptions().frame(10L);
        //使用Glide加载网络图片
        Glide.with(getContext()).setDefaultRequestOptions(mRequestOptions)
                .load(item.getCover_url())
                .into(imageView);

        // The list page has no title bar or back button; leaving is handled by the activity.
        mVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        mVideoPlayer.getBackButton().setVisibility(View.GONE);

        // No automatic fullscreen by video size; if fullscreen is entered, it is locked to
        // landscape.
        mVideoPlayer.setAutoFullWithSize(false);
        mVideoPlayer.setLockLand(true);

        // Playback continues when another app takes audio focus, instead of the player being
        // released.
        mVideoPlayer.setReleaseWhenLossAudio(false);
        mVideoPlayer.showTotalTime();

    }

/**
     * 关注/取消关注
     */
    private void toggleFollow(ImageView followIv, ShortVideoListModel model) {
        // Sends a follow request from the signed-in account to the item's author, with the adapter
        // as the request tag. The result is applied to the model and the icon passed in.
        new FollowApi().follow(AccountHelper.getInstance().getAccountId(), String.valueOf(model.getAccountInfo().getAccountId()), this, new JsonCallback<LzyResponse<FollowModel>>() {
            @Override
            public void onSuccess(Response<LzyResponse<FollowModel>> response) {
                if (response.body().OK()) {
                    // Flips the local follow flag only after the server accepts; the new value
                    // decides whether the icon is hidden.
                    model.getAccountInfo().setFocusStatus(!model.getAccountInfo().isFocusStatus());
                    if(model.getAccountInfo().isFocusStatus()) {
                        // After a follow the add icon is made INVISIBLE rather than GONE, so the
                        // surrounding layout keeps its space.
                        followIv.setVisibility(View.INVISIBLE);
                    }
                    ToastUtils.showSuccess(getContext(), response.body().msg);
                } else {
                    // When the server does not accept the request, the model is left unchanged and
                    // only the server's message is shown.
                    ToastUtils.showSuccess(getContext(), response.body().msg);
                }
            }

            @Override
            public void onError(Response<LzyResponse<FollowModel>> response) {
                super.onError(response);
                ToastUtils.showNetworkError(getContext());
            }
        });
    }

    private void updateStatusViews(ImageView followIv, TextView followTv, ShortVideoListModel item) {
    }

    private void updateCountViews(ImageView loveIv, TextView loveTv, ShortVideoListModel item) {
    }

    private void refreshItem(ShortVideoListModel shortVideoListModel) {

    }

    /**
     * Created by the first showLoading call and set back to null by hideLoading, so the next show
     * builds a fresh dialog for the current context.
     */
    private ProgressDialog progressDialog;

    public void showLoading() {
        // Shows the dialog with an empty message.
        showLoading("");
    }

    public void showLoading(String text) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(getContext(), text);
        }
        // Checked again because creation may not have produced a dialog; in that case nothing is
        // shown.
        if (progressDialog != null) {
            // Showing or dismissing a dialog can throw once its window is gone; the error is
            // printed and swallowed.
            try {
                // The message is set on every call, so a dialog that is already open shows the
                // latest text.
                progressDialog.setMessage(text);
                progressDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void hideLoading() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Cleared only after dismiss succeeds; if dismiss throws, the old dialog is kept
                // and reused.
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
