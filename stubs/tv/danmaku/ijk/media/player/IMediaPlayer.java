// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), not served by Maven Central:
// only the type GSYVideoPlayer hands to IPlayerInitSuccessListener; nothing is decoded.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    /** The address the player was set up with. */
    String getDataSource();

    boolean isLooping();
}
