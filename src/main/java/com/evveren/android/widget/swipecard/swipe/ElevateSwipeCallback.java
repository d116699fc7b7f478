/*
 * Lifts a card above its siblings while it is being dragged, then restores it. On the first active
 * frame, the view's current elevation is saved in a view tag and replaced by one more than the
 * highest elevation among the other RecyclerView children. Later frames see the tag and leave the
 * elevation alone. clearView puts the saved elevation back, empties the tag and then resets
 * translation through the base class.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveren.android.R;

class ElevateSwipeCallback extends BaseSwipeCallback {
    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (isCurrentlyActive) {
            Object originalElevation = viewHolder.getTag(R.id.item_touch_helper_previous_elevation);
            // The tag also works as a once-per-drag flag: with every card at elevation 1, the
            // dragged one becomes 2 and stays there until clearView.
            if (originalElevation == null) {
                originalElevation = ViewCompat.getElevation(viewHolder);
                float newElevation = 1f + findMaxElevation(recyclerView, viewHolder);
                ViewCompat.setElevation(viewHolder, newElevation);
                viewHolder.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }

        super.onDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    private float findMaxElevation(RecyclerView recyclerView, View itemView) {
        final int childCount = recyclerView.getChildCount();
        float max = 0;
        for (int i = 0; i < childCount; i++) {
            final View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            final float elevation = ViewCompat.getElevation(child);
            if (elevation > max) {
                max = elevation;
            }
        }
        return max;
    }

    @Override
    public void clearView(View view) {
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            ViewCompat.setElevation(view, (Float) tag);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        super.clearView(view);
    }
}
