/*
 * A FrameLayout whose height follows its width by a settable ratio when the width spec is EXACTLY;
 * with any other width mode the parent's height spec is passed through unchanged.
 */
package com.evveren.android.mvp.photoselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameLayoutForRatio extends FrameLayout {

    /**
     * Height-to-width factor, 133/100 = 1.33 by default. setRatio only stores it, so it takes
     * effect on the next measure pass.
     */
    private float ratio = 133f / 100;

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public FrameLayoutForRatio(Context context) {
        super(context);
    }

    public FrameLayoutForRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 300 px with ratio 1.33 gives an exact height of (int) 399.0 =
        // 399 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY)
                        : heightMeasureSpec);
    }
}
