// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: an animation renderer,
// "parsing" checks that the asset exists and hands back an entity naming it (on the main thread); a missing
// asset is an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;

public class SVGAParser {

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        boolean found = false;
        if (mContext != null) {
            try {
                InputStream in = mContext.getAssets().open(name);
                in.close();
                found = true;
            } catch (Exception e) {
                found = false;
            }
        }
        final boolean exists = found;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (exists) {
                    callback.onComplete(new SVGAVideoEntity(name));
                } else {
                    callback.onError();
                }
            }
        });
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
