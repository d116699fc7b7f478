package com.evveren.android.event;

/**
 * Sticky marker telling the discover screen that the spotlight tester state changed; the
 * subscriber removes it once handled.
 */
public class SpotlightSentinel {
}
