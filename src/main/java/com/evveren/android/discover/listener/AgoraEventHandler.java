/*
 * Moves callbacks from the Agora RTC engine onto the main thread via
 * IntentNavigator.runOnMainThread and hands them to a MatchMessageDispatcher. Each forwarding
 * callback posts a Runnable that reads the handler field only when it runs, so the null check
 * happens at delivery time, not when the engine event arrived. Stream messages are parsed from
 * JSON into OldMatchMessage before anything is posted, and input that fails to parse or parses to
 * null is dropped. The first decoded remote video frame also creates a renderer view and binds it
 * to the remote uid before passing it on.
 */
package com.evveren.android.discover.listener;

import android.view.SurfaceView;

import com.evveren.android.CCApplication;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.RtcEventListener;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraEventHandler implements RtcEventListener {
    private final static Logger LOG = LoggerFactory.getLogger(AgoraEventHandler.class);

    /**
     * Set in the constructor and cleared by release(). It is read only inside the posted
     * Runnables, which is why each delivery re-checks it for null.
     */
    private MatchMessageDispatcher handler;

    public AgoraEventHandler(MatchMessageDispatcher handler) {
        this.handler = handler;
    }

    /**
     * Called on the main thread when the listener is removed: events that were posted before
     * that are dropped.
     */
    public void release() {
        handler = null;
    }

    /**
     * Left empty: token, first remote video frame, join success and onUserJoined(uid, elapsed) events cause no
     * dispatcher call.
     */
    @Override
    public void onRequestToken() {

    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LOG.debug("onFirstRemoteAudioFrame");
                // Only uid is passed on; elapsed is not forwarded.
                if (handler != null) handler.onFirstRemoteAudioFrame(uid);
            }
        });
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The renderer view is created and bound to uid through AgoraEngine even when
                // handler has already been cleared. Only the hand-off to the dispatcher is
                // skipped.
                SurfaceView surfaceView = RtcEngine.CreateRendererView(CCApplication.getInstance());
                // With both z-order flags false, this SurfaceView stays behind the window and
                // behind other media overlays.
                surfaceView.setZOrderOnTop(false);
                surfaceView.setZOrderMediaOverlay(false);
                AgoraEngine.getInstance().setupRemoteView(surfaceView, uid);
                if (handler != null) handler.onRemoteVideoView(surfaceView);
            }
        });
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LOG.debug("onUserOffline");
                if (handler != null) handler.onUserOfflineDetail(uid, reason);
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onAudioVolume(speakers, totalVolume);
            }
        });
    }

    @Override
    public void onStreamMessage(int uid, int streamId, final byte[] data) {
        // The bytes are decoded with the platform default charset before JSON parsing.
        String message = new String(data);
        LOG.debug("receive agora message:{}", message);
        final OldMatchMessage matchMessage;
        // Parsing runs on the calling thread, so only parsed messages reach the main-thread queue.
        // Any exception from JsonUtil ends the callback with no dispatch.
        try {
            matchMessage = JsonUtil.fromJson(message, OldMatchMessage.class);
        } catch (Exception e) {
            LOG.warn("can not convert {} to OldMatchMessage");
            return;
        }
        // A null parse result is dropped as well, so dispatch() never receives null from this
        // path.
        if (matchMessage == null) {
            return;
        }
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.dispatch(matchMessage);
            }
        });
    }

    @Override
    public void onUserJoined(final int uid) {
        LOG.debug("user joined channel");
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onUserJoined(uid);
            }
        });
    }

    @Override
    public void onRemoteVideoStats(final IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onRemoteVideoStats(remoteVideoStats);
            }
        });
    }

    @Override
    public void onAudioQuality(final int uid, final int quality, final short delay, final short lost) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (handler != null) handler.onAudioQuality(uid, quality, delay, lost);
            }
        });
    }

    @Override
    public void onLastmileQuality(final int quality) {
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The quality value goes to the dispatcher's onUserOffline(int), which passes it
                // on to sink.updateUserCount.
                if (handler != null) handler.onUserOffline(quality);
            }
        });
    }
}
