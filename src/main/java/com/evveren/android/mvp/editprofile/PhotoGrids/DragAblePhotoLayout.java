/*
 * Shows up to six photo cells in a three-column grid that grows to its full height, and lets the
 * user reorder photos by dragging. It owns a PhotosGridAdapter, an ItemTouchHelper driven by
 * PhotoItemTouchCallback, and an ItemClickTouchListener. The adapter and the touch callback change
 * the adapter's photo list directly and then call notifyPhotosChanged, which forwards to the
 * PhotoGridCallback set by the owner. The lone-photo tap path uses the callback without checking
 * it, so setCallback must run before the user can tap.
 */
package com.evveren.android.mvp.editprofile.PhotoGrids;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.evveren.android.mvp.editprofile.PhotoGrids.internal.ItemClickTouchListener;
import com.evveren.android.mvp.editprofile.PhotoGrids.internal.PhotoItemTouchCallback;
import com.evveren.android.mvp.editprofile.PhotoGrids.internal.PhotosGridAdapter;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.view.GridSpacingItemDecoration;
import com.evveren.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DragAblePhotoLayout extends RecyclerView implements PhotoGridView {


    private static final Logger LOG = LoggerFactory.getLogger(DragAblePhotoLayout.class);
    private PhotosGridAdapter adapter;
    private ItemTouchHelper touchHelper;
    private PhotoGridCallback callback;

    public DragAblePhotoLayout(Context context) {
        super(context);
        setUpViews();
    }

    public DragAblePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpViews();
    }

    public DragAblePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUpViews();
    }

    /**
     * All three constructors end here. The adapter is given this layout before the touch callback
     * is built, so both the delete path and the drag path can reach notifyPhotosChanged. The
     * layout manager and the spacing decoration both use 3 columns.
     */
    private void setUpViews() {
        adapter = new PhotosGridAdapter();
        adapter.setAddClickListener(photoAddListener);
        adapter.setPhotoLayout(this);
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dpToPx(4.0F), false));
        setAdapter(adapter);

        PhotoItemTouchCallback touchCallback = new PhotoItemTouchCallback(adapter, this);
        touchHelper = new ItemTouchHelper(touchCallback);
        touchHelper.attachToRecyclerView(this);


        addOnItemTouchListener(new ItemClickTouchListener(this) {
            @Override
            public void onItemClick(ViewHolder viewHolder) {

                LOG.debug("onItemClick :{}", getChildAdapterPosition(viewHolder.itemView));

                // Only a tap on position 0 while exactly one photo exists reaches
                // onSingleItemClick. Taps on add cells are handled by the adapter's own click
                // listener.
                if (adapter.getPhotos().size() == 1 && getChildAdapterPosition(viewHolder.itemView) == 0) {
                    callback.onSingleItemClick();
                }


            }

            @Override
            public void onItemLongClick(ViewHolder viewHolder) {
                // Drags start only from here, because the touch callback turns off its own
                // long-press drag. Nothing moves while any photo is pending, and add cells (type
                // 0) never move.
                if (adapter.hasPendingPhotos() || adapter.getItemViewType(viewHolder.getAdapterPosition()) != 1) {
                    return;
                }

                touchHelper.startDrag(viewHolder);
            }
        });

        touchCallback.setDragStateListener(dragStateListener);
    }

    @Override
    public List<MediaItem> getPhotoList() {
        // Returns a copy, so callers cannot change the adapter's order through it.
        return new ArrayList<>(adapter.getPhotos());
    }

    PhotosGridAdapter.OnAddClickListener photoAddListener = new PhotosGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick(int gridSize) {
            if (callback != null) {
                callback.onAddClick(gridSize);
            }
        }

    };

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Passes the largest size a MeasureSpec can carry (its top two bits hold the mode) with
        // AT_MOST. The grid then measures to the full height of its rows instead of scrolling
        // inside its own bounds.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }

    /**
     * All three hooks are no-ops, so a drag only affects the adapter and the mask that the touch
     * callback draws.
     */
    private PhotoItemTouchCallback.DragStateListener dragStateListener = new PhotoItemTouchCallback.DragStateListener() {
        @Override
        public void setLongPressEnabled(boolean enabled) {
            // do nothing
        }

        @Override
        public void setDisallowIntercept(boolean disallow) {
            // do nothing
        }

        @Override
        public void onDragFinished() {
            // do nothing
        }
    };

    @Override
    public void setCallback(PhotoGridCallback callback) {
        this.callback = callback;
    }

    public void notifyPhotosChanged() {
        if (callback != null) {
            callback.onPhotosChanged();
        }
    }

    @Override
    public void setPhotos(List<MediaItem> photos) {
        // Only marks these photos as pending. A cell shows pending styling only once its photo is
        // also in the adapter's photo list.
        adapter.addPendingPhotos(photos);
    }

    @Override
    public void appendPhotos(List<MediaItem> photos) {
        if (photos != null && photos.size() > 0) {
            int position = adapter.getItemCount() - 1;
            adapter.getPhotos().addAll(photos);
            if (position == 0) {
                adapter.notifyItemRangeChanged(position, position + photos.size());
            } else {
                adapter.notifyDataSetChanged();
            }
            notifyPhotosChanged();
        }
    }

    @Override
    public void replacePhotos(List<MediaItem> photos) {
        // Changes the shared list in place, because the adapter and the touch callback hold the
        // same list object. No onPhotosChanged is sent here, and a null list throws.
        adapter.getPhotos().clear();
        adapter.getPhotos().addAll(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addPhoto(MediaItem photo) {
        // Clears the pending mark of this photo so its cell is drawn as a normal photo again. A
        // null photo clears every pending mark.
        adapter.removePendingPhoto(photo);
    }
}
