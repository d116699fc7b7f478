package com.evveren.android.widget.filter;

/**
 * A dialog that shows {@link FilterView} panels; told when the open panel is left.
 */
public interface FilterViewHost {
    void onBackClicked();
}
