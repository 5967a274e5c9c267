/*
 * Wraps a gift button in a RelativeLayout and lets the user drag it around the screen while still
 * receiving taps. The touch listener moves the button on each move event and keeps it inside the
 * screen bounds captured in onFinishInflate. On release it pins the position into new layout
 * params. Whether an event is consumed decides whether the button's own click handling fires, and
 * with it the listener given to setOnGiftClickListener.
 */
package com.teldario.common.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.teldario.common.R;
import com.teldario.common.utils.DensityUtils;
import com.teldario.common.utils.ScreenUtils;

public class GiftFloatButton extends RelativeLayout {
    private ImageView button;
    private int touchDownX;
    private int touchDownY;
    /**
     * downTime and upTime measure the press length that separates a tap from a drag on release.
     */
    private long downTime;
    private long upTime;
    private Boolean isDragging;
    private int parentHeight;
    private int parentWidth;

    /**
     * Only the two-argument constructor inflates the layout and attaches the touch listener, so
     * button is assigned only on that path.
     */
    public GiftFloatButton(Context context) {
        super(context);
    }

    public GiftFloatButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comm_btn_gift_float, this, true);
        button = findViewById(R.id.btn_show_gift);
        button.setOnTouchListener(touchListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The screen size, not the parent view's size, serves as the drag bound.
        parentWidth = ScreenUtils.getScreenWidth(getContext());
        parentHeight = ScreenUtils.getScreenHeight(getContext());
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            float xPosition = motionEvent.getRawX();
            float yPosition = motionEvent.getRawY();

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    downTime = System.currentTimeMillis();
                    // Returning false on ACTION_DOWN lets the button's own touch handling start
                    // the press that can become a click.
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isDragging = true;
                    // Deltas are measured from the previous event, because touchDownX/Y are reset
                    // to the current raw position after each move.
                    int deltaX = (int) motionEvent.getRawX() - touchDownX;
                    int deltaY = (int) motionEvent.getRawY() - touchDownY;
                    int left = view.getLeft() + deltaX;
                    int top = view.getTop() + deltaY;
                    int right = view.getRight() + deltaX;
                    int bottom = view.getBottom() + deltaY;

                    // Each edge is clamped while the size is kept. For example, with a 150 px wide
                    // view, parentWidth 1080 and a computed left of 1000, right becomes 1150, is
                    // cut to 1080, and left becomes 930.
                    if (left < 0) {
                        left = 0;
                        right = left + view.getWidth();
                    }
                    if (right > parentWidth) {
                        right = parentWidth;
                        left = right - view.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + view.getHeight();
                    }
                    if (bottom > parentHeight) {
                        bottom = parentHeight;
                        top = bottom - view.getHeight();
                    }
                    touchDownX = (int) motionEvent.getRawX();
                    touchDownY = (int) motionEvent.getRawY();
                    //更新位置
                    view.layout(left, top, right, bottom);
                    view.postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    upTime = System.currentTimeMillis();
                    // A press longer than 100 ms counts as a drag and is consumed, so no click
                    // fires; an 80 ms tap returns false and the button handles the click.
                    if (upTime - downTime > 100) {
                        isDragging = true;
                    } else {
                        isDragging = false;
                    }
                    // Calling layout() alone is undone by the next layout pass, so the position is
                    // stored as margins in fresh 50 dp square params that keep the button where it
                    // was dropped.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 50.0F), DensityUtils.dpToPx(getContext(), 50.0F));
                    layoutParams.leftMargin = view.getLeft();
                    layoutParams.topMargin = view.getTop();
                    layoutParams.setMargins(view.getLeft(), view.getTop(), 0, 0);
                    view.setLayoutParams(layoutParams);
                    break;
            }
            return isDragging;
        }
    };

    public interface GiftButtonClickListener {
        void onButtonClick(View view);
    }

    public void setOnGiftClickListener(final GiftButtonClickListener listener) {
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(view);
                }
            }
        });
    }

}
