/*
 * Forwards each adapter callback unchanged to a wrapped adapter, and mirrors that adapter's change
 * notifications onto itself. Notifications are shifted by getPositionOffset, which subclasses
 * override to reserve leading rows. Observers, such as the RecyclerView's own, stay registered on
 * this wrapper, so they see shifted positions rather than the wrapped adapter's raw ones.
 * Position-taking methods here pass positions through as given, and subclasses translate them
 * before calling up.
 */
package com.evveren.android.widget.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.slf4j.LoggerFactory;

/**
 * 一些加入头布局和底布局的底盘
 */
public class WrapperAdapter extends RecyclerView.Adapter {

    static org.slf4j.Logger LOG = LoggerFactory.getLogger(WrapperAdapter.class);

    /**
     * Wrapped adapter.
     */
    protected final RecyclerView.Adapter wrapped;

    /**
     * Observes the wrapped adapter and re-raises each change on this adapter, its positions shifted
     * by {@link #getPositionOffset()}.
     */
    public WrapperAdapter(RecyclerView.Adapter adapter){
        // The observer is registered once at construction and never removed, and a null adapter
        // fails here with a NullPointerException.
        wrapped = adapter;
        // Wrap listener.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // The offset is read when each notification arrives, not when the observer is
                // registered. Example: with offset 1, an insert at wrapped position 3 is reported
                // at row 4.
                WrapperAdapter.this.notifyItemRangeInserted(getPositionOffset() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                WrapperAdapter.this.notifyItemRangeRemoved(getPositionOffset() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                WrapperAdapter.this.notifyItemRangeChanged(getPositionOffset() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                WrapperAdapter.this.notifyItemMoved(getPositionOffset() + fromPosition, getPositionOffset() + toPosition);
            }
        });
    }

    /**
     * Rows this adapter shows ahead of the wrapped adapter's first row.
     */
    protected int getPositionOffset() {
        // Zero means wrapped and wrapper positions coincide.
        return 0;
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrapped.onViewRecycled(holder);
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrapped.onBindViewHolder(holder, position);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    /**
     * The observer is kept on this adapter, which re-raises the wrapped adapter's changes.
     */
    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Kept on this adapter and not passed to the wrapped one, so observers receive the
        // offset-adjusted notifications raised above.
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }
}
