/*
 * Checks the video screen reached from the Find tab's first banner. The banner's course plays
 * looping as soon as its details arrive, the player's back button finishes the screen, and pausing
 * the screen stops playback for good. Each test resets the shared GSYVideoManager first, so only
 * this screen's player can be the playing view.
 */
package com.branolio.yuechat.video.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.find.fragment.FindMenuFragmentTest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest extends ServerTest {

    @Before
    public void forgetPlayers() {
        GSYVideoManager.resetForTest();
    }

    @Test
    public void playsTheBannersCourseWithoutWaitingAndBackCloses() {
        MainActivity main = FindMenuFragmentTest.openFindTab();
        FindMenuFragmentTest.tapFirstBanner(main);
        VideoPlayActivity play = (VideoPlayActivity) AppDriver.next(main);
        MyListGSYVideoPlayer player = play.findViewById(R.id.video_player);
        // the clock never passes the 500 ms of onResume: playing starts when the details arrive
        assertTrue(AppDriver.waitFor(() -> GSYVideoManager.instance().getPlayingView() == player, 5000));
        // The first banner's course is course-1.
        assertTrue(GSYVideoManager.instance().getPlayingUrl().endsWith("/static/video/course-1.mp4"));
        assertEquals("零基础学做蛋炒饭", player.getTitle());
        assertTrue(player.isLooping());

        // The player's own back button, not the system back key, puts the activity into finishing.
        player.getBackButton().performClick();
        assertTrue(play.isFinishing());
    }

    @Test
    public void leavingWithinHalfASecondStartsNothingLater() {
        MainActivity main = FindMenuFragmentTest.openFindTab();
        FindMenuFragmentTest.tapFirstBanner(main);
        ActivityController<VideoPlayActivity> screen =
                Robolectric.buildActivity(VideoPlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Waiting for any playing view shows that playback started before the pause below.
        assertTrue(AppDriver.waitFor(() -> GSYVideoManager.instance().getPlayingView() != null, 5000));
        screen.pause();
        // 600 ms takes the clock past the half-second delay, so a start scheduled before the pause
        // would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(GSYVideoManager.instance().getPlayingView());
    }
}
