// Stand-in for Advanced RecyclerView 0.11 (com.h6ah4i.android.widget.advrecyclerview), served
// only by JCenter; a small working drag-and-drop built on the support ItemTouchHelper. The positions an item may be dragged within.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
    private final int start;
    private final int end;

    public ItemDraggableRange(int start, int end) {
        if (start > end) throw new IllegalArgumentException("start > end");
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public boolean checkInRange(int position) {
        return position >= start && position <= end;
    }
}
