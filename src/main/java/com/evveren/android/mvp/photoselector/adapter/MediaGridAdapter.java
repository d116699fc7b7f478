/*
 * Shows media items in a grid and lets the user toggle each one in and out of a shared
 * SelectionManager. Every cell is a MediaGrid view that reports taps back to this adapter. A tap
 * removes a selected item, or adds an unselected one if the manager allows it. The adapter then
 * redraws all cells and tells the optional listener. Each cell's check state comes from the
 * manager at bind time, so once the limit is reached, unselected cells are disabled. Cell size is
 * computed once from the grid's span count and then cached.
 */
package com.evveren.android.mvp.photoselector.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.SelectionConfig;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.model.SelectionManager;
import com.evveren.android.mvp.photoselector.model.SelectionResult;
import com.evveren.android.mvp.photoselector.view.MediaGrid;

import java.util.ArrayList;
import java.util.List;

public class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MediaGrid.OnMediaGridClickListener {

    /**
     * Holds which items are selected; this adapter only queries and updates it.
     */
    private final SelectionManager selectionManager;
    /**
     * Used only to read the span count, so its layout manager must be a GridLayoutManager or the
     * cast in getItemSize throws.
     */
    private RecyclerView recyclerView;

    private OnSelectionChangedListener listener;

    private List<MediaItem> items = new ArrayList<>();
    private int itemSize;
    private SelectionConfig photoSelector;

    public MediaGridAdapter(SelectionManager selectionManager, RecyclerView recyclerView) {
        photoSelector = SelectionConfig.getInstance();
        this.selectionManager = selectionManager;
        this.recyclerView = recyclerView;
    }

    /**
     * A full redraw is needed because reaching or leaving the selection limit changes the enabled
     * state of every cell, not just the tapped one.
     */
    private void notifySelectionChanged() {
        notifyDataSetChanged();
        if(listener != null) {
            listener.onSelectionChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe because setItems may store a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false);
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        MediaItem item = items.get(position);
        // The cell size is the cached grid size, and the holder is passed along with it.
        mediaHolder.mediaGrid.setThumbnailInfo(new MediaGrid.ThumbnailInfo(getItemSize(mediaHolder.mediaGrid.getContext()), null, holder));
        mediaHolder.mediaGrid.setMedia(item);
        // The adapter itself receives cell taps, which land in onItemClick.
        mediaHolder.mediaGrid.setOnMediaGridClickListener(this);
        bindCheckState(item, mediaHolder.mediaGrid);
    }

    // Splits the screen width into equal columns, minus the spacing between them.
    private int getItemSize(Context context) {
        // Zero means not yet computed. After the first call the value is kept, so later width or
        // span changes are not picked up. Example: 1080 px wide, 4 spans and 4 px spacing give 4 *
        // 3 = 12, then (1080 - 12) / 4 = 267; the compound multiply by cropRatio stores the result
        // back as an int.
        if (itemSize == 0) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int spacing = context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing) * (spanCount - 1);
            itemSize = (context.getResources().getDisplayMetrics().widthPixels - spacing) / spanCount;
            itemSize *= photoSelector.cropRatio;
        }
        return itemSize;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void bindCheckState(MediaItem item, MediaGrid grid) {
        // Selection is checked before the limit so that selected items stay enabled at the limit
        // and can still be unchecked. Only unselected items are disabled once the limit is
        // reached.
        if (selectionManager.isSelected(item)) {
            grid.setCheckEnabled(true);
            grid.setChecked(true);
        } else if (selectionManager.maxSelectableReached()) {
            grid.setCheckEnabled(false);
            grid.setChecked(false);
        } else {
            grid.setCheckEnabled(true);
            grid.setChecked(false);
        }

    }

    @Override
    public void onItemClick(View view, MediaItem item, RecyclerView.ViewHolder holder) {
        // Deselecting needs no check; adding must first pass canSelect.
        if (selectionManager.isSelected(item)) {
            selectionManager.remove(item);
            notifySelectionChanged();
        } else if(canSelect(holder.itemView.getContext(), item)) {
            selectionManager.add(item);
            notifySelectionChanged();
        }
    }

    private boolean canSelect(Context context, MediaItem item) {
        // A null result means the item may be added. Any result, null included, is passed to
        // showMessage before returning.
        SelectionResult result = selectionManager.checkSelectable(item);
        SelectionResult.showMessage(context, result);
        return result == null;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    // View holder for media items.
    private static class MediaViewHolder extends RecyclerView.ViewHolder {

        private MediaGrid mediaGrid;

        MediaViewHolder(View itemView) {
            super(itemView);
            // The root view of item_media_grid must be a MediaGrid, or this cast throws.
            mediaGrid = (MediaGrid) itemView;
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
