/*
 * Shows the current selection from a SelectionManager as a row of small thumbnails and reports
 * taps on them. The list is taken from selectionManager.asList() at construction and again in
 * reloadItems. Callers must call reloadItems after the selection changes, or the row shows stale
 * items. This adapter is the one click handler for every row view. It finds the tapped item
 * through the view tag that binding sets.
 */
package com.evveren.android.mvp.photoselector.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.SelectionConfig;
import com.evveren.android.mvp.photoselector.engine.ImageEngine;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.model.SelectionManager;

import java.util.List;

/**
 * 选择后的图片
 */

public class SelectedPicsAdapter extends RecyclerView.Adapter<SelectedPicsAdapter.SelectedViewHolder>
        implements View.OnClickListener {

    private SelectionConfig photoSelector;
    private final SelectionManager selectionManager;
    private OnItemClickListener itemClickListener;
    private Context context;

    private RecyclerView recyclerView;
    private int iconSize;
    /**
     * A snapshot from the manager that is refreshed only by reloadItems.
     */
    private List<MediaItem> items;


    public SelectedPicsAdapter(Context context, SelectionManager selectionManager, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.selectionManager = selectionManager;
        photoSelector = SelectionConfig.getInstance();
        items = selectionManager.asList();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void reloadItems() {
        items = selectionManager.asList();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored when no listener is set or when the view carries no MediaItem tag, as
        // before its first bind.
        if(itemClickListener != null && v.getTag() != null && v.getTag() instanceof MediaItem) {
            MediaItem item = (MediaItem) v.getTag();
            itemClickListener.onItemClick(item);
        }
    }

    @Override
    public void onBindViewHolder(SelectedViewHolder holder, int position) {
        MediaItem item = items.get(position);
        ImageEngine imageEngine = SelectionConfig.getInstance().imageEngine;
        // Thumbnails come from each item's source at the cached icon size.
        imageEngine.loadThumbnail(context, getIconSize(context), R.color.image_placeholder_grey, holder.mIvUploadSelectedItem, item.getSource());
        // The tag must be set here because onClick recovers the item only from the view. A
        // recycled view is tagged again on each bind.
        holder.itemView.setTag(item);
    }

    @Override
    public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_pic, parent, false);
        // The click handler is attached once per view at creation rather than on every bind,
        // because the item is read from the tag at tap time.
        v.setOnClickListener(this);
        return new SelectedViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private int getIconSize(Context context) {
        // Computed once and then cached. Example: a 1080 px wide screen gives 1080 / 10 = 108,
        // which is then multiplied by cropRatio and stored back as an int.
        if (iconSize == 0) {
            recyclerView.getLayoutManager();
            iconSize = (context.getResources().getDisplayMetrics().widthPixels) / 10;
            iconSize *= photoSelector.cropRatio;
        }
        return iconSize;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvUploadSelectedItem;

        SelectedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MediaItem item);
    }
}
