// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer.listener), not served by Maven Central:
// the callbacks the app's code overrides, in GSY's order, plus the end/error ones the stand-in player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    /** The player starts preparing the url. */
    void onStartPrepared(String url, Object... objects);

    /** The url is prepared and playing starts. */
    void onPrepared(String url, Object... objects);

    /** The start button was tapped while nothing was playing. */
    void onClickStartIcon(String url, Object... objects);

    /** Playing came to its end (not called while looping). */
    void onAutoComplete(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
