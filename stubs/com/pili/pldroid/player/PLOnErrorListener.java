// Stand-in for PLDroidPlayer (com.pili.pldroid.player), not served by Maven Central: an audio/video player is a device's renderer,
// errors are reported when no data source was set.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
