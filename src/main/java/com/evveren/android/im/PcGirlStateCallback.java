/*
 * Completes the state update started by PcGirlStateHandler. It posts the state-change message once
 * the user has been saved, and posts nothing when the save fails.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldUser;

import org.greenrobot.eventbus.EventBus;

class PcGirlStateCallback implements FinishListener<OldUser> {

    final PcGirlStateHandler pcGirlStateHandler;

    PcGirlStateCallback(PcGirlStateHandler pcGirlStateHandler) {
        this.pcGirlStateHandler = pcGirlStateHandler;
    }

    @Override
    public void onFinished(OldUser user) {
        // The message is reached through the handler that created this callback, so it is the same
        // object the handler applied.
        EventBus.getDefault().post(pcGirlStateHandler.stateEvent);
    }

    @Override
    public void onError(String error) {
        return;
    }
}
