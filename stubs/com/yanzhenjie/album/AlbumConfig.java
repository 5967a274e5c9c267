// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// the global album settings (the image loader).
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private final AlbumLoader mLoader;

    private AlbumConfig(Builder builder) {
        this.mLoader = builder.mLoader;
    }

    public AlbumLoader getAlbumLoader() {
        return mLoader;
    }

    public static final class Builder {

        private final Context mContext;
        private AlbumLoader mLoader;

        private Builder(Context context) {
            this.mContext = context;
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            this.mLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
