package com.evveren.android.event;

/**
 * Posted when the user comes back from the Me screen.
 */
public class ReturnFromMeEvent {
}
