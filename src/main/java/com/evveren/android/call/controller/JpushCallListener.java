/*
 * Routes incoming push call notifications to a ChatPresenter: video calls go to onMatchJoined and
 * voice calls to onMatchLeft, each with a boolean that is false when the presenter is muted and
 * true when it is ready; when it is neither, onCallPaused is called instead.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.jpush.PushMessageHandler;

public class JpushCallListener implements PushMessageHandler.CallListener {

    private ChatPresenter callManager;

    public JpushCallListener(ChatPresenter callManager) {
        this.callManager =  callManager;
    }

    @Override
    public boolean onVideoCall(long senderId, String callJson,
                               String channelName, String extra) {
        // Muted is checked before ready, so a presenter that is both gets false; the method
        // returns true whenever the call was passed on and false only on the onCallPaused branch.
        if (callManager.isMuted()) {
            callManager.onMatchJoined(senderId, callJson, channelName, false, extra);
            return true;
        } else if (callManager.isReady()) {
            callManager.onMatchJoined(senderId, callJson, channelName, true, extra);
            return true;
        } else {
            callManager.onCallPaused();
            return false;
        }
    }

    @Override
    public boolean onVoiceCall(long senderId, String callJson,
                               String channelName, String extra) {
        if (callManager.isMuted()) {
            callManager.onMatchLeft(senderId, callJson, channelName, false, extra);
            return true;
        } else if (callManager.isReady()) {
            callManager.onMatchLeft(senderId, callJson, channelName, true, extra);
            return true;
        } else {
            callManager.onCallPaused();
            return false;
        }
    }
}
