package com.evveren.android.widget.recycleview.event;

import android.view.View;

/**
 * Decides when an {@link Event} layout may refresh, and does the refresh.
 */
public interface RecyclerPtrHandler {
    boolean checkCanDoRefresh(Event event, View content, View header);

    void onRefreshBegin(Event event);
}
