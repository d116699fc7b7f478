/*
 * Declares the callbacks a discover view receives for matching, muting, call end, pausing,
 * purchase checks, black-screen detection and match timeout.
 */
package com.evveren.android.discover.listener;

public interface DiscoverViewCallback {
    void showMatchUserCard();

    void onMatchResult(boolean matched, String uuid, String roomId);

    void setMuted(boolean muted);

    void onCallEnded();

    void resumeMatch();

    void onPause();

    void onPurchaseCheck();

    void onDetectBlackScreen();

    void onMatchTimeoutResult();
}
