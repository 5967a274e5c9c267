// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served by Maven Central: an audio/video player is a device's renderer,
// playing never ends by itself in the stand-in.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {
    void onCompletion();
}
