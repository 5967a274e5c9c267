/*
 * Shows a list of string actions inside a centered ClickableViewDialog and reports the tapped
 * row's position to an OnItemClickListener. show inflates the content through createContentView,
 * which creates the adapter and cancel label that show then configures, so that order must hold.
 * The dialog field is set once and never cleared, so later show calls on the same instance do
 * nothing.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.teldario.common.R;
import com.teldario.common.dialog.adapter.TitleColorAdapter;

import java.util.ArrayList;

public class BottomActionDialog {
    private RecyclerView listView;
    private TitleColorAdapter adapter;
    private ClickableViewDialog dialog;
    private OnItemClickListener listener;
    private TextView cancelText;

    /**
     * textColorResId and cancelTextColor are color resource ids, applied only when greater than
     * zero, and a null cancelText keeps the layout's label. For example, show(ctx, list) passes 0,
     * null and 0, so all three defaults stay.
     */
    public void show(
            final Context context,
            ArrayList<String> list,
            int textColorResId,
            String cancelText,
            int cancelTextColor) {
        if (dialog == null) {
            View view = createContentView(context);
            adapter.setNewInstance(list);
            if (textColorResId > 0) adapter.setTextColor(textColorResId);
            if (cancelText != null) this.cancelText.setText(cancelText);
            if (cancelTextColor > 0)
                this.cancelText.setTextColor(context.getResources().getColor(cancelTextColor));
            adapter.notifyDataSetChanged();
            // Only rl_content is registered as clickable, so a tap on it reaches the listener
            // below and closes the dialog. The two false flags and Gravity.CENTER are passed
            // straight to ClickableViewDialog.
            dialog =
                    new ClickableViewDialog(
                            context, view, new int[] {R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setListener(
                    new ClickableViewDialog.DialogClickListener() {
                        @Override
                        public void onClick(ClickableViewDialog dialog, View view) {
                            BottomActionDialog.this.dialog.dismiss();
                            view.getId();
                        }
                    });
            dialog.show();
        }
    }

    /**
     * Requires show to have run at least once; before that, dialog is null.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    private View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yl_bottom_action_dialog, null);

        listView = view.findViewById(R.id.base_list);
        listView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new TitleColorAdapter(R.layout.yl_item_bottom_action);

        // A row tap closes the dialog before it calls the listener with the zero-based row index,
        // so the second string gives position 1.
        adapter.setOnItemClickListener(
                new com.chad.library.adapter.base.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
        listView.setAdapter(adapter);
        // cancelText is looked up here so that show can restyle it right after this method
        // returns.
        cancelText = view.findViewById(R.id.tv_no);
        return view;
    }

    public void show(Context context, ArrayList<String> list) {
        show(context, list, 0, null, 0);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
