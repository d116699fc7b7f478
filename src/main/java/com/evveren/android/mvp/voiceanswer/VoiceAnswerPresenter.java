/*
 * Contract for the voice call presenter: the LifecycleDelegate lifecycle plus stop and the
 * callbacks it receives for call connection, speaker volumes, and reaction and gift messages.
 */
package com.evveren.android.mvp.voiceanswer;

import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.common.LifecycleDelegate;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VoiceAnswerPresenter extends LifecycleDelegate{

    void stop();

    void onCallConnected(int uid);

    void onAudioVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onReactionReceived(OldMatchMessage message);

    void onGiftReceived(OldMatchMessage message);

}
