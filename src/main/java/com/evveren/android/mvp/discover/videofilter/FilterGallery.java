/*
 * Extends a gallery so that children near its center are drawn larger, with the pivot of the
 * scaling chosen by a vertical alignment read from XML attributes. The attributes are read once in
 * every constructor, and each drawChild call then sets the child's pivot and scale before the
 * normal drawing. With the default scale factor of 1, no scaling is applied.
 */
package com.evveren.android.mvp.discover.videofilter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import com.evveren.android.R;

public class FilterGallery extends BaseGallery {

    private int galleryAlignment;
    private float scaleFactor;
    private int bottomOffset;
    private int spacing;

    public FilterGallery(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public FilterGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public FilterGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Reads values by index from the FilterGallery styleable, with defaults of alignment 0, scale
     * 1 and zero offsets; the array is recycled before spacing is passed to setSpacing.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.FilterGallery, defStyle, 0);
        this.galleryAlignment = attr.getInteger(3, 0);
        this.scaleFactor = attr.getFloat(4, 1);
        this.bottomOffset = attr.getDimensionPixelSize(1, 0);
        this.spacing = attr.getDimensionPixelSize(5, 0);
        attr.recycle();

        setSpacing(spacing);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (scaleFactor != 1) {
            final int W = child.getWidth();
            final int H = child.getHeight();

            // The child's horizontal center is its left edge plus half its width; e.g. gallery
            // center 540, left 470, W 100 gives distance 20.
            int distanceToCenter = Math.abs(getCenterOfGallery() - (child.getLeft() + W/2));
            // Computed before the range check but used only when distance < W, so it lies in (0,
            // 1]; a zero-width child gets a non-finite value that is never read.
            float ratio = (W - distanceToCenter)*1.0f/W;

            if (distanceToCenter < W) {
                if (scaleFactor != 1) {
                    float scaleX = 1;
                    float scaleY = 1;
                    float pivotX;
                    float pivotY = 0;
                    pivotX = W / 2.0f;
                    // galleryAlignment: 0 = center, 1 = top, 2 = bottom
                    if (galleryAlignment == 1) {
                        pivotY = child.getPaddingTop();
                    } else if (galleryAlignment == 0) {
                        int pt = child.getPaddingTop();
                        int pb = child.getPaddingBottom();
                        // Integer division before the float assignment, so H 101 with no padding
                        // gives a pivot of 50, not 50.5.
                        pivotY = (H + pt - pb) / 2;
                    } else if (galleryAlignment == 2) {
                        int pb = child.getPaddingBottom();
                        pivotY = H - pb - bottomOffset;
                    }
                    // Interpolates linearly from 1 at distance W to scaleFactor at the center;
                    // e.g. scaleFactor 1.5, W 100, distance 25 gives ratio 0.75 and scale 0.5 *
                    // 0.75 + 1 = 1.375.
                    scaleX = scaleY = (scaleFactor - 1)*ratio + 1;
                    child.setPivotX(pivotX);
                    child.setPivotY(pivotY);
                    child.setScaleX(scaleX);
                    child.setScaleY(scaleY);
                }
            } else {
                if (scaleFactor != 1) {
                    // Children a full width or more from center are reset to normal size, so a
                    // child that scrolls away does not keep its last enlarged scale.
                    child.setScaleX(1);
                    child.setScaleY(1);
                }
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        // Returns true without changing t, so the transformation passed in is left as given.
        return true;
    }

}
