/*
 * Declares four callbacks, each receiving the SwipeMenu, for the opening, opened, closing and
 * closed menu states.
 */
package com.evveren.android.widget.swipe.listener;

import com.evveren.android.widget.swipe.SwipeMenu;

public interface SwipeStateListener {
    void onMenuOpening(SwipeMenu swipeMenu);

    void onMenuOpened(SwipeMenu swipeMenu);

    void onMenuClosing(SwipeMenu swipeMenu);

    void onMenuClosed(SwipeMenu swipeMenu);
}
