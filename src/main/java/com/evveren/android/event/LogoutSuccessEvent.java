package com.evveren.android.event;

/**
 * Posted once the user has been logged out and the session cleared.
 */
public class LogoutSuccessEvent {
}
