// Stand-in for Advanced RecyclerView 0.11 (com.h6ah4i.android.widget.advrecyclerview), served
// only by JCenter; a small working drag-and-drop built on the support ItemTouchHelper.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.support.v7.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

public class WrapperAdapterUtils {
    private WrapperAdapterUtils() {
    }

    /** Unhooks a wrapper made by createWrappedAdapter from the adapter it wraps. */
    public static void releaseAll(RecyclerView.Adapter adapter) {
        if (adapter instanceof RecyclerViewDragDropManager.WrapperAdapter) {
            ((RecyclerViewDragDropManager.WrapperAdapter) adapter).release();
        }
    }
}
