/*
 * First step of the new-match greeting chain. After the current user is fetched, it loads the
 * conversation named in the new-match event and passes it to GreetingSaveCallback. The event
 * stored here is what every later step reads back and finally posts.
 */
package com.evveren.android.im;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.NewMatchConversationMessageEvent;

class GreetingConversationHandler extends UserCallback.UserCallbackAdapter {

    final NewMatchConversationMessageEvent newMatchEvent;

    GreetingConversationHandler(MessageEventHandler messageEventHandler, NewMatchConversationMessageEvent newMatchConversationMessageEvent) {
        this.newMatchEvent = newMatchConversationMessageEvent;
    }

    @Override
    public void onFetched(OldUser newUser) {

        ConversationManager.getInstance().getConversation(newMatchEvent.getNewMatchParameter().getConvId(), true, new GreetingSaveCallback(this));
    }
}
