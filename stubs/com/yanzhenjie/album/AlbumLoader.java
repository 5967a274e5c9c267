// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// loads album thumbnails into ImageViews (the app gives a Glide one).
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
