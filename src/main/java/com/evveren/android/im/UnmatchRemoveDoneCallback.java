/*
 * Ends the unmatch path after a successful removal and message clear. It posts the unmatch event
 * held by UnmatchRemoveCallback whether the match-user delete succeeded or failed.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;

import org.greenrobot.eventbus.EventBus;

class UnmatchRemoveDoneCallback implements FinishListener<Boolean> {
    final UnmatchUserCallback unmatchUserCallback;

    UnmatchRemoveDoneCallback(UnmatchUserCallback unmatchUserCallback) {
        this.unmatchUserCallback = unmatchUserCallback;
    }

    @Override
    public void onFinished(Boolean aBoolean) {
        // The event is read through the chain's back-references; this class keeps no copy of it.
        EventBus.getDefault().post(unmatchUserCallback.conversationRemoveCallback.unmatchRemoveCallback.unmatchEvent);
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(unmatchUserCallback.conversationRemoveCallback.unmatchRemoveCallback.unmatchEvent);
    }
}
