/*
 * Ends the unmatch chain when the conversation could not be loaded. After the fallback match-user
 * delete, it posts the unmatch event whether that delete succeeded or failed.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;

import org.greenrobot.eventbus.EventBus;

class UnmatchErrorCallback implements FinishListener<Boolean> {
    final UnmatchRemoveCallback unmatchRemoveCallback;

    UnmatchErrorCallback(UnmatchRemoveCallback unmatchRemoveCallback) {
        this.unmatchRemoveCallback = unmatchRemoveCallback;
    }

    @Override
    public void onFinished(Boolean aBoolean) {
        EventBus.getDefault().post(unmatchRemoveCallback.unmatchEvent);
    }

    @Override
    public void onError(String error) {
        EventBus.getDefault().post(unmatchRemoveCallback.unmatchEvent);
    }
}
