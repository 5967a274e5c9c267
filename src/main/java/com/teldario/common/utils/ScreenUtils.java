/*
 * Reads display metrics and the status bar height, and captures an Activity's screen to a file.
 * The size getters all query the default display through getDisplayMetrics on every call.
 * saveScreenshot copies the window's drawing cache from the content view's top edge down to the
 * screen height, then writes that bitmap as a PNG file.
 */
package com.teldario.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

public class ScreenUtils {

    /**
     * @return 屏幕密度
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.density;
    }

    /**
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.widthPixels;
    }

    /**
     * @return 屏幕宽度DP
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        // Pixels divided by density, e.g. 1080 px at density 3.0 gives 360 dp.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    /**
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        return dm.heightPixels;
    }

    /**
     * @return 屏幕高度DP
     */
    public static float getScreenHeightDp(Context context) {
        DisplayMetrics displayMetrics = getDisplayMetrics(context);
        return displayMetrics.heightPixels / displayMetrics.density;
    }

    /**
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Stays -1 when any reflection step or the resource lookup fails, so callers can tell a
        // failure from a real height.
        int result = -1;
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds an int resource id, read through toString and parseInt, then
            // resolved to pixels with this context's resources.
            int resourceId = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Returns nothing; a write failure is only printed by saveBitmap.
     */
    public static void saveScreenshot(Activity pActivity, String pPath) {
        Bitmap bmp = captureScreen(pActivity);
        saveBitmap(bmp, pPath);
    }

    private static Bitmap captureScreen(Activity pActivity) {
        View cv = pActivity.getWindow().getDecorView();
        // The cache has to be enabled and built before getDrawingCache is read below, and it is
        // destroyed only after the crop is made.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Rect rect = new Rect();
        cv.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        // The crop starts at the content view's top within the window, leaving out what lies above
        // it, and runs down to the screen height from the display metrics.
        int contentTop = pActivity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        int heightPixels = ScreenUtils.getScreenHeight(pActivity);
        int widthPixels = ScreenUtils.getScreenWidth(pActivity);
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache(), 0, contentTop, widthPixels, heightPixels - contentTop);
        cv.destroyDrawingCache();
        return bmp;
    }

    private static DisplayMetrics getDisplayMetrics(Context ctx) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // Fills a new DisplayMetrics from the default display of the context's WindowManager.
        wm.getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    private static void saveBitmap(Bitmap pBitmap, String pPath) {
        try (FileOutputStream fos = new FileOutputStream(pPath)) {
            // PNG is lossless, so the quality 90 is ignored. Errors are printed, not rethrown, and
            // the stream is closed either way.
            pBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);

            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
