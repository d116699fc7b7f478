/*
 * Declares the operations the answer screen's listeners and activity drive, and extends
 * LifecycleDelegate. The RTC listener uses showRemoteVideo, setVideoEnabled and the
 * enter-background and enter-foreground calls. The match forwarder uses those last two plus
 * handleMatchMessage and handleCancelMessage. The conversation listener uses only
 * showConversationInfo.
 */
package com.evveren.android.mvp.videoanswer;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.LifecycleDelegate;

/**
 * Presenter contract for the answer screen. VideoAnswerRtcListener calls it only on the main thread.
 * MatchMessageForwarder and ConversationUpdateListener call it on whatever thread invokes them.
 */
public interface VideoAnswerPresenter extends LifecycleDelegate {
    void showRemoteVideo();

    void showConversationInfo(CombinedConversationWrapper conversation, String peerId, String channelName);

    /**
     * The view and activity arrive as arguments here rather than through a setter in this
     * interface.
     */
    void startVideoCall(CombinedConversationWrapper conversation, String peerId, String peerAvatar, boolean autoConnect, String channelName, VideoAnswerView view, BaseLocationActivity activity);

    void handleMatchMessage(OldMatchMessage message);

    void showError(String message);

    void setVideoEnabled(boolean enabled);

    void showWaitingState();

    void updateConversation(CombinedConversationWrapper conversation);

    void handleCancelMessage(OldMatchMessage message);

    void acceptCall();

    void onEnterBackground(OldMatchMessage message);

    void rejectCall();

    void onEnterForeground(OldMatchMessage message);

    void setSpeakerEnabled(boolean enabled);

    void close();

    void start();
}
