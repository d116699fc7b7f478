package com.evveren.android.view.match.state;

/**
 * Accepts a boolean and ignores it, because the body is empty.
 */
public class BoolFlagSink {
    public void accept(boolean flag) {}
}
