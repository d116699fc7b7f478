package com.evveren.android.event;

/**
 * Posted when a message from the team account arrived.
 */
public class TeamMessageReceiveEvent {
}
