package com.evveren.android.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Two-state colours: the first for the normal state, the second for the selected state.
 */
public class ColorUtils {

    public static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[0]},
                new int[]{selectedColor, normalColor});
    }

    public static Drawable createShapeDrawable(int normalColor, int selectedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, solid(selectedColor));
        drawable.addState(new int[0], solid(normalColor));
        return drawable;
    }

    private static Drawable solid(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        return shape;
    }

    /**
     * Icons show at normalAlpha percent and dim to pressedAlpha percent while pressed; null
     * views are skipped. The touch listener returns false, so clicks still work.
     */
    public static void tintIcons(final int normalAlpha, final int pressedAlpha, ImageView... icons) {
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setImageAlpha(pressedAlpha * 255 / 100);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ((ImageView) v).setImageAlpha(normalAlpha * 255 / 100);
                }
                return false;
            }
        };
        for (ImageView icon : icons) {
            if (icon != null) {
                icon.setImageAlpha(normalAlpha * 255 / 100);
                icon.setOnTouchListener(listener);
            }
        }
    }
}
