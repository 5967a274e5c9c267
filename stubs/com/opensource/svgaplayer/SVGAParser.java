// Stand-in for SVGAPlayer (com.opensource.svgaplayer), not served by Maven Central: an animation renderer,
// "parsing" checks that the asset exists and hands back an entity naming it (on the main thread); a missing
// asset is an error. Every request is recorded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SVGAParser {

    private static final List<String> requests = new ArrayList<>();

    private final Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.mContext = context == null ? null : context.getApplicationContext();
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        requests.add(name);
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

    /** 旧版本的名字 */
    @Deprecated
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    /** Stand-in: the asset names asked for so far. */
    public static List<String> getRequests() {
        return requests;
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
