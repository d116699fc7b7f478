package com.evveren.android.mvp.discover.videofilter;

/**
 * Host of the video filter gallery; VideoFilterView.FilterListener extends it with its own
 * callbacks.
 */
public interface FilterHost {
}
