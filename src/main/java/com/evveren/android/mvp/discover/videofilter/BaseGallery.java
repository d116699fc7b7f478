package com.evveren.android.mvp.discover.videofilter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal gallery that FilterGallery scales around its centre.
 */
public class BaseGallery extends Gallery {

    public BaseGallery(Context context) {
        super(context);
    }

    public BaseGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The x of the gallery's centre, inside its horizontal padding.
     */
    protected int getCenterOfGallery() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }
}
