package com.evveren.android.mvp.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list given at construction; subclasses create holders and bind
 * one item per row.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mData;
    protected Context context;

    public BaseListAdapter(List<T> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    protected abstract void bindItem(VH holder, T item, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindItem(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
