/*
 * Switches an activity's window between fullscreen and forced non-fullscreen, and reads the
 * default display's pixel size through the application's WindowManager.
 */
package com.evveren.android.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.evveren.android.CCApplication;
import com.evveren.android.mvp.common.BaseActivity;

public class ScreenUtils {

    /**
     * The two flags are always set in opposite states, so the window never has both set at once.
     */
    public static void setFullScreen(BaseActivity activity, boolean isFull) {
        if (isFull) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * Reads fresh metrics on each call, so the width follows the current orientation: in landscape
     * it is the longer side.
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CCApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Same as getScreenWidth but returns the height, which is the shorter side in landscape.
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) CCApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
