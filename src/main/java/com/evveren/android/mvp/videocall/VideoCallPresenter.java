/*
 * Contract through which the video call view and its listeners drive a call: starting it, sending
 * and handling chat and match messages, toggling video, reacting to peer state and ending the
 * call. It extends LifecycleDelegate, so implementations also take lifecycle calls.
 */
package com.evveren.android.mvp.videocall;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface VideoCallPresenter extends LifecycleDelegate {

    void startCall(CombinedConversationWrapper conversation, VideoCallView view, BaseLocationActivity activity);

    void bindConversation(CombinedConversationWrapper conversation);

    void setVideoEnabled(boolean enabled);

    void handleMessageText(String text);

    /**
     * VideoCallMessageListener calls this for voice, gift and updated messages, passing its stored
     * conversation.
     */
    void sendMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper conversation);

    void handleTimeout(OldMatchMessage msg);

    void handleReject(OldMatchMessage msg);

    /**
     * VideoCallRtcListener calls this on the main thread whenever the engine reports a first
     * decoded remote video frame.
     */
    void rejoinChannel();

    void handleMatchMessage(OldMatchMessage msg);

    void onMatchCancelled(OldMatchMessage msg);

    void endCall();

    void stopPreview();

    /**
     * Called on the main thread after a stream message of type 13; onPeerForeground follows type
     * 14.
     */
    void onPeerBackground(OldMatchMessage msg);

    void onPeerForeground(OldMatchMessage msg);

    void start();
}
