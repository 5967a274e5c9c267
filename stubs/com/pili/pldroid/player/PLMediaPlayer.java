// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served by Maven Central: an audio/video player is a device's renderer,
// nothing is decoded. It records the data source and the play/stop/release calls, and calls onPrepared
// (on the main thread) after prepareAsync.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class PLMediaPlayer {

    public static final int ERROR_CODE_IO_ERROR = -3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean playing;
    private boolean prepared;
    private boolean released;
    private int startCount;
    private int stopCount;
    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnErrorListener onErrorListener;

    private static PLMediaPlayer lastCreated;

    public PLMediaPlayer(Context context) {
        this.context = context;
        lastCreated = this;
    }

    /** Stand-in: the player made last (for tests). */
    public static PLMediaPlayer getLastCreated() {
        return lastCreated;
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        checkReleased();
        this.dataSource = path;
        this.prepared = false;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void prepareAsync() throws IllegalStateException {
        checkReleased();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (dataSource == null) {
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_CODE_IO_ERROR);
                    }
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(0);
                }
            }
        });
    }

    public void start() throws IllegalStateException {
        checkReleased();
        startCount++;
        playing = true;
    }

    public void pause() throws IllegalStateException {
        checkReleased();
        playing = false;
    }

    public void stop() throws IllegalStateException {
        checkReleased();
        stopCount++;
        playing = false;
        prepared = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
    }

    private void checkReleased() {
        if (released) {
            throw new IllegalStateException("player released");
        }
    }

    // ---- stand-in records a test can read ----

    public String getDataSource() {
        return dataSource;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isReleased() {
        return released;
    }

    public int getStartCount() {
        return startCount;
    }

    public int getStopCount() {
        return stopCount;
    }
}
