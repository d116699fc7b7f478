package com.evveren.android.view.match.state;

/**
 * Accepts an int and ignores it, because the body is empty.
 */
public class IntValueSink {
    public void accept(int value) {}
}
