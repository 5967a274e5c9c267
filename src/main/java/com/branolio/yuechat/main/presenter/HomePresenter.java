/*
 * Fetches home user data and then walks a chain of popups chosen from it. The order is the
 * first-recharge offer, then the free-message reward, then six placeholder recommendations
 * appended to today's list. Each step runs either directly or when the previous dialog is
 * dismissed. userData is the shared state: it is set only by a successful, non-empty response.
 * Once it is set, loadHomeData returns at once, so the chain starts at most once per presenter.
 * After a failure, a later call tries again.
 */
package com.branolio.yuechat.main.presenter;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.branolio.yuechat.R;
import com.branolio.yuechat.main.api.HomeDataRequest;
import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.base.Retryable;
import com.teldario.common.dialog.DailyRewardDialog;
import com.teldario.common.dialog.firstcharge.FirstChargeDialog;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.MainUserData;
import com.teldario.common.model.RecommendPersonModel;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.LogUtils;

import java.util.List;


public class HomePresenter {
    private Activity activity;
    private FragmentManager fragmentManager;
    private MainUserData userData;

    public HomePresenter(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        // 本类没有 @Subscribe 方法，EventBus.register 会抛异常，所以不注册
    }


    /**
     * 首页数据
     */
    public void loadHomeData() {
        LogUtils.log("首页数据" + userData);
        // A set userData means the data has already loaded and the popups have already started, so
        // nothing is repeated.
        if (userData != null) {
            return;
        }

        HomeDataRequest request = new HomeDataRequest();

        // The request is tagged with this presenter.
        request.requestHomeData(this, new JsonCallback<LzyResponse<MainUserData>>() {


            @Override
            public void onSuccess(Response<LzyResponse<MainUserData>> response) {

                LogUtils.log("首页数据1" + userData);
                // A response that is not OK, or that has null data, is dropped silently, and
                // userData stays null.
                if (!response.body().OK()) {
                    return;
                }
                if (response.body().data == null) {
                    return;
                }
                userData = response.body().data;
                // Popups run only after userData is assigned, because showPopups dereferences it
                // without a check.
                showPopups();
            }

            @Override
            public void onError(Response<LzyResponse<MainUserData>> response) {
                // The error path only logs, so userData stays null and the next loadHomeData call
                // fetches again.
                super.onError(response);
                LogUtils.log("首页数据3" + userData);

            }
        });
    }

    private void showPopups() {
        // Checks run in priority order, and only the first match acts. For example, with an empty
        // recharge list and a free amount of 3, the reward dialog shows "3". Passing true lets
        // dismissal of the recharge dialog continue down the same chain.
        if (userData.getFirstRechrage()!=null && userData.getFirstRechrage().size() > 0) {
            showFirstRechargeDialog(true);
        } else {
            if (userData.getFirstLogin()!=null && userData.getFirstLogin().getFreeMsgAmount() > 0) {
                String amount = String.valueOf(userData.getFirstLogin().getFreeMsgAmount());
                showFreeMessageDialog(amount);
            }else {

                if (userData.getTodayRecommend()!=null && userData.getTodayRecommend().size() > 0) {
                    addPlaceholderRecommends();
                }else {

                    // Reached only when there is no recharge offer, no free messages and no
                    // recommendations. In that case getSignStatus is called for female accounts
                    // that have a first-login record.
                    if (userData.getFirstLogin() != null && AccountHelper.getInstance().isFemale()) {
                        userData.getSignStatus();
                    }
                }

            }
                }
    }


    /**
     * The dialog is shown only when a fragment manager was given. With none, nothing appears and
     * the dismiss chain never runs. Passing true makes dismissal go on to free messages or
     * recommendations.
     */
    public void showFirstRechargeDialog(final boolean showFreeMessage) {
        FirstChargeDialog dialog;
        // Uses the recharge list when data exists; otherwise the dialog is built without one.
        if (userData != null && userData.getFirstRechrage() != null) {
            dialog = new FirstChargeDialog(activity, userData.getFirstRechrage());
        } else {
            dialog = new FirstChargeDialog(activity);
        }
        if(fragmentManager!=null){
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Custom_Dialog_Style_my);
            dialog.setDismissListener(new Retryable() {

                @Override
                public void retry() {
                    if (showFreeMessage) {

                        // This method is public and may run before data loads, so a null userData
                        // ends the chain here.
                        if (userData == null) {
                            return;
                        }
                        if (userData.getFirstLogin() != null && userData.getFirstLogin().getFreeMsgAmount() > 0) {
                            String amount = String.valueOf(userData.getFirstLogin().getFreeMsgAmount());
                            showFreeMessageDialog(amount);
                        } else if (userData.getTodayRecommend() != null && userData.getTodayRecommend().size() > 0) {
                            addPlaceholderRecommends();
                        }
                    }
                }

            });

            // The tag string names this dialog within the fragment manager.
            dialog.show(fragmentManager, "FirstChageDialog2");
        }

    }


    /**
     * 显示免费消息弹窗
     */
    private void showFreeMessageDialog(String amount) {
        DailyRewardDialog dialog = new DailyRewardDialog(activity);
        dialog.show();
        // The dismissal callback reads userData without a null check. That is sound because this
        // private method is called only after userData is known to be non-null.
        dialog.setCallback(new Retryable() {


            @Override
            public void retry() {
                if (userData.getTodayRecommend() != null && userData.getTodayRecommend().size() > 0) {
                    addPlaceholderRecommends();
                } else {
                    if (userData.getFirstLogin() != null && AccountHelper.getInstance().isFemale()) {
                        userData.getSignStatus();
                    }
                }
            }
        });
        // The amount string and the VIP status from the stored account info fill the dialog.
        dialog.showMessageInfo(amount, AppPreferences.getAccountInfo().getVipStatus());
    }

    /**
     * 在今日推荐列表后追加六个占位推荐人
     */
    private void addPlaceholderRecommends() {
        if (userData == null) {
            return;
        }
        // Modifies the list held by userData in place, so each call adds six more entries. For
        // example, 4 recommendations become 10.
        List<RecommendPersonModel> recommendModels = userData.getTodayRecommend();
        for (int i = 0; i < 6; i++) {
            RecommendPersonModel model = new RecommendPersonModel();
            model.setImageUrl("http://cdn.example/Uploads/gift/1_1624524494.png");
            model.setNickname("");
            recommendModels.add(model);
        }
    }
}
