// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: an animation renderer,
// a plain ImageView that records the entity it is given; it draws no frame.
package com.opensource.svgaplayer;

import android.content.Context;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;

    public SVGAImageView(Context context) {
        super(context);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void stepToFrame(int frame, boolean andPlay) {
    }

    // ---- stand-in records a test can read ----

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }
}
