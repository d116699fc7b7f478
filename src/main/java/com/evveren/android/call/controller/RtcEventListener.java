/*
 * Adapts the RTC engine manager's event callbacks to RtcEventDispatcher, moving each handled event
 * onto the main thread before the dispatcher and presenter see it. Four callbacks are handled:
 * first remote audio frame, volume indication, user offline and onVolumeChanged. Each re-posts its
 * arguments through a Runnable; all other engine events are ignored. The parameters are final so
 * that the anonymous Runnables can capture them.
 */
package com.evveren.android.call.controller;

import io.agora.rtc.IRtcEngineEventHandler;

import com.evveren.android.conversation.RtcEngineManager;
import com.evveren.android.util.IntentNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcEventListener implements RtcEngineManager.EventHandler {

    private static final Logger LOG = LoggerFactory.getLogger(RtcEventListener.class);

    private RtcEventDispatcher handler;

    public RtcEventListener(RtcEventDispatcher handler) {
        this.handler = handler;
    }

    @Override
    public void onFirstRemoteAudioFrame(final int uid, final int elapsed) {
        // A first remote audio frame is reported to the dispatcher as a remote video start,
        // keeping uid and elapsed.
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onRemoteVideoStarted(uid, elapsed);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(final IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onSpeakingVolume(speakers, totalVolume);
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Logged inside the Runnable, on the main thread, unlike the join log below.
                LOG.debug("onUserOffline");
                handler.onRemoteUserLeft(uid, reason);
            }
        });
    }

    @Override
    public void onVolumeChanged(final int uid) {
        // This log runs before posting, on the thread that invoked the callback. The dispatcher
        // then treats the uid as a remote user joining.
        LOG.debug("user joined channel");
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handler.onRemoteUserJoined(uid);
            }
        });
    }

    /**
     * The callbacks from here on are ignored. Any that starts to act should post to the main
     * thread, as the handled ones do, because the dispatcher expects to run there.
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        // no-op
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // no-op
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // no-op
    }

    @Override
    public void onRequestToken() {
        // no-op
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // no-op
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // no-op
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        // no-op
    }

    @Override
    public void onLastmileQuality(int quality) {
        // no-op
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        // no-op
    }

}
