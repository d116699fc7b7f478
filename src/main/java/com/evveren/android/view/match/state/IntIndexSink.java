package com.evveren.android.view.match.state;

/**
 * Accepts an int index and ignores it, because the body is empty.
 */
public class IntIndexSink {
    public void accept(int index) {}
}
