/*
 * Decides whether an incoming pushed video or voice call is shown or recorded as missed. It
 * returns true when the presenter was given the call.
 */
package com.evveren.android.discover.listener;

import com.evveren.android.discover.presenter.MessageView;
import com.evveren.android.jpush.PushMessageHandler;

public class JpushCallAdapter implements PushMessageHandler.CallListener {

    private MessageView presenter;

    public JpushCallAdapter(MessageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onVideoCall(long callId, String agoraToken, String agoraRoomId, String remoteUuid) {
        // Both branches make the same call, with false passed each time. The call is shown if the
        // voice-call state check passes or, failing that, if a match is running.
        if (presenter.checkVoiceCallState()) {
            presenter.onIncomingVideoCall(callId, agoraToken, agoraRoomId, false, remoteUuid);
            return true;
        } else if (presenter.isMatchRunning()) {
            presenter.onIncomingVideoCall(callId, agoraToken, agoraRoomId, false, remoteUuid);
            return true;
        }
        // Neither condition held, so the presenter records a missed call and false is returned.
        presenter.onCallMissed();
        return false;
    }

    @Override
    public boolean onVoiceCall(long callId, String agoraToken, String agoraRoomId, String remoteUuid) {
        // Makes the same decision as onVideoCall, routed to the voice-call presenter methods.
        if (presenter.checkVoiceCallState()) {
            presenter.onIncomingVoiceCall(callId, agoraToken, agoraRoomId, false, remoteUuid);
            return true;
        } else if (presenter.isMatchRunning()) {
            presenter.onIncomingVoiceCall(callId, agoraToken, agoraRoomId, false, remoteUuid);
            return true;
        }
        presenter.onCallMissed();
        return false;
    }
}
