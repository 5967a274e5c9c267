/*
 * Hosts four tab fragments in one frame_layout container and switches among them when the bottom
 * bar or a MainShowFragmentEvent picks an index. Each switch runs through switchTab as one
 * transaction: hide every existing fragment, add the chosen one on first use or show it
 * afterwards, cap the others at STARTED so only the chosen one reaches RESUMED, then commit.
 * setupViews must assign fragmentManager and install the bottom-bar listener before the first tab
 * is selected. The top bar rlTab is sized to the status bar and recoloured per tab; back press
 * sends the app to the home screen and onDestroy releases all video players.
 */
package com.branolio.yuechat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.branolio.yuechat.common.MyBaseActivity;
import com.branolio.yuechat.common.router.AppInitializer;
import com.branolio.yuechat.common.ui.BottomBars2;
import com.branolio.yuechat.dish.FamousDishFragment;
import com.branolio.yuechat.find.fragment.FindMenuFragment;
import com.branolio.yuechat.home.fragment.HomeFragment;
import com.branolio.yuechat.main.api.HomeDataRequest;
import com.branolio.yuechat.mine.MineFragment;
import com.lzy.okgo.model.Response;
import com.teldario.common.AppPreferences;
import com.teldario.common.base.BaseFragment;
import com.teldario.common.http.callback.JsonCallback;
import com.teldario.common.http.model.LzyResponse;
import com.teldario.common.model.AccountInfoModel;
import com.teldario.common.model.MainShowFragmentEvent;
import com.teldario.common.model.MainUserData;
import com.teldario.common.utils.LogUtils;
import com.teldario.common.utils.ScreenUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity {

    @BindView(R.id.bottom_bar)
    BottomBars2 bottomBar;
    @BindView(R.id.rl_tab)
    RelativeLayout rlTab;
    @BindView(R.id.iv_tab)
    ImageView ivTab;
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its index is first chosen, then is kept and reused;
     * hideAllFragments and setMaxLifecycles skip the null ones.
     */
    private HomeFragment homeFragment;
    private FamousDishFragment dishFragment;
    private FindMenuFragment findFragment;
    private MineFragment mineFragment;
    private boolean fromEvent;

    @Override
    public void initData() {
        // Tab switches use commit() unless a MainShowFragmentEvent sets this flag for a single
        // switch.
        fromEvent = false;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        AppInitializer.init(getApplication());
        resetStatusBar();
        updateTabHeight();
        // Must be assigned before selectTab(0) below, since switchTab begins a transaction on it.
        fragmentManager = getSupportFragmentManager();
        setupBottomBar();
        // Starts on index 0; the listener from setupBottomBar is already installed at this point.
        bottomBar.selectTab(0);
        LogUtils.log("屏幕宽度" + ScreenUtils.getScreenWidthDp(this));
    }

    /**
     * 修改导航栏高度
     */
    private void updateTabHeight() {
        ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
        // Only the height is replaced, with the status bar height; width and other layout rules
        // stay as inflated.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        rlTab.setLayoutParams(layoutParams);
    }

    private void setupBottomBar() {
        bottomBar.setOnListener(new BottomBars2.OnTabChangeListener() {
            @Override
            public void onTabSelected(int index) {
                switchTab(index);
            }

            // Tapping the already selected tab does nothing, so the shown fragment is not rebuilt
            // or re-added.
            @Override
            public void onTabReselected(int index) {

            }
        });
    }


    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        HomeDataRequest userInfoRequest = new HomeDataRequest();
        // On success with non-null data, copies only the free chat chance into the stored account
        // info and saves it back; every other stored field is kept, and a null data payload leaves
        // preferences untouched.
        userInfoRequest.requestHomeData(this, new JsonCallback<LzyResponse<MainUserData>>() {
            @Override
            public void onSuccess(Response<LzyResponse<MainUserData>> response) {
                MainUserData userData = response.body().data;
                if (userData != null) {
                    AccountInfoModel accountInfoModel = AppPreferences.getAccountInfo();
                    accountInfoModel.setFreeChatChance(response.body().data.getFreeChatChance());
                    AppPreferences.saveAccountInfo(accountInfoModel);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }


    private void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding runs before any new fragment is created, so a fragment added in this transaction
        // is never hidden in it.
        hideAllFragments(transaction);
        switch (index) {
            case 0:
                // First selection creates the fragment and adds it to frame_layout; later
                // selections only show the kept instance, so its views and state survive tab
                // switches.
                if (null == homeFragment) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.frame_layout, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                setMaxLifecycles(transaction, homeFragment);
                break;
            case 1:
                if (null == dishFragment) {
                    dishFragment = new FamousDishFragment();
                    transaction.add(R.id.frame_layout, dishFragment);
                } else {
                    transaction.show(dishFragment);
                }
                setMaxLifecycles(transaction, dishFragment);
                break;
            case 2:
                if (null == findFragment) {
                    findFragment = new FindMenuFragment();
                    transaction.add(R.id.frame_layout, findFragment);
                } else {
                    transaction.show(findFragment);
                }
                setMaxLifecycles(transaction, findFragment);
                break;
            case 3:
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.frame_layout, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                setMaxLifecycles(transaction, mineFragment);
                break;
            // Any other index adds or shows nothing, yet every fragment was already hidden, so the
            // commit leaves the container blank; e.g. index 5 also turns rlTab white and hides
            // ivTab below.
            default:
                break;
        }
        // The flag is cleared here, so only the switch right after an event takes the
        // commitAllowingStateLoss() path.
        if (fromEvent) {
            fromEvent = false;
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
        // Index 2 shows ivTab and keeps the current rlTab background. Every other index hides
        // ivTab, and only index 3 (mine) gets the color_mine_2_top background.
        if (index == 2) {
            ivTab.setVisibility(View.VISIBLE);
        } else {
            if (index == 3) {
                rlTab.setBackgroundColor(getResources().getColor(R.color.color_mine_2_top));
            } else {
                rlTab.setBackgroundColor(getResources().getColor(R.color.app_color_white));
            }
            ivTab.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Gives the chosen fragment a RESUMED cap and every other created fragment a STARTED cap, so
     * hidden tabs are paused but not stopped. E.g. choosing index 1 while only homeFragment and
     * dishFragment exist: dishFragment gets RESUMED, homeFragment STARTED, and the null find and
     * mine fields are skipped.
     */
    private void setMaxLifecycles(FragmentTransaction transaction, BaseFragment fragment) {
        List<BaseFragment> fragments = new ArrayList<>();
        if (null != homeFragment) {
            fragments.add(homeFragment);
        }

        if (null != dishFragment) {
            fragments.add(dishFragment);
        }

        if (null != findFragment) {
            fragments.add(findFragment);
        }
        if (null != mineFragment) {
            fragments.add(mineFragment);
        }

        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        for (BaseFragment f : fragments) {
            // The chosen fragment is recognised by equal hashCode values, not by reference.
            if (f.hashCode() != fragment.hashCode()) {
                transaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
            }
        }
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (null != homeFragment) {
            transaction.hide(homeFragment);
        }
        if (null != dishFragment) {
            transaction.hide(dishFragment);
        }
        if (null != findFragment) {
            transaction.hide(findFragment);
        }
        if (null != mineFragment) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Runs on the main thread. fromEvent is set first so the next switchTab commits with state
     * loss allowed, and the bottom bar is moved to the same index as the shown fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(MainShowFragmentEvent event) {
        fromEvent = true;
        bottomBar.selectTab(event.getSelect());
        switchTab(event.getSelect());
    }

    @Override
    public int getLayoutId() {
        return R.layout.yl_activity_main;
    }

    /**
     * super is never called, so the activity is not finished; the app moves to the background
     * instead.
     */
    @Override
    public void onBackPressed() {
        LogUtils.log("退到后台-onBackPressed");
        moveToBackground();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSYVideoManager video once the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    private void moveToBackground() {
        LogUtils.log("myMoveMainActivityToBack-退到后台");
        // A MAIN intent with the HOME category starts the launcher, which puts this task in the
        // background without finishing MainActivity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
