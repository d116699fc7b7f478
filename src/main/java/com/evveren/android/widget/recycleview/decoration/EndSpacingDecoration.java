/*
 * Adds right-hand spacing only to the adapter's last item, as the end padding of a horizontal
 * list. The spacing is given to the constructor and converted by DensityUtils.dpToPx when offsets
 * are computed.
 */
package com.evveren.android.widget.recycleview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.util.DensityUtils;

public class EndSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EndSpacingDecoration(int spacing){
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() != null
                && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.right = DensityUtils.dpToPx((float) spacing);
        }
    }
}
