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
     * Observes the wrapped adapter and re-raises each change on this adapter with unchanged
     * positions, so subclasses that insert extra rows must shift positions themselves.
     */
    public WrapperAdapter(RecyclerView.Adapter adapter){
        wrapped = adapter;
        // Wrap listener.
        wrapped.a(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void b(int positionStart, int itemCount) {
                WrapperAdapter.this.e(positionStart, itemCount);
            }

            @Override
            public void c(int positionStart, int itemCount) {
                WrapperAdapter.this.f(positionStart, itemCount);
            }

            @Override
            public void a(int positionStart, int itemCount) {
                WrapperAdapter.this.d(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Only the from and to positions are passed on; itemCount is not forwarded.
                WrapperAdapter.this.c(fromPosition, toPosition);
            }
        });
    }

    /**
     * Count, view type, creation and binding all defer to the wrapped adapter, so a subclass that
     * adds rows must override these together to keep positions consistent.
     */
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
    public void d(RecyclerView.ViewHolder holder) {
        wrapped.d(holder);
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
    public void c(RecyclerView.ViewHolder holder) {
        wrapped.c(holder);
    }

    /**
     * The observer is handed to the wrapped adapter rather than kept on this one.
     */
    @Override
    public void a(RecyclerView.AdapterDataObserver observer) {
        wrapped.a(observer);
    }

    @Override
    public void b(RecyclerView.ViewHolder holder) {
        wrapped.b(holder);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        wrapped.a(recyclerView);
    }

    @Override
    public void b(RecyclerView.AdapterDataObserver observer) {
        wrapped.b(observer);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        wrapped.b(recyclerView);
    }
}
