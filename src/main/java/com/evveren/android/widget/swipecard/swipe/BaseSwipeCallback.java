/*
 * Draws a swiped card by moving its view with translation. The drag offsets become the view's X
 * and Y translation on each frame, and clearing the view sets both back to zero. The selected and
 * over-draw hooks do nothing.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class BaseSwipeCallback implements android.support.v7.widget.helper.ItemTouchUIUtil {
    @Override
    public void clearView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    @Override
    public void onSelected(View view) {

    }

    @Override
    public void onDraw(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        viewHolder.setTranslationX(dX);
        viewHolder.setTranslationY(dY);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
    }
}
