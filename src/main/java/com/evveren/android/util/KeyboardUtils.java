/*
 * Shows and hides the soft keyboard through InputMethodManager. The Activity overload hides from
 * whatever view currently has focus in that activity. The View overloads fetch the service from
 * the application context and act on the given view.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evveren.android.CCApplication;

public final class KeyboardUtils {

    /**
     * The throwing private constructor keeps the class usable only through its static methods.
     */
    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Returns quietly when the service is unavailable.
        if (imm == null) {
            return;
        }
        View currentFocus = activity.getCurrentFocus();
        // With nothing focused, a new unattached view is used so getWindowToken is called on a
        // non-null object.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    /**
     * The view is made focusable and given focus before the request, because the input method
     * attaches to the focused view. SHOW_FORCED is passed as the flag.
     */
    public static void showKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) CCApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Any view attached to a window can be used, because only its window token is passed.
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) CCApplication.getInstance()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
