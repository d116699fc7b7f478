/*
 * Passes the voice call receive view's answer or rejection to the presenter, together with the
 * conversation, the remote uuid, and either the room id and token or a reason.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.mvp.discover.view.VoiceCallReceiveView;

public class VoiceCallReceiveAdapter implements VoiceCallReceiveView.CallActionListener {

    private MessageView presenter;

    public VoiceCallReceiveAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper conversation, String remoteUuid, String agoraRoomId, String agoraToken) {
        presenter.onVoiceCallAnswered(conversation, remoteUuid, agoraRoomId, agoraToken);
    }

    @Override
    public void onReject(CombinedConversationWrapper conversation, String remoteUuid, String reason) {
        // A rejection goes to cancelVoiceCall, the voice counterpart of the cancelVideoCall used
        // by the video receive adapter.
        presenter.cancelVoiceCall(conversation, remoteUuid, reason);
    }
}
