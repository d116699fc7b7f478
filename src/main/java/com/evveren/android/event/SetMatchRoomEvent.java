package com.evveren.android.event;

/**
 * Posted when the match-room list changed, so unread counts can be refreshed.
 */
public class SetMatchRoomEvent {
}
