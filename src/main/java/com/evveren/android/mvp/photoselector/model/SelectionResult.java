package com.evveren.android.mvp.photoselector.model;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an item cannot be selected. SelectionManager.checkSelectable returns null when it can.
 */
public class SelectionResult {

    private final String message;

    public SelectionResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Tells the user why the pick was refused; a null result (selectable) shows nothing.
     */
    public static void showMessage(Context context, SelectionResult result) {
        if (result == null || result.message == null) {
            return;
        }
        Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show();
    }
}
