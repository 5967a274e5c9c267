/*
 * Inflates a chat bottom bar of five action buttons and reports each tap as an integer code to one
 * OnBottomClickListener. Every constructor calls initViews, which looks up the children in the
 * inflated layout and then attaches a click handler to each. Handlers check the listener at click
 * time, so taps before setOnBottomClickListener do nothing. Only the gift label is exposed for
 * callers to change.
 */
package com.teldario.common.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.teldario.common.R;

/**
 * 聊天底部布局
 */

public class YlChatBottomView extends LinearLayout {

    /**
     * Codes 1 to 5 reuse action names from CommotChatBottomView with other values, so they cannot
     * be mixed between the two bars.
     */
    public static final int ITEM_VIDEO = 1;
    public static final int ITEM_CALL = 2;
    public static final int ITEM_GIFT = 3;
    public static final int ITEM_PHOTO = 4;
    public static final int ITEM_SHOT = 5;

    private LinearLayout llVideo, llCall, llGift, llPhoto, llShot;
    private TextView tvGift;

    public YlChatBottomView(Context context) {
        super(context);
        initViews();
    }

    public YlChatBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public YlChatBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument LinearLayout constructor exists from API level 21, so this overload needs
     * that level.
     */
    public YlChatBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Attaching to this view returns this layout as the root, so the lookups below search its
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.yl_chat_bottom_view, this, true);
        // Looked up by the layout id ll_voide as it stands; renaming either side makes this field
        // null and setClickListeners then fails.
        llVideo = view.findViewById(R.id.ll_voide);
        llCall = view.findViewById(R.id.ll_call);
        llGift = view.findViewById(R.id.ll_gift);
        llPhoto = view.findViewById(R.id.ll_photo);
        llShot = view.findViewById(R.id.ll_shot);
        tvGift = view.findViewById(R.id.bottom_tv_gift);
        // Handlers are wired only after every view is found, since setClickListeners dereferences
        // each field.
        setClickListeners();
    }

    public TextView getTvGift() {
        return tvGift;
    }

    private void setClickListeners() {
        llVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler reads bottomClickListener when tapped, so a listener set later
                // still receives clicks.
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_VIDEO);
                }
            }
        });

        llCall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_CALL);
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

        llPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_PHOTO);
                }
            }
        });

        llShot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomClickListener != null) {
                    bottomClickListener.onItemClick(ITEM_SHOT);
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


}
