package com.branolio.yuechat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.branolio.standin.StandInServer;
import com.branolio.yuechat.splash.controller.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app at its launcher as a user opens it (see README): prints what each screen shows and
 * saves a picture of it. -Dstart.taps=id1,id2 taps those views in turn, following the screens they open;
 * -Dstart.grant=true grants the storage permission first. Without -Dapi.base.url the stand-in server
 * is started in-process on a free port and the app is pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (System.getProperty("api.base.url") == null) {
            server = StandInServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
            System.setProperty("oss.endpoint", server.ossEndpoint());
        }
        System.out.println("server: " + System.getProperty("api.base.url"));
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.grant")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppDriver.settle();
        int step = 0;
        activity = follow(activity);
        show(activity, step);
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            View view = AppDriver.find(activity, tap.trim());
            // A tap on a view with no click handling of its own lands on the nearest one around it,
            // as a finger's does (a list item's picture opens the item).
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            System.out.println(">> tap " + tap + (view == null ? " (not on screen)" : ""));
            if (view != null) {
                view.performClick();
                AppDriver.settle();
            }
            activity = follow(activity);
            show(activity, ++step);
        }
    }

    private static Activity follow(Activity activity) {
        Activity next;
        while ((next = AppDriver.next(activity)) != null) {
            activity = next;
        }
        AppDriver.waitFor(() -> false, 1500);
        return activity;
    }

    private static void show(Activity activity, int step) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen " + step + ": " + activity.getClass().getSimpleName());
        System.out.print(AppDriver.text(decor));
        System.out.println("picture: " + AppDriver.screenshot(decor, "start-" + step).getAbsolutePath());
        Dialog dialog = AppDriver.dialog();
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("== dialog on top: " + dialog.getClass().getSimpleName());
            System.out.print(AppDriver.text(dialogDecor));
            System.out.println("picture: " + AppDriver.screenshot(dialogDecor, "start-" + step + "-dialog").getAbsolutePath());
        }
    }
}
