/*
 * First step of the unmatch chain. With the conversation loaded, it removes it and continues with
 * ConversationRemoveCallback. When loading fails, it still deletes the unmatched user's match
 * record and lets UnmatchErrorCallback post the event. Later steps read the event back through
 * unmatchEvent.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.event.UnmatchMessageEvent;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.MatchUserWorker;

class UnmatchRemoveCallback implements FetchListener<CombinedConversationWrapper> {

    final UnmatchMessageEvent unmatchEvent;

    UnmatchRemoveCallback(MessageEventHandler messageEventHandler, UnmatchMessageEvent unmatchEvent) {
        this.unmatchEvent = unmatchEvent;
    }

    @Override
    public void onFetched(final CombinedConversationWrapper wrapper) {
        // The wrapper is passed on with the removal so the next step can clear messages of this
        // same conversation.
        ConversationManager.getInstance().removeConversation(wrapper.getConversation(), new ConversationRemoveCallback(this, wrapper));
    }

    @Override
    public void onError(String error) {
        MatchUserWorker.getInstance().deleteMatchUser(unmatchEvent.getUnmatchParameter().getUnmatchedUserId(), new UnmatchErrorCallback(this));
    }
}
