package com.evveren.android.view.match.state;

/**
 * Accepts an int level and ignores it, because the body is empty.
 */
public class IntLevelSink {
    public void accept(int level) {}
}
