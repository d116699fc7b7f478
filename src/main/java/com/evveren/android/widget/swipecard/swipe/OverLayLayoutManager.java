/*
 * Stacks the adapter's first few items as centred, overlapping cards and reports each finished
 * layout pass. Every layout scraps the attached views, then adds at most SwipeConfig.visibleCount
 * items, measures each one and centres it in the RecyclerView. Every card except the top one is
 * pushed down by SwipeConfig.translateOffset. A listener set through setListener is called from
 * onLayoutCompleted after the pass.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.LoggerFactory;

public class OverLayLayoutManager extends RecyclerView.LayoutManager {

    private OnLayoutFinishedListener listener;

    public OverLayLayoutManager() {
        LoggerFactory.getLogger(OverLayLayoutManager.class);
    }

    public void setListener(OnLayoutFinishedListener listener) {
        this.listener = listener;
    }
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Wrap-content parameters leave the card's size to its own measurement, and the centring
        // below relies on that size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        final int itemCount = getItemCount();
        if (itemCount < 1) {
            return;
        }
        int visibleCount;
        // Caps the stack: 5 items with visibleCount 3 lay out positions 2, 1 and 0 only.
        if (itemCount > SwipeConfig.visibleCount) {
            visibleCount = SwipeConfig.visibleCount;
        } else {
            visibleCount = itemCount;
        }
        // lay out from the last visible card so the top card ends up above the others
        for (int position = visibleCount - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            // Equal elevations leave stacking to the order in which views are added; before
            // Lollipop the CardView shadow is removed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.setElevation(1.0f);
            } else {
                if (view instanceof CardView) {
                    ((CardView) view).setCardElevation(0);
                }
            }
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Centring example: a 1080 px wide parent and a 1000 px card give left 40 and right
            // 1040; the height is handled the same way.
            int width = getWidth() - getDecoratedMeasuredWidth(view);
            int height = getHeight() - getDecoratedMeasuredHeight(view);
            int left = width / 2;
            int top = height / 2;
            int right = left + getDecoratedMeasuredWidth(view);
            int bottom = top + getDecoratedMeasuredHeight(view);

            layoutDecoratedWithMargins(view, left, top, right, bottom);

            if (position > 0) {
                // Every card below the top one gets the same offset, so positions 1 and 2 are
                // shifted by the same amount.
                view.setTranslationY(SwipeConfig.translateOffset);
            } else {
                //the top card
                view.setTranslationY(0);
            }
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (listener != null) {
            listener.onLayoutFinished();
        }
    }

    public interface OnLayoutFinishedListener {
        void onLayoutFinished();
    }

}
