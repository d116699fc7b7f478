package com.evveren.android.mvp.common;

/**
 * A view holder that shows one item of type T at a position.
 */
public interface DataMarker<T> {

    void bind(T data, int position);
}
