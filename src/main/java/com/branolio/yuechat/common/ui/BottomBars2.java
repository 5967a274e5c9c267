/*
 * A horizontal bar of four tabs inflated from view_bottom_bars2. Each tab's click calls selectTab
 * with its index, which marks that tab selected, clears the others and then tells the listener.
 * selectedIndex keeps the last index, so a second tap on the same tab is reported as a reselect.
 */
package com.branolio.yuechat.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.branolio.yuechat.R;

/**
 * 底部导航栏：four tabs (首页, 名菜, 发现, 我的); tapping a tab selects it and tells the listener,
 * tapping the selected tab again reports a reselect.
 */
public class BottomBars2 extends LinearLayout {

    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_dish, R.id.tab_find, R.id.tab_mine};

    private OnTabChangeListener listener;
    /**
     * Starts at -1, so the first selectTab call, even for index 0, reports a selection rather than
     * a reselect.
     */
    private int selectedIndex = -1;

    public BottomBars2(Context context) {
        this(context, null);
    }

    public BottomBars2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_bottom_bars2, this);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Final copy of i, so each click listener keeps its own tab index.
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    public void setOnListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void selectTab(int index) {
        boolean reselected = index == selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // The selected state changes even with no listener set; only the callback is skipped.
        if (listener == null) {
            return;
        }
        if (reselected) {
            listener.onTabReselected(index);
        } else {
            listener.onTabSelected(index);
        }
    }

    public interface OnTabChangeListener {
        void onTabSelected(int index);

        void onTabReselected(int index);
    }
}
