package com.evveren.android.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Moving views between parents (e.g. video surfaces between containers).
 */
public class ViewUtils2 {

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    /** Adds child to container, first taking it out of any other parent. */
    public static void addView(ViewGroup container, View child) {
        if (container == null || child == null || child.getParent() == container) {
            return;
        }
        removeFromParent(child);
        container.addView(child);
    }
}
