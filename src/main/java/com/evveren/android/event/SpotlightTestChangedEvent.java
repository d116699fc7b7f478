package com.evveren.android.event;

/**
 * Posted (sticky) after the spotlight tester state was confirmed by the server; as a
 * SpotlightSentinel it reaches the discover screen's sentinel subscriber.
 */
public class SpotlightTestChangedEvent extends SpotlightSentinel {
}
