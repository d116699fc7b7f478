package com.evveren.android.mvp.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that owns its item list. Subclasses create holders and bind items; a
 * payload bind goes to bindItemWithPayloads, which returns false to fall back to a full bind.
 * An item click reaches the OnItemClickListener with a null parent.
 */
public abstract class BaseDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> items = new ArrayList<>();
    private AdapterView.OnItemClickListener onItemClickListener;

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItem(VH holder, T item, int position);

    protected boolean bindItemWithPayloads(VH holder, T item, List<Object> payloads, int position) {
        return false;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        setItems(newItems);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        bindItem(holder, items.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(null, v, pos, getItemId(pos));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || !bindItemWithPayloads(holder, items.get(position), payloads, position)) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
