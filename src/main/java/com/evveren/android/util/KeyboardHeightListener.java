/*
 * Receives keyboard height in pixels, 0 when hidden, plus the current orientation.
 */
package com.evveren.android.util;

public interface KeyboardHeightListener {

    void onKeyboardHeightChanged(int keyboardHeight, int orientation);
}
