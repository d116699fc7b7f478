package com.evveren.android.k.a.h.state;

/**
 * Accepts an int index and ignores it, because the body is empty.
 */
public class IntIndexSink {
    public void accept(int index) {}
}
