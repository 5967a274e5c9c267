// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager, by Bakumon), not served by
// Maven Central: a listener whose callbacks do nothing, to override the ones needed.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public class DefaultOnStatusChildClickListener implements OnStatusChildClickListener {

    @Override
    public void onEmptyChildClick(View view) {
    }

    @Override
    public void onErrorChildClick(View view) {
    }
}
