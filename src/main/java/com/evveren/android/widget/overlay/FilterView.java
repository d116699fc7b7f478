package com.evveren.android.widget.overlay;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A filter panel that shows data handed to it by {@link #bindData}.
 */
public abstract class FilterView<T> extends com.evveren.android.widget.filter.FilterView<T> {

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindData(T data);
}
