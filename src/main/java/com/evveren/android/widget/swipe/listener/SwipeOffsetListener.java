/*
 * Declares the callbacks a SwipeMenu listener implements to receive a float distance, one for
 * offset changes and one for settling.
 */
package com.evveren.android.widget.swipe.listener;

import com.evveren.android.widget.swipe.SwipeMenu;

public interface SwipeOffsetListener {
    void onSwipeOffsetChanged(final SwipeMenu swipeMenu, final float distance);

    void onSwipeSettled(final SwipeMenu swipeMenu, final float distance);
}
