package com.evveren.android.mvp.common;

/**
 * Common root of the MVP contracts, typed by the other side of the pair. A side that keeps a
 * reference to its partner overrides setPresenter; the others need not.
 */
public interface BaseView<T> {

    default void setPresenter(T presenter) {
    }
}
