package com.branolio.yuechat.common.media;

import android.content.Context;

import com.teldario.common.utils.LogUtils;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;

/**
 * Wraps PLMediaPlayer. Exceptions from the player are swallowed, so failures show up only as no
 * playback.
 */
public class AudioPlayer implements PLOnCompletionListener, PLOnErrorListener {
    /**
     * Written here but never read inside this class.
     */
    private int state = 0; // 0-stopped 1-playing
    private PLMediaPlayer player;
    private String url;

    public AudioPlayer(Context context) {
        player = new PLMediaPlayer(context);
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl(){
        return  url;
    }

    /**
     * Must run before togglePlayback, which sets this url again and prepares it. The player is
     * reset first, so a new url replaces the old one.
     */
    public void load(String url) {
        try {
            this.url = url;
            player.reset();
            player.setDataSource(this.url);

        } catch (Exception e) {
        }
    }

    /**
     * Stops if playing. Otherwise it loads the url again (so a stopped or finished track plays
     * from the start), prepares asynchronously and starts once preparation completes. Either way
     * state becomes 1.
     */
    public void togglePlayback() {
        try {
            if (player.isPlaying()) {
                player.stop();
            } else {
                load(url);
                player.setOnPreparedListener(new PLOnPreparedListener() {
                    @Override
                    public void onPrepared(int preparedTime) {
                        player.start();
                    }
                });
                player.prepareAsync();
            }
            state = 1;
        } catch (Exception e) {
        }
    }

    public void stop() {
        try {
            player.stop();
        } catch (Exception e) {
        }
    }

    /**
     * After this, load, togglePlayback and stop do nothing, because their exceptions are caught.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCompletion() {
        state = 0; //0-stopped
    }

    @Override
    public boolean onError(int errorCode) {
        state = 0; //0-stopped
        LogUtils.error("音频播放");
        return false;
    }
}
