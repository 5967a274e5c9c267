// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// the global album settings. No gallery screen shows thumbnails, so the image loader is not kept.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        public Builder setAlbumLoader(AlbumLoader loader) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig();
        }
    }
}
