/*
 * Last step of the greeting chain. It fills the fetched match user with the conversation id and
 * the match time, starts saving it, and posts the new-match event. A failed lookup posts the same
 * event without touching any match user.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldMatchUser;

import org.greenrobot.eventbus.EventBus;

class GreetingMatchUserCallback implements FetchListener<OldMatchUser> {
    private final GreetingUserCallback greetingUserCallback;
    private final Conversation conversation;

    GreetingMatchUserCallback(GreetingUserCallback greetingUserCallback, Conversation conversation) {
        this.greetingUserCallback = greetingUserCallback;
        this.conversation = conversation;
    }

    @Override
    public void onFetched(OldMatchUser matchUser) {
        // The conversation is the one handed on by GreetingUserCallback after the greeting save,
        // so the match user is linked to that conversation's id.
        matchUser.setConversationId(conversation.getConvId());
        matchUser.setMatchTime(greetingUserCallback.greetingSaveCallback.greetingConversationHandler.newMatchEvent.getNewMatchParameter().getMatchedAt());
        // The save is not awaited: the event below is posted right after it starts, and a failed
        // save reaches only the logging listener.
        MatchUserWorker.getInstance().setMatchUser(matchUser, new FinishListener.LoggingFinishListener());
        EventBus.getDefault().post(greetingUserCallback.greetingSaveCallback.greetingConversationHandler.newMatchEvent);
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(greetingUserCallback.greetingSaveCallback.greetingConversationHandler.newMatchEvent);
    }
}
