/*
 * Adds a 5 dp right gap to every grid item, converted to pixels on each offset call.
 */
package com.teldario.common.dialog.sign;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldario.common.utils.DensityUtils;

import java.util.Objects;

public class SignItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;

    public SignItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildLayoutPosition(view);
        // requireNonNull throws if the context given at construction was null; left, top and
        // bottom stay at zero as set by super.
        outRect.right = DensityUtils.dpToPx(Objects.requireNonNull(context), 5.0F);

    }
}
