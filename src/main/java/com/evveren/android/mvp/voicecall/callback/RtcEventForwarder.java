/*
 * Adapts RTC engine events from RtcEventDispatcher to the VoiceCallPresenter held from
 * construction. Three events reach the presenter: a remote user going offline sets it back to
 * connecting, the first remote audio frame starts its countdown for that uid, and volume
 * indications update its volume display. Each of these wraps the presenter call in a Runnable
 * given to IntentNavigator.runOnMainThread instead of calling it on the engine's callback thread,
 * and all other events are ignored.
 */
package com.evveren.android.mvp.voicecall.callback;

import com.evveren.android.conversation.RtcEventDispatcher;
import com.evveren.android.mvp.voicecall.VoiceCallPresenter;
import com.evveren.android.util.IntentNavigator;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcEventForwarder implements RtcEventDispatcher.RtcEventListener {
    private VoiceCallPresenter presenter;

    private static final Logger logger = LoggerFactory.getLogger(RtcEventForwarder.class);

    public RtcEventForwarder(VoiceCallPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLastmileQuality(int quality){}

    @Override
    public void onRequestToken(){}

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed){}

    @Override
    public void onUserJoined(int uid, int elapsed){}

    @Override
    public void onUserOffline(int uid, int reason){
        // The reason code is not consulted, so any kind of departure puts the presenter back into
        // the connecting state.
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.setConnecting(true);
            }
        });
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed){
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                presenter.showCountdown(uid);
            }
        });
    }
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed){}
    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost){}
    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume){
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The speakers array and totalVolume are captured by the Runnable, so the
                // presenter receives the values from this particular callback whenever the
                // Runnable runs.
                presenter.showVolume(speakers, totalVolume);
            }
        });
    }

    @Override
    public void onVolumeChanged(int volume){}

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data){}
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed){}
    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats){}
}
