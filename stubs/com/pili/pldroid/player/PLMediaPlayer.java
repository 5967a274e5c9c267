// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served by Maven Central: an audio/video player is a device's renderer,
// nothing is decoded. It records the data source, whether it plays and whether it was released, and calls
// onPrepared (on the main thread) after prepareAsync. As the real player, it takes a data source only when idle
// (new or reset) and can't be prepared again once a track has played to its end, until reset.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class PLMediaPlayer {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private boolean released;
    private boolean completed;
    private PLOnPreparedListener onPreparedListener;

    private static PLMediaPlayer lastCreated;

    public PLMediaPlayer(Context context) {
        lastCreated = this;
    }

    /** Stand-in: the player made last (for tests). */
    public static PLMediaPlayer getLastCreated() {
        return lastCreated;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        checkReleased();
        if (dataSource != null) {
            throw new IllegalStateException("data source set when not idle");
        }
        this.dataSource = path;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void prepareAsync() throws IllegalStateException {
        checkReleased();
        if (completed) {
            throw new IllegalStateException("prepare after playback completed");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || dataSource == null) {
                    return;
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(0);
                }
            }
        });
    }

    public void start() throws IllegalStateException {
        checkReleased();
        playing = true;
    }

    public void stop() throws IllegalStateException {
        checkReleased();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void reset() {
        checkReleased();
        dataSource = null;
        playing = false;
        completed = false;
    }

    public void release() {
        released = true;
        playing = false;
    }

    private void checkReleased() {
        if (released) {
            throw new IllegalStateException("player released");
        }
    }

    // ---- stand-in records a test can read ----

    /** Stand-in: the track plays to its end (for tests). */
    public void completeForTest() {
        playing = false;
        completed = true;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isReleased() {
        return released;
    }
}
