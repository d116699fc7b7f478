/*
 * A GridView that reports its full content height instead of scrolling. onMeasure swaps the height
 * spec for an AT_MOST limit too large to bind, so the grid sizes itself to all its rows and can
 * sit inside a scrolling parent.
 */
package com.evveren.android.widget.swipecard.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridlayoutFullHeight extends GridView {

    public GridlayoutFullHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridlayoutFullHeight(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridlayoutFullHeight(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        /* 设置不滚动 */
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // The size is Integer.MAX_VALUE >> 2 because a MeasureSpec keeps its mode in the top two
        // bits and the size must fit in the remaining 30.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
