/*
 * Applies a state-change message to the current user. It writes the message's state onto the
 * fetched user, saves the user, and lets PcGirlStateCallback post the message only after the save
 * succeeds.
 */
package com.evveren.android.im;

import android.support.annotation.NonNull;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.PcGirlStateChangeMessage;

class PcGirlStateHandler extends UserCallback.UserCallbackAdapter {
    final PcGirlStateChangeMessage stateEvent;

    PcGirlStateHandler(PcGirlStateChangeMessage stateEvent) {
        this.stateEvent = stateEvent;
    }

    @Override
    public void onFetched(@NonNull OldUser user) {
        user.setPcGirlState(stateEvent.getStateChangeParameter().getState());
        LoginManager.getInstance().setUser(user, new PcGirlStateCallback(this));
    }
}
