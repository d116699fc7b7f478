/*
 * Third step of the greeting chain. Once the greeting conversation is saved, it looks up the match
 * user by the event's matched id and passes both to GreetingMatchUserCallback. A failed save posts
 * the new-match event and ends the chain.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.data.Conversation;

import org.greenrobot.eventbus.EventBus;

class GreetingUserCallback implements FinishListener<Conversation> {
    final GreetingSaveCallback greetingSaveCallback;

    GreetingUserCallback(GreetingSaveCallback greetingSaveCallback) {
        this.greetingSaveCallback = greetingSaveCallback;
    }

    @Override
    public void onFinished(final Conversation conversation) {

        // The conversation received from the save is carried forward so the last step can copy its
        // id onto the match user.
        MatchUserWorker.getInstance().getMatchUser(greetingSaveCallback.greetingConversationHandler.newMatchEvent.getNewMatchParameter().getMatchedId(), new GreetingMatchUserCallback(this, conversation));
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(greetingSaveCallback.greetingConversationHandler.newMatchEvent);
    }
}
