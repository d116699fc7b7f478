/*
 * Second step of the unmatch chain. Once the conversation is removed, it clears that
 * conversation's messages and hands on to UnmatchUserCallback. If removal fails, it posts the
 * unmatch event at once and skips both the message clear and the match-user delete.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.data.CombinedConversationWrapper;

import org.greenrobot.eventbus.EventBus;

class ConversationRemoveCallback implements FinishListener<Boolean> {
    final UnmatchRemoveCallback unmatchRemoveCallback;
    final CombinedConversationWrapper wrapper;

    ConversationRemoveCallback(UnmatchRemoveCallback unmatchRemoveCallback, CombinedConversationWrapper wrapper) {
        this.unmatchRemoveCallback = unmatchRemoveCallback;
        this.wrapper = wrapper;
    }

    @Override
    public void onFinished(Boolean aBoolean) {
        ConversationMessageManager.getInstance().clearConversationMessages(wrapper, new UnmatchUserCallback(this));
    }

    @Override
    public void onError(String error) {
        // The event comes from the first callback in the chain, so subscribers still hear of the
        // unmatch after a failed removal.
        EventBus.getDefault().post(unmatchRemoveCallback.unmatchEvent);
    }
}
