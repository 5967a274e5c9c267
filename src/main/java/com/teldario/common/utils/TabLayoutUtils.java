package com.teldario.common.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils {

    public static void setTabWidth (final TabLayout pTabLayout, final int pWidth) {
        // Runs later on the UI thread, and any exception inside is printed and swallowed.
        pTabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) pTabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        // If a tab view has no "textView" field, the exception ends the loop for
                        // all remaining tabs.
                        Field mTextViewField = tabView.getClass().getDeclaredField("textView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0,0,0,0);
                        // pWidth is in dp and sets each tab's width within the tab strip.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = DensityUtils.dp2px(pTabLayout.getContext(), pWidth);
                        tabView.setLayoutParams(params);
                        tabView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
