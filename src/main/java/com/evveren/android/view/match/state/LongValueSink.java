package com.evveren.android.view.match.state;

/**
 * Accepts a long and ignores it, because the body is empty.
 */
public class LongValueSink {
    public void accept(long value) {}
}
