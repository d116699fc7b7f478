package com.evveren.android.mvp.voice.view;

/**
 * A view that releases its resources when destroyed.
 */

public interface ViewLifecycle {
    /**
     * Implementations hide themselves and drop their root view reference here.
     */
    void destroy();
}
