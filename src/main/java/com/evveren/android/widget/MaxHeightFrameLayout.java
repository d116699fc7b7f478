/*
 * A FrameLayout that caps its measured height at a dimension read from its XML attributes. The
 * attribute constructors read the cap before any measuring. onMeasure rewrites the height spec and
 * then hands it to FrameLayout, so the layout and its children are measured against the capped
 * size. A cap of 0, which is the default and the only value the context-only constructor gives,
 * leaves measuring unchanged.
 */
package com.evveren.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evveren.android.R;

public class MaxHeightFrameLayout extends FrameLayout {

    /**
     * Cap in pixels, where 0 or less means no cap; only readAttributes sets it.
     */
    private float maxHeight = 0;
    public MaxHeightFrameLayout(Context context) {
        super(context);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified mode becomes at-most with the cap as its size; other modes are kept and
        // only the size is clamped. With a 300px cap, an offered
        // 500px becomes 300 and an offered 200px stays 200.
        if (heightMode == MeasureSpec.EXACTLY) {
            if (maxHeight > 0 && heightSize > maxHeight)
                heightSize = (int) maxHeight;
        }

        // No upper bound is offered here, so the cap becomes the bound. The AT_MOST check below
        // then sees a size equal to the cap and keeps it.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            if (maxHeight > 0) {
                heightSize = (int) maxHeight;
                heightMode = MeasureSpec.AT_MOST;
            }
        }

        if (heightMode == MeasureSpec.AT_MOST) {
            if (maxHeight > 0 && heightSize > maxHeight)
                heightSize = (int) maxHeight;
        }

        // Rebuilt from the possibly changed mode and size, so FrameLayout never sees the original,
        // larger size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightFrameLayout);
        final int N = attributes.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = attributes.getIndex(i);
            switch (attr) {
                // index of the max height attribute
                case 0:
                    // getDimension converts the value to pixels as a float; onMeasure truncates it
                    // to an int.
                    maxHeight = attributes.getDimension(attr, 0);
                    break;
            }
        }
        // Recycled only after the loop, since every getIndex and getDimension call reads from this
        // array.
        attributes.recycle();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    private void init(){

    }

}
