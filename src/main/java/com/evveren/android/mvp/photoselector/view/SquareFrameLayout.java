package com.evveren.android.mvp.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Height always mirrors the width spec, so in a grid each cell is as tall as its column is wide.
 */
public class SquareFrameLayout extends FrameLayout {

    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the width spec is used for the height too, keeping the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
