package com.evveren.android.conversation;

/**
 * RtcEventDispatcher's listener, with its uid-carrying user-joined callback (onVolumeChanged,
 * sent after onUserJoined(uid, elapsed) and onJoinChannelSuccess) named onUserJoined.
 */
public interface RtcEventListener extends RtcEventDispatcher.RtcEventListener {

    void onUserJoined(int uid);

    @Override
    default void onVolumeChanged(int uid) {
        onUserJoined(uid);
    }
}
