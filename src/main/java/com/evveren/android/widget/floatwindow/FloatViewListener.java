package com.evveren.android.widget.floatwindow;

/**
 * Told what the floating window does.
 */
public interface FloatViewListener {
    void onShow();

    void onHide();

    void onDismiss();

    /** The window was dragged to (x, y), in its container. */
    void onPositionUpdate(int x, int y);

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /** The app went to the background while the window shows. */
    void onBackToDesktop();
}
