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

    private FilterViewHost container;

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

    /** The dialog showing this panel; dismiss() hands the leave to it. */
    public void setContainer(FilterViewHost container) {
        this.container = container;
    }

    /**
     * Leaves the panel. The container, when set, is told, and it applies the option and shows its
     * filter page again; without one the panel just hides.
     */
    public void dismiss() {
        if (container != null) {
            container.onBackClicked();
            return;
        }
        setVisibility(View.GONE);
    }
}
