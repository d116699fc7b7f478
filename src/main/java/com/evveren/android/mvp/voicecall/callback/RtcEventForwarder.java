package com.evveren.android.mvp.voicecall.callback;

import com.evveren.android.conversation.RtcEventDispatcher;
import com.evveren.android.mvp.voicecall.VoiceCallView;
import com.evveren.android.util.IntentNavigator;

import io.agora.rtc.IRtcEngineEventHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtcEventForwarder implements RtcEventDispatcher.RtcEventListener {
    private VoiceCallView callView;

    private static final Logger logger = LoggerFactory.getLogger(RtcEventForwarder.class);

    public RtcEventForwarder(VoiceCallView callView) {
        this.callView = callView;
    }

    @Override
    public void onLastmileQuality2(int quality){}

    @Override
    public void onRequestToken2(){}

    @Override
    public void onJoinChannelSuccess2(String channel, int uid, int elapsed){}

    @Override
    public void onUserJoined2(int uid, int elapsed){}

    @Override
    public void onUserOffline2(int uid, int reason){
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callView.setConnecting(true);
            }
        });
    }

    @Override
    public void onFirstRemoteAudioFrame2(int uid, int elapsed){
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callView.showCountdown(uid);
            }
        });
    }
    @Override
    public void onFirstRemoteVideoDecoded2(int uid, int width, int height, int elapsed){}
    @Override
    public void onAudioQuality2(int uid, int quality, short delay, short lost){}
    @Override
    public void onAudioVolumeIndication2(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume){
        IntentNavigator.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callView.showVolume(speakers, totalVolume);
            }
        });
    }

    @Override
    public void onVolumeChanged(int volume){}

    @Override
    public void onStreamMessage2(int uid, int streamId, byte[] data){}
    @Override
    public void onFirstRemoteVideoFrame2(int uid, int width, int height, int elapsed){}
    @Override
    public void onRemoteVideoStats2(IRtcEngineEventHandler.RemoteVideoStats stats){}
}
