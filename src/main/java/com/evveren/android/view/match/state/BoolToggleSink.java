package com.evveren.android.view.match.state;

/**
 * Accepts a boolean toggle and ignores it, because the body is empty.
 */
public class BoolToggleSink {
    public void accept(boolean toggle) {}
}
