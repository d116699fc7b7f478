/*
 * Handles Agora RTC engine events for a video call and forwards a few of them to
 * VideoCallPresenter on the main thread through IntentNavigator.runOnMainThread. Stream messages
 * are parsed from JSON into OldMatchMessage, and types 13 and 14 become onPeerBackground and
 * onPeerForeground. A first decoded remote video frame triggers rejoinChannel, and a remote user
 * going offline disables video. Every other engine callback is ignored.
 */
package com.evveren.android.mvp.videocall;

import com.evveren.android.conversation.RtcEventDispatcher;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoCallRtcListener implements RtcEventDispatcher.RtcEventListener {

    private static final Logger LOG = LoggerFactory.getLogger(VideoCallRtcListener.class);

    private VideoCallPresenter presenter;

    public VideoCallRtcListener(VideoCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        // Decodes the bytes with the platform default charset before the JSON parse.
        String newString = new String(data);
        LOG.debug("receive agora message:{}", newString);
        OldMatchMessage message = null;

        // Any parse exception is logged and leaves message null, so a malformed payload is dropped
        // without reaching the presenter.
        try {
            message = JsonUtil.fromJson(newString, OldMatchMessage.class);
        } catch (Exception ex) {
            LOG.warn("can not convert {} to OldMatchMessage", newString);
        }

        if (message != null) {
            // A final copy is needed because the anonymous Runnables below capture it.
            final OldMatchMessage finalMessage = message;
            // 13: peer entered background, 14: peer entered foreground
            switch (message.getType()) {
                // Types other than 13 and 14 match no case and are ignored.
                case 13:
                    IntentNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.debug("onEnterBackground");
                            presenter.onPeerBackground(finalMessage);
                        }
                    });
                    break;
                case 14:
                    IntentNavigator.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            LOG.debug("onEnterForeground");
                            presenter.onPeerForeground(finalMessage);
                        }
                    });
                    break;
            }

        }
    }

    @Override
    public void onLastmileQuality(int quality) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        // Engine callbacks are posted to the main thread before the presenter is called, so
        // presenter code that touches views runs on the UI thread.
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.rejoinChannel();
            }
        });
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Fires for any remote uid and any reason code, so every offline event turns video off.
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.setVideoEnabled(false);
            }
        });
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {

    }

    @Override
    public void onUserJoined(int uid, int elapsed) {

    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onVolumeChanged(int volume) {

    }


}
