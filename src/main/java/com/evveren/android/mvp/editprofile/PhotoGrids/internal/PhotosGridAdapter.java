/*
 * Adapter for a fixed grid of six cells. The first photos.size() positions show photos, and the
 * remaining positions show an add cell. Photos also listed in pendingPhotos are drawn with a
 * progress bar and a white mask and have no delete button. The photo list is handed out by
 * reference, so the layout and the touch callback change it directly and then send notifications
 * themselves. Delete taps and edits to the pending list rebind cells here, and delete taps report
 * back through photoLayout.
 */
package com.evveren.android.mvp.editprofile.PhotoGrids.internal;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.util.imageapi.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

public class PhotosGridAdapter extends RecyclerView.Adapter<PhotosGridAdapter.ItemViewHolder> {

    private DragAblePhotoLayout photoLayout;
    private final List<MediaItem> photos = new ArrayList<>();
    private final List<MediaItem> pendingPhotos = new ArrayList<>();
    OnAddClickListener addClickListener;

    // 0: empty "add" cell, 1: photo cell
    @Override
    public int getItemViewType(int i) {
        // Position i is a photo cell only while i < photos.size(). For example, with 2 photos,
        // positions 0 and 1 are type 1 and positions 2 to 5 are type 0.
        if (photos == null || i + 1 > photos.size()) {
            return 0;
        }
        return 1;
    }

    /**
     * Returns the live list, not a copy; anyone who changes it must notify the adapter.
     */
    public List<MediaItem> getPhotos() {
        return photos;
    }

    public boolean hasPendingPhotos() {
        return !pendingPhotos.isEmpty();
    }

    public void setPhotoLayout(DragAblePhotoLayout photoLayout) {
        this.photoLayout = photoLayout;
    }

    public void setAddClickListener(OnAddClickListener listener) {
        this.addClickListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an add cell has mAdd visible, so taps on photo cells are ignored
                        // here. gridSize is the number of free slots, for example 6 - 2 = 4.
                        if (addClickListener != null && holder.mAdd.getVisibility() == View.VISIBLE) {
                            int gridSize = 6 - photos.size();
                            addClickListener.onAddClick(gridSize);
                        }
                    }
                });

        holder.mDelete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null &&
                                v.getTag() instanceof MediaItem) {
                            // The tag is the MediaItem set in onBindViewHolder for non-pending
                            // photos. A pending photo's delete button is hidden and its tag is
                            // never set from that cell.
                            int position = photos.indexOf(v.getTag());
                            if (position != -1) {
                                photos.remove(v.getTag());
                                notifyItemRemoved(position);
                                // Rebinds from the removed position onward, so the following cells
                                // get new numbers and types.
                                notifyItemRangeChanged(position, 6);

                                // With one photo left, position 0 is passed to notifyItemChanged so the lone photo
                                // can be rebound without its delete icon.
                                if (photos.size() == 1) {
                                    notifyItemChanged(0);
                                }
                                photoLayout.notifyPhotosChanged();

                            }
                        }
                    }
                });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Cell numbers run from 1 to 6 and follow the position, not the photo.
        holder.mCount.setText(String.valueOf(position + 1));
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                final MediaItem item = photos.get(position);
                String uri = "";
                // Prefers displayUri, falls back to sourceUri, and otherwise passes an empty
                // string.
                if (item.displayUri != null) {
                    uri = item.displayUri.toString();
                } else if (item.sourceUri != null) {
                    uri = item.sourceUri.toString();
                }

                ImageLoaderManager.getInstance().load(holder.mPhoto, uri);
                holder.mAdd.setVisibility(View.INVISIBLE);
                if (pendingPhotos.contains(item)) {
                    holder.mDelete.setVisibility(View.GONE);
                    holder.mAdd.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.VISIBLE);
                    holder.mMask.setBackgroundResource(R.color.transparent_white_level_3);
                    holder.mMask.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the delete icon's space but hides it, so the last remaining
                    // photo cannot be deleted.
                    if (photos.size() == 1 && position == 0) {
                        holder.mDelete.setVisibility(View.INVISIBLE);
                    } else {
                        holder.mDelete.setVisibility(View.VISIBLE);
                    }
                    holder.mDelete.setTag(item);
                    holder.mAdd.setVisibility(View.GONE);
                    holder.mProgress.setVisibility(View.GONE);
                    holder.mMask.setVisibility(View.GONE);
                }
                break;

            case 0:
                ImageLoaderManager.getInstance().load(holder.mPhoto, "");
                holder.mAdd.setVisibility(View.VISIBLE);
                holder.mDelete.setVisibility(View.INVISIBLE);
                holder.mProgress.setVisibility(View.GONE);
                holder.mMask.setVisibility(View.GONE);
                break;

        }

    }

    public void addPendingPhotos(List<MediaItem> pendingPhotos) {
        // Duplicates are kept; a photo counts as pending while any copy remains.
        this.pendingPhotos.addAll(pendingPhotos);
        notifyDataSetChanged();
    }

    public void removePendingPhoto(MediaItem pendingPhoto) {
        if (pendingPhoto == null) {
            pendingPhotos.clear();
            notifyDataSetChanged();
            return;
        }
        // A photo not in the photo list has no cell to rebind, so it stays pending.
        if (!photos.contains(pendingPhoto)) {
            return;
        }
        if (pendingPhotos.contains(pendingPhoto)) {
            pendingPhotos.remove(pendingPhoto);
            // Removes one occurrence and rebinds only that photo's cell.
            notifyItemChanged(photos.indexOf(pendingPhoto));
        }

    }

    @Override
    public int getItemCount() {
        // Always six cells. Photos beyond the sixth are kept in the list but never shown.
        return 6;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;
        TextView mCount;
        ImageView mDelete;
        ImageView mAdd;
        ProgressBar mProgress;
        View mMask;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the fields through the binding class for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddClickListener {
        /**
         * gridSize is the number of empty cells, that is 6 minus the number of photos.
         */
        void onAddClick(int gridSize);
    }

}
