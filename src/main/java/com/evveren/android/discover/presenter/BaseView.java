package com.evveren.android.discover.presenter;

/**
 * The discover page host (DiscoverOnePFragment) as the match view, the fragment factory and the
 * view and dialog managers receive it.
 */
public interface BaseView {
}
