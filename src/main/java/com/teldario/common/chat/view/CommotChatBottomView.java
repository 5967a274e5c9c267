/*
 * Inflates a bottom bar of five chat action buttons into this LinearLayout and turns each tap into
 * one integer item code for a single OnBottomClickListener. initViews runs from both constructors,
 * finds the child views and then wires the click handlers, so the layout must contain every
 * referenced id. Each handler reads the listener field when clicked, so taps before a listener is
 * set are ignored and the listener can be swapped at any time. Callers can hide the gift, video
 * and more buttons together, and reach the ivFree image and gift label to change them.
 */
package com.teldario.common.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldario.common.R;

/**
 * 聊天底部按钮布局
 */

public class CommotChatBottomView extends LinearLayout {

    /**
     * Item codes passed to onItemClick; the same action names carry different values in
     * YlChatBottomView, so a listener must know which bar it serves.
     */
    public static final int ITEM_PHOTO = 1;

    public static final int ITEM_GIFT = 2;

    public static final int ITEM_VIDEO = 3;

    public static final int ITEM_FACE = 4;

    public static final int ITEM_MORE = 5;

    private LinearLayout llPhoto, llGift, llFace, llMore;
    private RelativeLayout rlVideo;
    private ImageView ivFree;
    private TextView tvGift;

    public CommotChatBottomView(Context context) {
        super(context);
        initViews();
    }

    public CommotChatBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Attaching to this view returns this layout as the root, so the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_chat_bottom_view, this, true);

        llPhoto = view.findViewById(R.id.ll_photo);
        llGift = view.findViewById(R.id.ll_gift);
        rlVideo = view.findViewById(R.id.rl_video);
        llFace = view.findViewById(R.id.ll_face);
        llMore = view.findViewById(R.id.ll_more);
        ivFree = view.findViewById(R.id.iv_free);
        tvGift = view.findViewById(R.id.bottom_tv_gift);
        // Handlers are attached only after every view is found, since setClickListeners
        // dereferences each field.
        setClickListeners();
    }

    /**
     * Exposed so callers can change the image directly; the bar itself never touches it after
     * lookup.
     */
    public ImageView getIvFree() {
        return ivFree;
    }

    public TextView getTvGift() {
        return tvGift;
    }

    private void setClickListeners() {
        llPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_PHOTO);
                }
            }
        });

        llGift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_GIFT);
                }
            }
        });

        rlVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_VIDEO);
                }
            }
        });

        llFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_FACE);
                }
            }
        });

        llMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_MORE);
                }
            }
        });
    }

    private OnBottomClickListener bottomClickListener;

    /**
     * Replaces any earlier listener; passing null makes every button ignore taps.
     */
    public void setOnBottomClickListener(OnBottomClickListener bottomClickListener) {
        this.bottomClickListener = bottomClickListener;
    }

    public interface OnBottomClickListener {
        void onItemClick(int item);
    }

    /**
     * Photo and face stay visible; GONE also drops the hidden buttons from layout so the rest
     * close up, and no method in this class shows them again.
     */
    public void hideOptionalViews() {
        llGift.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);
        llMore.setVisibility(View.GONE);
    }
}
