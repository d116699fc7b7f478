package com.evveren.android.widget.recycleview.event;

import com.evveren.android.widget.recycleview.event.position.ScrollPosition;

/**
 * Told how a pull-to-refresh {@link Event} layout moves through its states.
 */
public interface Listener {
    /** The header went back to its start and the layout is idle again. */
    void onReset(Event event);

    /** The header has started to come out. */
    void onRefreshPrepare(Event event);

    void onRefreshBegin(Event event);

    void onRefreshComplete(Event event);

    /**
     * The header moved. state: 1 idle, 2 pulling, 3 refreshing, 4 complete.
     */
    void onPositionChanged(Event event, boolean done, byte state, ScrollPosition position);
}
