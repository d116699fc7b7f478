/*
 * Passes an incoming video call's accept or reject choice from the receive view to the presenter,
 * unchanged.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.VideoCallReceiveView;

public class VideoCallReceiveAdapter implements VideoCallReceiveView.ReceiveListener {

    private MessageView presenter;

    public VideoCallReceiveAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversation, String uuid, String agoraRoomId, String agoraToken) {
        // The conversation, uuid, room id and token are forwarded in the order received.
        presenter.onVideoCallAccepted(conversation, uuid, agoraRoomId, agoraToken);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversation, String uuid, String reason) {
        // On reject, uuid and reason fill the second and third arguments of cancelVideoCall, the
        // same method ConversationCallListener calls with a name and an avatar.
        presenter.cancelVideoCall(conversation, uuid, reason);
    }
}
