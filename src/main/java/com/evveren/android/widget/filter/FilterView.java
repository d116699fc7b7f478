package com.evveren.android.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel that a {@link FilterViewHost} dialog shows over its filter page. On leaving, the host
 * calls {@link #applyOption} so the panel writes its choices into the option.
 */
public class FilterView<T> extends FrameLayout {

    public FilterView(Context context) {
        super(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Writes this panel's choices into option. The base panel has none.
     */
    public void applyOption(T option) {
    }

    /** Hides the panel. */
    public void dismiss() {
        setVisibility(View.GONE);
    }
}
