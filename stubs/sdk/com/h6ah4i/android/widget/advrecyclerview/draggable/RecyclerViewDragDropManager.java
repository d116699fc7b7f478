// Stand-in for Advanced RecyclerView 0.11 (com.h6ah4i.android.widget.advrecyclerview), served
// only by JCenter; a small working drag-and-drop built on the support ItemTouchHelper. A drag starts
// when a touch that the adapter's onCheckCanStartDrag accepts moves past the touch slop; the row then
// moves up and down within onGetItemDraggableRange (and, once setCheckCanDropEnabled(true), only
// where onCheckCanDrop allows), and the adapter hears onMoveItem / onItemDragStarted /
// onItemDragFinished. The shadow drawable is kept but not drawn.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.graphics.drawable.NinePatchDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerViewDragDropManager {

    private boolean checkCanDrop;
    private NinePatchDrawable shadowDrawable;

    private WrapperAdapter wrapper;
    private RecyclerView recyclerView;
    private ItemTouchHelper touchHelper;

    private float downX;
    private float downY;
    private RecyclerView.ViewHolder candidate;
    private RecyclerView.ViewHolder dragging;
    private int dragFrom = RecyclerView.NO_POSITION;

    /** With true, DraggableItemAdapter.onCheckCanDrop is asked before each move. */
    public void setCheckCanDropEnabled(boolean enabled) {
        checkCanDrop = enabled;
    }

    public void setDraggingItemShadowDrawable(NinePatchDrawable drawable) {
        shadowDrawable = drawable;
    }

    @SuppressWarnings("unchecked")
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        if (!(adapter instanceof DraggableItemAdapter)) {
            throw new IllegalArgumentException("adapter must implement DraggableItemAdapter");
        }
        if (wrapper != null) throw new IllegalStateException("already wrapped");
        wrapper = new WrapperAdapter(adapter);
        return wrapper;
    }

    public void attachRecyclerView(RecyclerView rv) {
        if (wrapper == null) throw new IllegalStateException("createWrappedAdapter first");
        recyclerView = rv;
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
        rv.addOnItemTouchListener(touchListener);
    }

    public boolean isDragging() {
        return dragging != null;
    }

    /** Ends a drag in progress, as if the finger were lifted. */
    public void cancelDrag() {
        if (dragging == null || recyclerView == null) return;
        long now = SystemClock.uptimeMillis();
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        recyclerView.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
            touchHelper.attachToRecyclerView(null);
        }
        recyclerView = null;
        touchHelper = null;
        wrapper = null;
        candidate = null;
        dragging = null;
    }

    @SuppressWarnings("unchecked")
    private DraggableItemAdapter<RecyclerView.ViewHolder> draggable() {
        return wrapper == null ? null : (DraggableItemAdapter<RecyclerView.ViewHolder>) wrapper.inner;
    }

    private boolean canStartDrag(RecyclerView.ViewHolder holder) {
        DraggableItemAdapter<RecyclerView.ViewHolder> adapter = draggable();
        int position = holder.getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) return false;
        View item = holder.itemView;
        int x = (int) (downX - item.getLeft() + 0.5f);
        int y = (int) (downY - item.getTop() + 0.5f);
        return adapter.onCheckCanStartDrag(holder, position, x, y);
    }

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(downX, downY);
                    candidate = child == null ? null : rv.getChildViewHolder(child);
                    if (candidate != null && !canStartDrag(candidate)) candidate = null;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                    if (candidate != null && Math.hypot(e.getX() - downX, e.getY() - downY) > slop) {
                        startDrag();
                    }
                    break;
                default:
                    candidate = null;
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    };

    private void startDrag() {
        RecyclerView.ViewHolder holder = candidate;
        candidate = null;
        if (holder != null && touchHelper != null) touchHelper.startDrag(holder);
    }

    private final ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
            boolean can = holder == dragging || holder == candidate || canStartDrag(holder);
            return makeMovementFlags(can ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
            DraggableItemAdapter<RecyclerView.ViewHolder> adapter = draggable();
            int from = holder.getAdapterPosition();
            int to = target.getAdapterPosition();
            if (adapter == null || from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
            ItemDraggableRange range = adapter.onGetItemDraggableRange(holder, from);
            if (range != null && !range.checkInRange(to)) return false;
            if (checkCanDrop && !adapter.onCheckCanDrop(from, to)) return false;
            adapter.onMoveItem(from, to);
            wrapper.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                dragging = holder;
                dragFrom = holder.getAdapterPosition();
                setFlags(holder, DraggableItemViewHolder.STATE_FLAG_DRAGGING | DraggableItemViewHolder.STATE_FLAG_IS_ACTIVE);
                DraggableItemAdapter<RecyclerView.ViewHolder> adapter = draggable();
                if (adapter != null) adapter.onItemDragStarted(dragFrom);
            }
        }

        @Override
        public void clearView(RecyclerView rv, RecyclerView.ViewHolder holder) {
            super.clearView(rv, holder);
            if (holder != dragging) return;
            dragging = null;
            setFlags(holder, 0);
            DraggableItemAdapter<RecyclerView.ViewHolder> adapter = draggable();
            int to = holder.getAdapterPosition();
            if (adapter != null) adapter.onItemDragFinished(dragFrom, to == RecyclerView.NO_POSITION ? dragFrom : to, true);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        }
    };

    private static void setFlags(RecyclerView.ViewHolder holder, int flags) {
        if (holder instanceof DraggableItemViewHolder) ((DraggableItemViewHolder) holder).setDragStateFlags(flags);
    }

    /** Shows the wrapped adapter's rows and passes its change notices on. */
    public static class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private RecyclerView.Adapter<RecyclerView.ViewHolder> inner;

        private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) notifyItemMoved(fromPosition + i, toPosition + i);
            }
        };

        @SuppressWarnings("unchecked")
        WrapperAdapter(RecyclerView.Adapter adapter) {
            inner = adapter;
            setHasStableIds(adapter.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        public void release() {
            if (inner != null) inner.unregisterAdapterDataObserver(observer);
            inner = null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            inner.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            inner.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            if (inner != null) inner.onViewRecycled(holder);
        }
    }
}
