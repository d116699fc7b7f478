package com.evveren.android.event;

/**
 * Posted after the user paid to be unbanned and the server accepted it.
 */
public class UnbanSuccessEvent {
}
