package com.teldario.common.view.douyinview;

/**
 * 抖音式整页滑动列表的回调
 */
public interface DouyinViewListener {

    /**
     * 列表第一次布局出子项（首屏就绪）
     */
    void onInitComplete();

    /**
     * 某一页离开屏幕
     *
     * @param isNext   是否是向下一页滑动时离开的
     * @param position 离开的那一页
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 滑动停下后选中了新的一页
     *
     * @param position 选中的页
     * @param isNext   是否是向下一页滑动
     */
    void onPageSelected(int position, boolean isNext);
}
