package com.evveren.android.mvp.discover.helper;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * Holds the dialog shown over the discover page, so leaving the match can close it.
 */
public class DiscoverHelper {

    private static final DiscoverHelper INSTANCE = new DiscoverHelper();

    private WeakReference<Dialog> dialog = new WeakReference<>(null);

    public static DiscoverHelper getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        Dialog current = dialog.get();
        return current != null && current.isShowing();
    }

    public void dismiss() {
        Dialog current = dialog.get();
        if (current != null) {
            current.dismiss();
        }
        dialog = new WeakReference<>(null);
    }
}
