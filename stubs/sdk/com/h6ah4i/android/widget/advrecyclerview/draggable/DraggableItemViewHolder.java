// Stand-in for Advanced RecyclerView 0.11 (com.h6ah4i.android.widget.advrecyclerview), served
// only by JCenter; a small working drag-and-drop built on the support ItemTouchHelper. Drag state of a row.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public interface DraggableItemViewHolder {
    int STATE_FLAG_DRAGGING = 1 << 0;
    int STATE_FLAG_IS_ACTIVE = 1 << 1;

    void setDragStateFlags(int flags);

    int getDragStateFlags();
}
