package com.evveren.android.view.match.state;

/**
 * Accepts an int count and ignores it, because the body is empty.
 */
public class IntCountSink {
    public void accept(int count) {}
}
