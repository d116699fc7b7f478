package com.evveren.android.widget.discretescrollview;

import android.support.v7.widget.RecyclerView;

/**
 * The axis a {@link DiscreteScrollView} scrolls along.
 */
public enum Orientation {
    HORIZONTAL(RecyclerView.HORIZONTAL), VERTICAL(RecyclerView.VERTICAL);

    final int recyclerOrientation;

    Orientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
