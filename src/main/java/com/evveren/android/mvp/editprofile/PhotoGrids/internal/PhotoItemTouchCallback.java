/*
 * ItemTouchHelper callback that lets photo cells be dragged in any direction and never swiped.
 * Drags are started by the layout's long-press handler, because isLongPressDragEnabled returns
 * false. When a drag begins, the held cell gets a dark mask. Each move swaps photos in the
 * adapter's shared list and tells the layout that the photos changed. On release, the whole
 * adapter is rebound, which hides the mask again through onBindViewHolder, and the
 * DragStateListener is reset and told the drag is over.
 */
package com.evveren.android.mvp.editprofile.PhotoGrids.internal;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.evveren.android.R;
import com.evveren.android.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.List;

public class PhotoItemTouchCallback extends ItemTouchHelper.Callback {


    private PhotosGridAdapter photoAdapter;
    private int dragFlags;
    private int swipeFlags;

    private DragAblePhotoLayout photoLayout;
    private DragStateListener dragStateListener;

    public interface DragStateListener {
        void setLongPressEnabled(boolean enable);

        void setDisallowIntercept(boolean disAllow);

        void onDragFinished();
    }

    public void setDragStateListener(DragStateListener dragStateListener) {
        this.dragStateListener = dragStateListener;
    }

    public PhotoItemTouchCallback(PhotosGridAdapter adapter, DragAblePhotoLayout photoLayout) {
        this.photoAdapter = adapter;
        this.photoLayout = photoLayout;
    }


    /**
     * Turns off both listener flags; it is called only from clearView.
     */
    private void resetDragState() {
        if (dragStateListener != null) {
            dragStateListener.setLongPressEnabled(false);
            dragStateListener.setDisallowIntercept(false);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs once the dragged cell is released: first the adapter's notifyDataSetChanged(), then the listener
        // reset, then onDragFinished.
        super.clearView(recyclerView, viewHolder);
        // Rebinding every cell is what hides the dark mask shown in onSelectedChanged, because a
        // bound non-pending photo sets mMask to GONE.
        photoAdapter.notifyDataSetChanged();
        resetDragState();
        if (dragStateListener != null) {
            dragStateListener.onDragFinished();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        final int from = source.getAdapterPosition();
        final int to = target.getAdapterPosition();

        // only photo cells can be swapped
        if (photoAdapter.getItemViewType(from) == 1 &&
                photoAdapter.getItemViewType(to) == 1) {
            List<MediaItem> photos = photoAdapter.getPhotos();
            // The remove-then-insert shifts the photos in between. For example, moving from 0 to 2
            // in [A,B,C] gives [B,C] and then [B,C,A], and notifyItemMoved animates the same
            // shift.
            photos.add(to, photos.remove(from));
            photoAdapter.notifyItemMoved(from, to);

            photoLayout.notifyPhotosChanged();
        }
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // drag in all four directions, no swipe
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // 15 is ItemTouchHelper's UP|DOWN|LEFT|RIGHT (1|2|4|8). Both branches give the same
            // flags.
            dragFlags = 15;
            swipeFlags = 0;
        } else {
            dragFlags = 15;
            swipeFlags = 0;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    // action state 2 is dragging
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (2 == actionState) {
            if (dragStateListener != null) {
                dragStateListener.setDisallowIntercept(true);
            }
        }
        if (2 == actionState) {
            // The cast holds because the adapter creates only ItemViewHolder instances.
            PhotosGridAdapter.ItemViewHolder holder = (PhotosGridAdapter.ItemViewHolder) viewHolder;
            holder.mMask.setBackgroundResource(R.color.transparent_black_50p);
            holder.mMask.setVisibility(View.VISIBLE);
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }
}
