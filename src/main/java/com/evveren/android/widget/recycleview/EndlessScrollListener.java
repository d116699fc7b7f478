/*
 * Calls an abstract onLoadMore hook when a scroll leaves the adapter's last row fully visible, so
 * a subclass can fetch the next page. Each onScrolled call reads the RecyclerView's current layout
 * manager and adapter. The layout manager must be set, and must be a LinearLayoutManager or a
 * subclass, before the first scroll event; otherwise the listener throws.
 */
package com.evveren.android.widget.recycleview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView,newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Both are read on every call, so swapping the adapter or layout manager later is picked
        // up.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (manager==null){
            throw new RuntimeException("you should call setLayoutManager() first!!");
        }
        if (manager instanceof LinearLayoutManager){
            LinearLayoutManager layoutManager = (LinearLayoutManager)manager;
            // NO_POSITION (-1) becomes 0 after the increment below, which never equals a positive
            // count.
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (adapter.getItemCount() >0){
                // Turns an index into a count for comparison. Example: with 20 items and last
                // fully visible index 19, 19 + 1 = 20 triggers a load; this repeats on every
                // scroll event while that row stays fully visible.
                lastPosition += 1;
                if (lastPosition == adapter.getItemCount()){
                    onLoadMore(recyclerView);
                }
            }
        }else{
            throw new RuntimeException("layout manager must be LinearLayoutManager");
        }
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
