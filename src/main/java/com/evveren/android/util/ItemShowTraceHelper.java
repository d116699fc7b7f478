/*
 * Reports which items of a RecyclerView are fully on screen once scrolling has settled. The
 * constructor registers the object as a scroll listener. When scrolling goes idle or startTrace is
 * called, a report is scheduled on the main handler 1000 ms later, and a new drag cancels it. As a
 * result, only ranges that stay still for a second reach the subclass's onItemsVisible.
 */
package com.evveren.android.util;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ItemShowTraceHelper extends RecyclerView.OnScrollListener {
    private Logger logger = LoggerFactory.getLogger("RecyclerItemShowTraceHelper");
    private RecyclerView recyclerView;

    private Handler handler = ThreadUtils.getMainHandler();

    /**
     * A single Runnable instance is kept so that removeCallbacks can find and drop exactly the
     * pending post.
     */
    private Runnable traceRunnable = () -> traceVisibleItems();

    protected ItemShowTraceHelper(RecyclerView recyclerView, String hintTag) {
        if (!TextUtils.isEmpty(hintTag)) {
            logger = LoggerFactory.getLogger("RecyclerItemShowTraceHelper：" + hintTag);
        }
        this.recyclerView = recyclerView;
        this.recyclerView.addOnScrollListener(this);
    }

    private void cancelPendingTrace() {
        handler.removeCallbacks(traceRunnable);
    }

    private void traceVisibleItems() {
        if ((recyclerView.getLayoutManager() instanceof LinearLayoutManager) == false) {
            logger.error("trigger() error LayoutManager: {}", recyclerView.getLayoutManager());
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int first = layoutManager.findFirstCompletelyVisibleItemPosition();
        int end = layoutManager.findLastCompletelyVisibleItemPosition();
        logger.debug("trace first = {},end = {}", first, end);

        // Both finders return -1 when no item is fully visible, for example when one item is
        // taller than the list; such ranges are dropped.
        if (first > end || first < 0) {
            return;
        }

        onItemsVisible(first, end);
    }

    protected abstract void onItemsVisible(int startAdapterPosition, int endAdapterPosition);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; state 2, settling after a fling,
        // leaves any pending trace alone.
        if (newState == 1) {
            cancelPendingTrace();
        }
        if (newState == 0) {
            startTrace();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

    }

    public void startTrace() {
        cancelPendingTrace();
        handler.postDelayed(traceRunnable, 1000);
    }

}
