package com.evveren.android.conversation;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldConversationMessage;

class SendResultListener implements FinishListener<OldConversationMessage> {
    final SendMessageCallback sendMessageCallback;
    final String session;

    SendResultListener(SendMessageCallback sendMessageCallback, String session) {
        this.sendMessageCallback = sendMessageCallback;
        this.session = session;

    }

    @Override
    public void onFinished(OldConversationMessage savedMessage) {
        savedMessage.setReadStatus(1);
        savedMessage.setSession(session);
        int type = savedMessage.getMsgType();
        // match plus request messages (1030, 1029) are not stored locally
        if(type != 1030
                && type != 1029) {
            sendMessageCallback.manager.saveMessage(savedMessage, sendMessageCallback.callback);
        }
    }

    @Override
    public void onError(String errorMessage) {
    }
}
