package com.evveren.android.widget.recycleview;

import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager whose canScrollVertically() result is additionally gated by the scrollEnabled flag.
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled;

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Always false while scrollEnabled is false, whatever the superclass returns.
        return scrollEnabled && super.canScrollVertically();
    }

    protected CustomGridLayoutManager() {
        super(null, 0);
    }

}
