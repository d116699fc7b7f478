/*
 * An image view with rounded corners whose height is measured from the width constraint rather
 * than its own.
 */
package com.evveren.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

public class SquareCornerImageView extends RoundedImageView {
    public SquareCornerImageView(Context context) {
        super(context);
    }

    public SquareCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置高度 与 宽度一致
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec in both places makes the height follow the same constraint. An
        // exact width of 200px therefore yields a height of 200px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
