/*
 * Checks the short-video screen opened by tapping a course on the Find tab. The tapped course
 * plays looping, swiping the list to the next page switches playback and releases the previous
 * player, and leaving the screen stops everything. Playback is observed through the process-wide
 * GSYVideoManager, by reading its playing URL and view, so each test resets it first. Tests that
 * drive the screen's lifecycle build the activity themselves from the intent the Find tab started
 * and keep its controller.
 */
package com.branolio.yuechat.video.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.branolio.yuechat.AppDriver;
import com.branolio.yuechat.MainActivity;
import com.branolio.yuechat.R;
import com.branolio.yuechat.ServerTest;
import com.branolio.yuechat.common.videoPlayer.MyListGSYVideoPlayer;
import com.branolio.yuechat.find.fragment.FindMenuFragmentTest;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest extends ServerTest {

    @Before
    public void forgetPlayers() {
        // The manager outlives a single test, so without this reset a player from an earlier test
        // could still count as playing.
        GSYVideoManager.resetForTest();
    }

    private static boolean playing(String videoName) {
        String url = GSYVideoManager.instance().getPlayingUrl();
        // Matching on the end of the URL makes the server's host and port irrelevant; a null URL
        // means nothing is playing.
        return url != null && url.endsWith("/static/video/" + videoName);
    }

    @Test
    public void playsTheTappedCourseLoopingSwitchesOnSwipeAndReleasesOnLeaving() {
        MainActivity main = FindMenuFragmentTest.openFindTab();
        FindMenuFragmentTest.tapCourse(main, "五分钟搞定凉拌黄瓜");
        // the controller (as AppDriver.next builds it) is kept to take the screen through leaving
        ActivityController<ShortVideoActivity> screen =
                Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        assertTrue(AppDriver.waitFor(() -> playing("course-2.mp4"), 5000));
        MyListGSYVideoPlayer first = (MyListGSYVideoPlayer) GSYVideoManager.instance().getPlayingView();
        assertEquals("五分钟搞定凉拌黄瓜", first.getTitle());
        assertTrue(first.isLooping());

        // swipe up to the next course
        RecyclerView pager = screen.get().findViewById(R.id.base_list);
        // Position 2 holds course-3, the page after the tapped course-2.
        pager.smoothScrollToPosition(2);
        // the scroll animates frame by frame: let the clock run until the pager settles on the page
        assertTrue(AppDriver.waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms so the scroll animation's
            // frames run; 10000 ms of polling allows many such steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return playing("course-3.mp4");
        }, 10000));
        MyListGSYVideoPlayer second = (MyListGSYVideoPlayer) GSYVideoManager.instance().getPlayingView();
        assertEquals("家常红烧鱼的诀窍", second.getTitle());
        // Swiping the first course away releases its player exactly once.
        assertEquals(1, first.getReleaseCount());

        // leaving pauses and releases the players
        screen.pause().stop().destroy();
        // After destroy, no view is left playing and the second player is back in its initial
        // state.
        assertNull(GSYVideoManager.instance().getPlayingView());
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, second.getCurrentState());
    }

    @Test
    public void aCourseOfALaterPageIsPlayedOnceItsPageArrives() {
        MainActivity main = FindMenuFragmentTest.openFindTab();
        FindMenuFragmentTest.loadSecondPage(main);
        // Row 12 only exists once the second page is loaded; scrolling to it lays the row out
        // before it is tapped.
        FindMenuFragmentTest.list(main).scrollToPosition(12);
        AppDriver.settle();
        FindMenuFragmentTest.tapCourse(main, "拉面入门：抻面技巧");
        AppDriver.next(main);
        assertTrue(AppDriver.waitFor(() -> playing("course-12.mp4"), 5000));
        assertEquals("拉面入门：抻面技巧", GSYVideoManager.instance().getPlayingView().getTitle());
    }

    @Test
    public void leavingWithinHalfASecondStartsNothingLater() {
        MainActivity main = FindMenuFragmentTest.openFindTab();
        FindMenuFragmentTest.tapCourse(main, "五分钟搞定凉拌黄瓜");
        ActivityController<ShortVideoActivity> screen =
                Robolectric.buildActivity(ShortVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(AppDriver.waitFor(() -> playing("course-2.mp4"), 5000));
        screen.pause();
        // 600 ms takes the clock past the half-second in the test's name, so a start still
        // scheduled from before the pause would have run by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(GSYVideoManager.instance().getPlayingView());
    }
}
