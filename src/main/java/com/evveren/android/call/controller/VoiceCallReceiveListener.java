/*
 * Passes the incoming-call view's accept and reject actions to the presenter's
 * onConversationClosed, choosing the overload by its arguments: accept includes the caller uid,
 * reject omits it. Both forward the conversation wrapper, voice type and session id unchanged.
 */
package com.evveren.android.call.controller;

import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.mvp.discover.view.VoiceCallReceiveView;

public class VoiceCallReceiveListener implements VoiceCallReceiveView.CallActionListener {

    private ChatPresenter presenter;

    public VoiceCallReceiveListener(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAccept(CombinedConversationWrapper wrapper, String voiceType,
                         String uid, String sessionId) {
        presenter.onConversationClosed(wrapper, voiceType, uid, sessionId);
    }

    @Override
    public void onReject(CombinedConversationWrapper wrapper, String voiceType,
                         String sessionId) {
        presenter.onConversationClosed(wrapper, voiceType, sessionId);
    }

}
