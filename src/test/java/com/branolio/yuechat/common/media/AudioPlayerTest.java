/*
 * Drives AudioPlayer and checks the PLMediaPlayer it creates. The tests cover four things:
 * togglePlayback starting and then stopping the sound, a second load replacing the source, a
 * finished track playing again, and release releasing the player.
 */
package com.branolio.yuechat.common.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.branolio.yuechat.AppDriver;
import com.pili.pldroid.player.PLMediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void toggleStartsTheLoadedSoundThenStopsIt() {
        AudioPlayer audio = new AudioPlayer(RuntimeEnvironment.getApplication());
        // Read right after the constructor, so it is the player this AudioPlayer made.
        PLMediaPlayer player = PLMediaPlayer.getLastCreated();
        audio.load("http://127.0.0.1/voice/1.m4a");
        audio.togglePlayback();
        // Starting may not be immediate, so the test polls for up to 5 s.
        assertTrue(AppDriver.waitFor(player::isPlaying, 5000));
        assertEquals("http://127.0.0.1/voice/1.m4a", player.getDataSource());
        audio.togglePlayback();
        // Stopping is checked at once, with no wait.
        assertFalse(player.isPlaying());
        audio.release();
        assertTrue(player.isReleased());
    }

    @Test
    public void aNewLoadAndAFinishedTrackPlayAgain() {
        AudioPlayer audio = new AudioPlayer(RuntimeEnvironment.getApplication());
        PLMediaPlayer player = PLMediaPlayer.getLastCreated();
        audio.load("http://127.0.0.1/voice/1.m4a");
        // Loaded before any playback, replacing the first URL.
        audio.load("http://127.0.0.1/voice/2.m4a");
        audio.togglePlayback();
        assertTrue(AppDriver.waitFor(player::isPlaying, 5000));
        assertEquals("http://127.0.0.1/voice/2.m4a", player.getDataSource());
        // Ends the track; the next toggle must start it again instead of acting as a stop.
        player.completeForTest();
        audio.togglePlayback();
        assertTrue(AppDriver.waitFor(player::isPlaying, 5000));
    }
}
