/*
 * Offers several centred ClickableViewDialog prompts through show methods that all share one
 * dialog field. Each method builds only when dialog is null, so the first show call on an instance
 * fixes the layout and listener. Any later show call on that instance, of whichever kind, reshows
 * that same dialog. Taps are reported through one of two stored listeners read at click time.
 * RechargeListener serves the two-choice prompts, and ItemClickCallback serves showQuickQidlog. A
 * separate instance is needed for each kind of prompt.
 */
package com.teldario.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.teldario.common.R;

public class VipDialogManager {


    /**
     * Null until the first show call, then kept for the life of the instance.
     */
    private ClickableViewDialog dialog;
    private ItemClickCallback callback;
    private RechargeListener listener;

    public void showRecharge(Context context) {
        if (dialog == null) {
            // Built from a layout id rather than an inflated view, since nothing in it is changed
            // before showing.
            dialog = new ClickableViewDialog(context, R.layout.yl_recharge_dialog, new int[]{R.id.tv_recharge, R.id.tv_make, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    // Dismisses before checking which view was clicked, so every clickable view,
                    // including rl_content, closes the dialog.
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();
                    // tv_recharge reports 1 and tv_make reports 0, following the RechargeListener
                    // rule. rl_content only closes the dialog.
                    if (id == R.id.tv_recharge) {
                        if (listener != null) {
                            listener.onRechargeChoice(1);
                        }
                    } else if (id == R.id.tv_make) {

                        if (listener != null) {
                            listener.onRechargeChoice(0);
                        }
                    }
                }
            });
        }

        dialog.show();
    }


    public void showSvip(Context context) {
        if (dialog == null) {
            dialog = new ClickableViewDialog(context, R.layout.yl_svip_dialog, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    // Each tap only closes this dialog; no listener is called.
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();

                }
            });
        }

        dialog.show();

    }

    public void showVip(Context context) {

        if (dialog == null) {
            dialog = new ClickableViewDialog(context, R.layout.yl_vip_dialog, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();
                    // tv_yes reports 1 and tv_no reports 0. rl_content taps close the dialog
                    // without a report.
                    if (id == R.id.tv_yes) {
                        if (listener != null) {
                            listener.onRechargeChoice(1);
                        }
                    } else if (id == R.id.tv_no) {

                        if (listener != null) {
                            listener.onRechargeChoice(0);
                        }
                    }
                }
            });
        }

        dialog.show();

    }

    public void showToast(Context context,String toast,String yes) {

        if (dialog == null) {
            // Inflated by hand, unlike in the other show methods, so the toast and yes texts can
            // be set before the dialog is built.
            View root = LayoutInflater.from(context).inflate(R.layout.yl_vip_dialog, null);
            TextView toastView = root.findViewById(R.id.tv_toast);
           TextView tv_yes = root.findViewById(R.id.tv_yes);
           // The texts are applied only when both are non-null; if either is null, the layout's
           // own texts stay. Like the layout, they are fixed by the first call on the instance.
           if (toast ==null ||yes ==null){

            } else {
              toastView.setText(toast);
              tv_yes.setText(yes);
           }
            dialog = new ClickableViewDialog(context, root, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();
                    if (id == R.id.tv_yes) {
                        if (listener != null) {
                            listener.onRechargeChoice(1);
                        }
                    } else if (id == R.id.tv_no) {

                        if (listener != null) {
                            listener.onRechargeChoice(0);
                        }
                    }
                }
            });

        }

        dialog.show();

    }

    public void showRed(Context context) {
        if (dialog == null) {
            // iv_close, tv_yes and rl_content all just close this dialog; no listener is called.
            dialog = new ClickableViewDialog(context, R.layout.yl_red_dialog, new int[]{R.id.iv_close, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();

                }
            });
        }

        dialog.show();

    }

    public void showAnchorVip(Context context) {

        if (dialog == null) {
            dialog = new ClickableViewDialog(context, R.layout.yl_anchor_vip_dialog, new int[]{R.id.tv_no, R.id.tv_yes, R.id.rl_content}, false, false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    VipDialogManager.this.dialog.dismiss();
                    int id = view.getId();
                    // Same mapping as showVip: tv_yes gives 1 and tv_no gives 0, through the
                    // RechargeListener.
                    if (id == R.id.tv_yes) {
                        if (listener != null) {
                            listener.onRechargeChoice(1);
                        }
                    } else if (id == R.id.tv_no) {

                        if (listener != null) {
                            listener.onRechargeChoice(0);
                        }
                    }
                }
            });

        }
        dialog.show();
    }
    public void showQuickQidlog(Context context) {
        if (dialog == null) {
            // Reports through ItemClickCallback rather than RechargeListener.
            dialog = new ClickableViewDialog(context, R.layout.nbql_quick_qidlog_bottom, new int[]{R.id.tv_text, R.id.tv_photo, R.id.tv_cancel}, false,
                    false, Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    int id = view.getId();

                }
            });
            dialog.setListener(new ClickableViewDialog.DialogClickListener() {
                @Override
                public void onClick(ClickableViewDialog dialog, View view) {
                    // tv_text gives 0, tv_photo gives 1 and tv_cancel only closes. Nothing is
                    // reported when callback is null.
                    dialog.dismiss();
                    if (callback != null) {
                        int id = view.getId();
                        if (id == R.id.tv_text) {
                            callback.onItemClick(0);
                        } else if (id == R.id.tv_photo) {
                            callback.onItemClick(1);

                        }
                    }
                }
            });
        }
        dialog.show();
    }


    /**
     * Only the showQuickQidlog dialog reads this callback.
     */
    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Read at click time, so it can be set after a show call as long as that happens before a
     * button is tapped.
     */
    public void setListener(RechargeListener listener) {
        this.listener = listener;
    }

    public static interface ItemClickCallback {
        void onItemClick(int pos);
    }
    /**
     * choice is 1 for the confirming button and 0 for the other one.
     */
    public static interface RechargeListener {
        void onRechargeChoice(int choice);
    }
}
