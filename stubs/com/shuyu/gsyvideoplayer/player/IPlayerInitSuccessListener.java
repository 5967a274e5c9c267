// Stand-in for GSYVideoPlayer's IPlayerInitSuccessListener (com.shuyu.gsyvideoplayer.player), not served by Maven Central.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {

    /** Called when the (stand-in) player for a new play request has been created. */
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
