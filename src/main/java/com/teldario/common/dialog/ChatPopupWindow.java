/*
 * Shows a drop-down list of text actions under an anchor view and reports which row was tapped.
 * showPopup calls initView, which inflates a fresh list view and creates a new adapter on each
 * call. showPopup then fills that adapter with the given labels and wraps the view in a
 * PopupWindow kept in popup. Tapping a row dismisses that stored popup and passes the row position
 * to the callback, so positions follow the order of the list passed in. showMenu is a shortcut
 * that passes eight fixed chat labels.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldario.common.R;
import com.teldario.common.dialog.adapter.TitleColorAdapter;

import java.util.ArrayList;

public class ChatPopupWindow {

    /**
     * Assigned only in showPopup, before the popup is shown. The row listener dismisses it, which
     * works because rows can only be tapped once it has been assigned.
     */
    private PopupWindow popup;
    private RecyclerView recyclerView;
    private TitleColorAdapter adapter;
    private ChatActionCallback callback;


    public void showPopup(Context context, View targetView, ArrayList<String> menuList) {
        View popupView = initView(context);
        // Must follow initView, because initView replaces adapter with a new instance on every
        // call.
        adapter.setNewInstance(menuList);
        adapter.notifyDataSetChanged();
// 创建PopupWindow对象，指定宽度和高度
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
// 设置可以获取焦点
        popupWindow.setFocusable(true);
// 设置外部不可触摸
        popupWindow.setOutsideTouchable(false);
        popup = popupWindow;
// 展示PopupWindow
        popupWindow.showAsDropDown(targetView, 0, 0);
    }

    private View initView(Context context) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.yl_chat_popupwindow, null);
        recyclerView = popupView.findViewById(R.id.base_list);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        adapter = new TitleColorAdapter(R.layout.yl_item_bottom_action);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Every selection closes the popup first. The callback, if one is set, then gets
                // the zero-based row index.
                popup.dismiss();
                if (callback != null) {
                    callback.onItemSelected(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        return popupView;
    }

    /**
     * Positions sent to the callback run from 0 to 7, in the order these labels are added.
     */
    public void showMenu(Context mContext, View targetView) {
        ArrayList<String> menuList = new ArrayList<>();
        menuList.add("置顶聊天");
        menuList.add("设置备注");
        menuList.add("关注");
        menuList.add("举报");
        menuList.add("在线对其隐身");
        menuList.add("加入黑名单");
        menuList.add("清除聊天记录");
        menuList.add("个人主页");
        showPopup(mContext, targetView, menuList);
    }

    public void setCallback(ChatActionCallback callback) {
        this.callback = callback;
    }

    public static interface ChatActionCallback {

        void onItemSelected(int position);

    }

}
