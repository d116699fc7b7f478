/*
 * Receives RTC call events, already moved to the main thread when RtcEventListener sends them, and
 * passes each to one presenter method. For the join, leave and video-start events only the uid
 * reaches the presenter; the reason and elapsed values are dropped. Volume events pass through
 * whole.
 */
package com.evveren.android.call.controller;

import io.agora.rtc.IRtcEngineEventHandler;

import com.evveren.android.chat.ChatPresenter;

import org.slf4j.LoggerFactory;

public class RtcEventDispatcher {

    static {
        LoggerFactory.getLogger(RtcEventDispatcher.class);
    }

    private ChatPresenter presenter;

    public RtcEventDispatcher(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public void onRemoteUserJoined(final int uid) {
        presenter.onDurationChanged(uid);
    }

    public void onSpeakingVolume(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        presenter.onVolumeChanged(speakers, totalVolume);
    }

    public void onRemoteUserLeft(int uid, int reason) {
        presenter.onCountChanged(uid);
    }

    public void onRemoteVideoStarted(final int uid, final int elapsed) {
        presenter.onTimerTick(uid);
    }
}
