/*
 * Copies a string to the system clipboard as plain text under a fixed label, using the application
 * instance as the Context so callers need none.
 */
package com.evveren.android.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.evveren.android.CCApplication;

public class ClipboardUtils {

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }
}
