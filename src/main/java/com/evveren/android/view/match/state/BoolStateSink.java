package com.evveren.android.view.match.state;

/**
 * Accepts a boolean state and ignores it, because the body is empty.
 */
public class BoolStateSink {
    public void accept(boolean state) {}
}
