/*
 * Shows a single-column option picker as a dialog, built with the pickerview library's
 * OptionsPickerBuilder and the custom yl_chat_set_money layout, and hands the chosen string to a
 * listener. showPicker returns early while pickerView is set, and a dismiss callback clears the
 * field. showPickerWithRightText also fills a right-hand label. Both methods store the option list
 * in items, which the selection callback reads by index. showSetResult and showSetRightResult
 * inflate a separate copy of the layout and show a confirmation toast containing the given text.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.teldario.common.R;

import java.util.ArrayList;

public class MoneyPickerHelper {
    private TextView textView;
    private View view;
    private OptionsPickerView pickerView;
    private Context context;
    /**
     * showPicker assigns this before its early return, so a second call while a picker is open
     * replaces the list that the open picker's selection indexes into.
     */
    private ArrayList<String> items;
    private TextView rightTextView;
    /**
     * Fallback used when the listener passed to a show method is null.
     */
    private OnOptionSelectListener listener;

    /**
     * Same as showPicker with a null title, so the layout's own title text stays.
     */
    public void showOptions(
            Context context, ArrayList<String> options, OnOptionSelectListener listener) {
        showPicker(context, null, options, listener);
    }

    public void showPicker(Context context,
                           String title,
                           ArrayList<String> options,
                           OnOptionSelectListener listener) {
        this.items = options;
        this.context = context;
        // A non-null pickerView means one is already showing; the call returns without touching
        // it, and the listener passed here is not used.
        if (pickerView != null) return;
        pickerView =
                new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                        this.context,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // options1 indexes items, so the list must still hold that
                                // position when the selection arrives. A null listener falls back
                                // to the one given to setListener.
                                String options1Text = items.get(options1);
                                OnOptionSelectListener target = listener != null ? listener : MoneyPickerHelper.this.listener;
                                if (target != null) {
                                    target.onSelect(options1Text);
                                }
                            }
                        })
                        .setLayoutRes(
                                R.layout.yl_chat_set_money,
                                new com.bigkoo.pickerview.listener.CustomListener() {
                                    @Override
                                    public void customLayout(View v) {
                                        TextView submitTv = v.findViewById(R.id.tv_yes);
                                        TextView cancelTv = v.findViewById(R.id.tv_no);
                                        TextView text = v.findViewById(R.id.tv_text);
                                        // A null title leaves the default text of tv_text from the
                                        // layout.
                                        if (title != null) {
                                            text.setText(title);

                                        }
                                        submitTv.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // The confirm button calls returnData() then dismiss(); cancel
                                                        // calls only dismiss().
                                                        pickerView.returnData();
                                                        pickerView.dismiss();
                                                    }
                                                });
                                        cancelTv.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        pickerView.dismiss();
                                                    }
                                                });
                                    }
                                })
                        .isDialog(true)
                        .setTextColorCenter(context.getResources().getColor(R.color.app_common_red))
                        .setDividerColor(context.getResources().getColor(R.color.app_common_red))
                        .setOutSideCancelable(true)
                        .build();
        // setPicker receives the same list that items now holds, so options1 in the callback lines
        // up with the strings shown.
        pickerView.setPicker(items);
        pickerView.show();
        // Clearing pickerView on dismiss is what lets the next showPicker call build a fresh
        // picker instead of returning early.
        pickerView.setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pickerView = null;
                    }
                });
    }
    /**
     * Takes the same arguments as showPicker plus rightText. The selection path and the listener
     * fallback work the same way.
     */
    public void showPickerWithRightText(Context context,
                           String title,
                                        String rightText,ArrayList<String> options,
                           OnOptionSelectListener listener) {
        this.items = options;
        this.context = context;
        // Always builds a new picker, with no early return. Like showPicker, it registers the
        // callback that clears pickerView on dismiss, so a later showPicker call builds a new one.
        pickerView =
                new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
                        this.context,
                        new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // Same index rule as showPicker: options1 must still be a valid
                                // position in items.
                                String options1Text = items.get(options1);
                                OnOptionSelectListener target = listener != null ? listener : MoneyPickerHelper.this.listener;
                                if (target != null) {
                                    target.onSelect(options1Text);
                                }
                            }
                        })
                        .setLayoutRes(
                                R.layout.yl_chat_set_money,
                                new com.bigkoo.pickerview.listener.CustomListener() {
                                    @Override
                                    public void customLayout(View v) {
                                        TextView submitTv = v.findViewById(R.id.tv_yes);
                                        TextView cancelTv = v.findViewById(R.id.tv_no);
                                        TextView text = v.findViewById(R.id.tv_text);
                                        TextView rightTv = v.findViewById(R.id.tv_right_text);
                                        if (title != null) {
                                            text.setText(title);

                                        }
                                        // A null rightText leaves tv_right_text as the layout
                                        // defines it.
                                        if(rightText!=null){
                                            rightTv.setText(rightText);
                                        }
                                        submitTv.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // returnData delivers the current selection to the
                                                        // OnOptionsSelectListener above. The following
                                                        // dismiss triggers the callback that clears
                                                        // pickerView.
                                                        pickerView.returnData();
                                                        pickerView.dismiss();
                                                    }
                                                });
                                        cancelTv.setOnClickListener(
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Cancel skips returnData, so no selection reaches
                                                        // the listener.
                                                        pickerView.dismiss();
                                                    }
                                                });
                                    }
                                })
                        .isDialog(true)
                        .setTextColorCenter(context.getResources().getColor(R.color.app_common_red))
                        .setDividerColor(context.getResources().getColor(R.color.app_common_red))
                        .setOutSideCancelable(true)
                        .build();
        pickerView.setPicker(items);
        pickerView.show();
        pickerView.setOnDismissListener(
                new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        pickerView = null;
                    }
                });
    }
    /**
     * Each call inflates a new copy of the layout, unrelated to any open picker, and sets tv_text
     * on it. The toast then shows the success prefix followed by that text; for example, "5" gives
     * the prefix followed by 5.
     */
    public void showSetResult(Context context, String showResult) {
        view = LayoutInflater.from(context).inflate(R.layout.yl_chat_set_money, null);
        textView = view.findViewById(R.id.tv_text);
        textView.setText(showResult);
        Toast.makeText(context, "设置成功" + textView.getText(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Like showSetResult, for the right-hand label: rightTextView is looked up only on the first
     * call, gets the value, and the toast shows it, so "10" gives "设置成功10".
     */
    public void showSetRightResult(Context context, String showResult) {
        view = LayoutInflater.from(context).inflate(R.layout.yl_chat_set_money, null);
        if (rightTextView == null) {
            rightTextView = view.findViewById(R.id.tv_right_text);
        }
        rightTextView.setText(showResult);
        Toast.makeText(context, "设置成功" + rightTextView.getText(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the fallback used when a show method gets a null listener. It is read at selection
     * time, so it can change while a picker is open.
     */
    public void setListener(OnOptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * onSelect receives the option string itself, not its index.
     */
    public interface OnOptionSelectListener {
        void onSelect(String text);
    }
}
