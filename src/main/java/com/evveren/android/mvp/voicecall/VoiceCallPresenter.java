/*
 * Declares what the voice call screen can ask of its presenter: binding a conversation, showing
 * match and chat messages, volume levels, a countdown, mute and button state, dismissing a dialog
 * and starting. In this interface the presenter receives its VoiceCallView and activity only
 * through showConversation's parameters.
 */
package com.evveren.android.mvp.voicecall;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.LifecycleDelegate;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VoiceCallPresenter extends LifecycleDelegate {

    void showConversation(CombinedConversationWrapper conversationWrapper,
                          VoiceCallView view,
                          BaseLocationActivity activity);

    void showMatchMessage(OldMatchMessage message);

    void showMessage(String message);

    void setConnecting(boolean connecting);

    /**
     * speakers is an array of Agora per-speaker AudioVolumeInfo entries; totalVolume is a separate
     * overall level passed alongside it.
     */
    void showVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void showOldMatch(OldMatchMessage matchMessage);

    void setButtonEnabled(boolean micro);

    void setMuted(boolean muted);

    void showCountdown(int count);

    void dismissDialog();

    void showSpecialMatch(OldMatchMessage matchMessage);

    void start();
}
