package com.evveren.android.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evveren.android.widget.swipe.listener.SwipeStateListener;

/**
 * A row whose content can be swiped aside to show a menu at its beginning or its end. Holds the
 * switch and the listener; subclasses do the moving.
 */
public abstract class SwipeMenu extends FrameLayout {
    protected SwipeStateListener swipeListener;
    protected boolean swipeEnable = true;

    public SwipeMenu(Context context) {
        super(context);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSwipeListener(SwipeStateListener listener) {
        swipeListener = listener;
    }

    /** When false, touches no longer move the content; the menus still open from code. */
    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }
}
