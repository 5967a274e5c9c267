/*
 * Starts each screen of the app from one place. Every method builds an explicit Intent for one
 * activity class, adds that screen's arguments as string extras and starts it from the given
 * context. Most extra keys are constants on the target activity. The web page is the exception and
 * uses literal keys, so a renamed key there must also be changed in the receiving activity.
 */
package com.branolio.yuechat.common.router;

import android.content.Context;
import android.content.Intent;

import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.about.controller.AboutActivity;
import com.branolio.yuechat.detail.controller.MenuDetailActivity;
import com.branolio.yuechat.detail.controller.MenuParentDetailActivity;
import com.branolio.yuechat.feedbook.controller.FeedBookActivity;
import com.branolio.yuechat.jb.controller.JiBenActivity;
import com.branolio.yuechat.login.controller.LoginActivity;
import com.branolio.yuechat.save.controller.StarsActivity;
import com.branolio.yuechat.video.controller.ShortVideoActivity;
import com.branolio.yuechat.video.controller.VideoPlayActivity;
import com.branolio.yuechat.web.controller.MyWebViewTitleActivity;

/**
 * 页面跳转
 */
public class IntentNavigator {

    /**
     * MyWebViewTitleActivity has to read exactly "extra_title" and "extra_url", because these keys
     * are not tied to constants.
     */
    public static void openWebPage(Context context, String title, String url) {
        Intent intent = new Intent(context, MyWebViewTitleActivity.class);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_url", url);
        // No flags are set, so the new screen opens in the caller's task. Under Android rules,
        // starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(intent);
    }

    public static void openFeedBook(Context context) {
        Intent intent = new Intent(context, FeedBookActivity.class);
        context.startActivity(intent);
    }

    public static void openAbout(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * Both the title and the id travel as Strings under the activity's own key constants.
     */
    public static void openMenuParentDetail(Context context, String categoryTitle, String categoryId) {
        Intent intent = new Intent(context, MenuParentDetailActivity.class);
        intent.putExtra(MenuParentDetailActivity.EXTRA_CATEGORY_TITLE, categoryTitle);
        intent.putExtra(MenuParentDetailActivity.EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(intent);
    }

    public static void openStars(Context context) {
        Intent intent = new Intent(context, StarsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The menu detail id is sent as a String extra, so the receiving side reads it with
     * getStringExtra.
     */
    public static void openMenuDetail(Context context, String menuDetailId) {
        Intent intent = new Intent(context, MenuDetailActivity.class);
        intent.putExtra(MenuDetailActivity.EXTRA_MENU_DETAIL_ID, menuDetailId);
        context.startActivity(intent);
    }

    /**
     * The index is passed as a String, not an int, so the receiving activity must read it as a
     * String or it gets no value.
     */
    public static void openShortVideo(Context context, String currentIndex) {
        Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra(ShortVideoActivity.EXTRA_CURRENT_INDEX, currentIndex);
        context.startActivity(intent);
    }

    /**
     * The course id passes through unchanged, and a null id is stored as a null extra.
     */
    public static void openVideoPlay(Context context, String courseId) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(VideoPlayActivity.EXTRA_COURSE_ID, courseId);
        context.startActivity(intent);
    }

    public static void openJiBen(Context context) {
        Intent intent = new Intent(context, JiBenActivity.class);
        context.startActivity(intent);
    }

    public static void openMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

}
