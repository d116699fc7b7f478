package com.evveren.android.widget.floatwindow;

/**
 * Callback about the floating window's permission; by default nothing is done.
 */
public class EmptyFloatCallback {
    /** The window lives inside the app's own activities, so it needs no overlay permission. */
    public void onPermissionResult(boolean granted) {
    }
}
