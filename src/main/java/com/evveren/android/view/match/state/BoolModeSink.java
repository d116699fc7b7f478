package com.evveren.android.view.match.state;

/**
 * Accepts a boolean mode and ignores it, because the body is empty.
 */
public class BoolModeSink {
    public void accept(boolean mode) {}
}
