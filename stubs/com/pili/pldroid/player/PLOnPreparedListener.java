// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served by Maven Central: an audio/video player is a device's renderer,
// so this only reports preparation.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {
    void onPrepared(int preparedTime);
}
