/*
 * Third step of the unmatch chain. Once the conversation's messages are cleared, it deletes the
 * unmatched user's match record and lets UnmatchRemoveDoneCallback post the event. If clearing
 * fails, the event is posted now and the delete is skipped.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.MatchUserWorker;

import org.greenrobot.eventbus.EventBus;

class UnmatchUserCallback implements FinishListener<Boolean> {
    final ConversationRemoveCallback conversationRemoveCallback;

    UnmatchUserCallback(ConversationRemoveCallback conversationRemoveCallback) {
        this.conversationRemoveCallback = conversationRemoveCallback;
    }

    @Override
    public void onFinished(Boolean aBoolean) {
        // The user id comes from the original unmatch event, reached back through the earlier
        // callbacks.
        MatchUserWorker.getInstance().deleteMatchUser(conversationRemoveCallback.unmatchRemoveCallback.unmatchEvent.getUnmatchParameter().getUnmatchedUserId(), new UnmatchRemoveDoneCallback(this));
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(conversationRemoveCallback.unmatchRemoveCallback.unmatchEvent);
    }
}
