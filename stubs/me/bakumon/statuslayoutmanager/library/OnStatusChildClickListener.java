// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager, by Bakumon), not served by
// Maven Central: the click callbacks of the empty and error views' "retry" child.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnStatusChildClickListener {

    /**
     * The click child of the empty view was clicked.
     */
    void onEmptyChildClick(View view);

    /**
     * The click child of the error view was clicked.
     */
    void onErrorChildClick(View view);
}
