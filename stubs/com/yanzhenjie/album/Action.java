// Stand-in for Album 2.1 (com.yanzhenjie.album), served only as an android.support build (not usable here):
// the callback a picker result (or its cancel) is handed to.
package com.yanzhenjie.album;

import androidx.annotation.NonNull;

public interface Action<T> {

    void onAction(@NonNull T result);
}
