package com.evveren.android.widget.swipecard.swipe;

import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ScreenUtils;

/**
 * Mutable statics shared by every swipe-card user. Values are read at each use, except where
 * copied into constants.
 */
public class SwipeConfig {

    /**
     * The amount of cards shown at same time
     */
    public static int visibleCount = 3;

    /**
     * The offset distance between two cards
     */
    public static int translateOffset = DensityUtils.dpToPx(8.0F);

    public static int animDuration = 300;

    public static int swipeDuration = 200;

    /**
     * With a screen height of 1920, this gives 3456.
     */
    public static int swipeDistance = (int) (ScreenUtils.getScreenHeight() * 1.8F);

    public static int rotationAngle = 30;
}
