/*
 * Second step of the greeting chain. It marks the loaded conversation as type "GREETING", saves
 * it, and hands on to GreetingUserCallback. If loading fails, it posts the new-match event
 * straight away and the later steps never run.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;

import org.greenrobot.eventbus.EventBus;

class GreetingSaveCallback implements FetchListener<CombinedConversationWrapper> {
    final GreetingConversationHandler greetingConversationHandler;

    GreetingSaveCallback(GreetingConversationHandler greetingConversationHandler) {
        this.greetingConversationHandler = greetingConversationHandler;
    }

    @Override
    public void onFetched(CombinedConversationWrapper wrapper) {
        Conversation conversation = wrapper.getConversation();
        // The type is set on the object before setConversation, so the saved conversation carries
        // it.
        conversation.setConversationType("GREETING");
        ConversationManager.getInstance().setConversation(conversation, new GreetingUserCallback(this));
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(greetingConversationHandler.newMatchEvent);
    }
}
