/*
 * Measures the soft keyboard height with an invisible popup window that is resized along with the
 * keyboard. The constructor inflates the popup layout, asks for ADJUST_RESIZE with the input
 * method needed, and registers a global layout listener. Each layout pass subtracts the bottom of
 * the visible frame from the display height and reports the result, with the current orientation,
 * to the KeyboardHeightListener. showPopup must be called once the activity's content view is
 * attached, and release drops the listener before dismissing.
 */
package com.evveren.android.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evveren.android.R;

public class KeyboardAwarePopup extends PopupWindow {

    /**
     * Last non-zero heights measured in each orientation; a hidden keyboard is reported as 0
     * without clearing them.
     */
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;

    private View contentView;
    private View anchorView;
    private Activity activity;
    private KeyboardHeightListener keyboardListener;

    public KeyboardAwarePopup(Activity activity) {
        super(activity);

        this.activity = activity;

        contentView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.keyboard_popup, null, false);

        setContentView(contentView);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(INPUT_METHOD_NEEDED);

        anchorView = this.activity.findViewById(android.R.id.content);
        // Zero width keeps the popup from covering any content, while the MATCH_PARENT height lets
        // its window shrink when the keyboard appears.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    updateKeyboardHeight();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // For example, screen height 1920 with a visible frame ending at 1100 gives a keyboard
        // height of 820.
        int keyboardHeight = (screenSize.y - rect.bottom);

        // A difference of 0 means the visible frame reaches the bottom of the display, so no
        // keyboard is showing.
        if (keyboardHeight == 0) {
            notifyKeyboardHeightChanged(0, orientation);

        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight;
                notifyKeyboardHeightChanged(portraitKeyboardHeight, orientation);

            } else {
                landscapeKeyboardHeight = keyboardHeight;
                notifyKeyboardHeightChanged(landscapeKeyboardHeight, orientation);
            }
        }
    }

    public void showPopup() {
        // showAtLocation needs a window token, so calling this before the content view is
        // attached, or while already showing, does nothing.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            // Transparent background; the popup is placed at the top-left of the anchor's window.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, 0, 0, 0);
        }
    }

    /**
     * The listener is cleared before dismiss, so no further height reaches the caller.
     */
    public void release() {
        keyboardListener = null;
        dismiss();
    }

    public KeyboardHeightListener getKeyboardListener() {
        return keyboardListener;
    }

    public void setKeyboardListener(KeyboardHeightListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    private void notifyKeyboardHeightChanged(int keyboardHeight, int orientation) {
        if (keyboardListener != null) {
            keyboardListener.onKeyboardHeightChanged(keyboardHeight, orientation);
        }
    }


}
