/*
 * Static view helpers for hit testing with an enlarged area, scaling a view tree's margins by the
 * screen's height ratio, sizing views to a bitmap's aspect ratio, toggling visibility,
 * snapshotting a view, moving views between parents and setting layout values. Each helper that
 * takes a view or container, apart from isPointInsideView and getViewBitmap, returns early when it
 * is null. The margin helpers write changed params back through setLayoutParams so the view lays
 * out again.
 */
package com.evveren.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewUtils {


    /**
     * Compares x and y against the view's frame in its parent's coordinates, shifted by the
     * rounded translation and widened on every side by percentage of the view's size. For a view
     * at left 100, width 200, no translation and percentage 0.1, x passes from 80 to 320
     * inclusive.
     */
    public static boolean isPointInsideView(View v, int x, int y, float percentage) {
        int translationX = (int)(v.getTranslationX() + 0.5f);
        int translationY = (int)(v.getTranslationY() + 0.5f);
        int left = v.getLeft() + translationX - (int)(v.getWidth() * percentage);
        int right = v.getRight() + translationX + (int)(v.getWidth() * percentage);

        int top = v.getTop() + translationY - (int)(v.getHeight() * percentage);
        int bottom = v.getBottom() + translationY + (int)(v.getHeight() * percentage);
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static void fitLayoutToScreen(ViewGroup layout, Context context) {

        if (layout == null) {
            return;
        }

        // The design base is 360 by 640 dp, but only the height enters the ratio.
        float ratio = computeScreenRatio(360f, 640f);
        float factor = ratio;
        applyMarginScale(factor, layout, context.getApplicationContext());
    }

    /**
     * Returns the screen height in dp divided by baseH; baseW does not enter the result. A 720 dp
     * tall screen against 640 gives 1.125.
     */
    public static float computeScreenRatio(float baseW, float baseH) {
        ScreenUtils.getScreenWidth();
        int screenHeightDp = DensityUtils.pxToDp(ScreenUtils.getScreenHeight());
        Log.e("ViewUtils", "screenDp = " + screenHeightDp);
        float ratio = screenHeightDp / baseH;
        Log.e("ViewUtils", "ratio = " + ratio);
        return ratio;
    }

    public static void applyMarginScale(float factor, ViewGroup lp, Context context) {

        if (lp == null) {
            return;
        }

        Log.e("ViewUtils", "fitScreenHeightWithTopMargin");

        // A factor of exactly 1 would change nothing and a non-positive one would collapse or
        // invert margins, so both leave the tree untouched.
        if (factor <= 0.0f || factor == 1.0f) {

        } else {
            int childCount = lp.getChildCount();

            for (int i = 0; i< childCount; i++) {

                View childView = lp.getChildAt(i);

                if (childView == null) {
                    continue;
                }

                ViewGroup.LayoutParams childLp = childView.getLayoutParams();

                // Only Frame, Relative and Linear layout params are scaled; any other param type
                // is passed back to setLayoutParams unchanged.
                if (childLp instanceof FrameLayout.LayoutParams) {

                    int topMargin = ((FrameLayout.LayoutParams) childLp).topMargin;
                    int bottomMargin = ((FrameLayout.LayoutParams) childLp).bottomMargin;

                    // Only positive margins are scaled, truncating toward zero: 45 px times 1.125
                    // gives 50.
                    if (topMargin > 0) {
                        topMargin = (int)(topMargin * factor);
                        ((FrameLayout.LayoutParams) childLp).topMargin = topMargin;
                    }

                    if (bottomMargin > 0) {
                        bottomMargin = (int)(bottomMargin * factor);
                        ((FrameLayout.LayoutParams) childLp).bottomMargin = bottomMargin;
                    }

                } else if (childLp instanceof RelativeLayout.LayoutParams) {

                    int topMargin = ((RelativeLayout.LayoutParams) childLp).topMargin;
                    int bottomMargin = ((RelativeLayout.LayoutParams) childLp).bottomMargin;

                    if (topMargin > 0) {
                        topMargin = (int)(topMargin * factor);
                        ((RelativeLayout.LayoutParams) childLp).topMargin = topMargin;
                    }

                    if (bottomMargin > 0) {
                        bottomMargin = (int)(bottomMargin * factor);
                        ((RelativeLayout.LayoutParams) childLp).bottomMargin = bottomMargin;
                    }

                } else if (childLp instanceof LinearLayout.LayoutParams) {

                    int topMargin = ((LinearLayout.LayoutParams) childLp).topMargin;
                    int bottomMargin = ((LinearLayout.LayoutParams) childLp).bottomMargin;

                    if (topMargin > 0) {
                        topMargin = (int)(topMargin * factor);
                        ((LinearLayout.LayoutParams) childLp).topMargin = topMargin;
                    }

                    if (bottomMargin > 0) {
                        bottomMargin = (int)(bottomMargin * factor);
                        ((LinearLayout.LayoutParams) childLp).bottomMargin = bottomMargin;
                    }
                }

                childView.setLayoutParams(childLp);

                // Recurses into nested groups, so the whole subtree is scaled once per call;
                // calling it again on the same tree scales the margins again.
                if (childView instanceof ViewGroup) {
                    applyMarginScale(factor, (ViewGroup)childView, context);
                }
            }
        }
    }

    /**
     * Sets only the height, to newWidth times the bitmap's height over width; a 400 by 300 bitmap
     * with newWidth 200 gives height 150. The width is left to the layout, and the bitmap is still
     * shown when the view has no layout params.
     */
    public static void setScaledBitmap(Bitmap bitmap, ImageView iv, float newWidth) {

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (iv == null) {
            return;
        }

        if (newWidth <= 0.0f) {
            return;
        }

        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();

        ViewGroup.LayoutParams lp = iv.getLayoutParams();
        float ratio = originHeight / originWidth;

        if (lp != null) {
            lp.height = (int)(newWidth * ratio);
            iv.setLayoutParams(lp);
        }

        iv.setImageBitmap(bitmap);
    }

    /**
     * Same height calculation as setScaledBitmap, without setting any image.
     */
    public static void adjustViewHeightToBitmap(Bitmap bitmap, View view, float newWidth) {

        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (view == null) {
            return;
        }

        if (newWidth <= 0.0f) {
            return;
        }

        float originWidth = bitmap.getWidth();
        float originHeight = bitmap.getHeight();

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        float ratio = originHeight / originWidth;

        if (lp != null) {
            lp.height = (int)(newWidth * ratio);
            view.setLayoutParams(lp);
        }
    }

    /**
     * Returns true only when the visibility actually changed. Hiding uses GONE, and an INVISIBLE
     * view already counts as hidden, so it is left as is.
     */
    public static boolean setViewVisible(View view, boolean visible) {

        if (view == null) {
            return false;
        }

        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                return true;
            }
        } else {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the drawing cache with Bitmap.createBitmap before the cache is destroyed, so the
     * returned bitmap stays valid afterwards; returns null when no cache could be built. The view
     * must not be null.
     */
    public static Bitmap getViewBitmap(View view) {

        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap createBitmap;

        if (cacheBitmap != null) {
            createBitmap = Bitmap.createBitmap(cacheBitmap);
        } else {
            createBitmap = null;
        }

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();

        return createBitmap;
    }

    // Moving views between parents (e.g. video surfaces between containers).
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // Only a ViewGroup parent can remove the child; any other parent is left alone.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    /** Adds child to container, first taking it out of any other parent. */
    public static void addView(ViewGroup container, View child) {
        // Returns early when child already belongs to container, so its position there is kept
        // instead of moving to the end.
        if (container == null || child == null || child.getParent() == container) {
            return;
        }
        removeFromParent(child);
        container.addView(child);
    }

    // Layout-parameter helpers: margins (for views in a MarginLayoutParams parent), padding, size.
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views with no layout params, or params that are not MarginLayoutParams, are skipped
        // silently.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        view.setLayoutParams(lp);
    }

    public static void setLayoutMargins(View view, int left, int top, int right, int bottom) {
        setMargins(view, left, top, right, bottom);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setSize(View view, int width, int height) {
        // Does nothing until the view has layout params, that is before it is added or given some.
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setHeight(View view, int height) {
        if (view == null || view.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Only text views have a maximum width; other views are left as they are. */
    public static void setMaxWidth(View view, int maxWidth) {
        if (view instanceof TextView) {
            ((TextView) view).setMaxWidth(maxWidth);
        }
    }
}
