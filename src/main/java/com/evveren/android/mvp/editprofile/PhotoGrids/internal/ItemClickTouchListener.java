package com.evveren.android.mvp.editprofile.PhotoGrids.internal;

import android.support.v4.view.c_2;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class ItemClickTouchListener implements RecyclerView.r {

    private RecyclerView recyclerView;
    private c_2 gestureDetector;

    public ItemClickTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new c_2(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean b(RecyclerView rv, MotionEvent e) {
        // Every event goes to the gesture detector, and false is returned, so this listener never
        // claims the stream. Scrolling and dragging keep working.
        gestureDetector.a(e);
        return false;
    }

    @Override
    public void a(RecyclerView rv, MotionEvent e) {
        gestureDetector.a(e);
    }

    @Override
    public void a(boolean disallowIntercept) {

    }

    public abstract void onItemClick(RecyclerView.b0 viewHolder);

    public abstract void onItemLongClick(RecyclerView.b0 viewHolder);

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent e) {
            // A press outside any child finds no view and is ignored.
            View view = recyclerView.a(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.b0 viewHolder = recyclerView.g(view);
                onItemLongClick(viewHolder);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = recyclerView.a(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.b0 viewHolder = recyclerView.g(view);
                onItemClick(viewHolder);
            }
            // Consumes the tap so the detector treats it as a completed single tap.
            return true;
        }
    }

}
