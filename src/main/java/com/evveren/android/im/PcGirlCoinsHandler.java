/*
 * Applies a coins-change message to the current user. It writes the message's coin value onto the
 * fetched user, saves the user, and lets PcGirlCoinsCallback post the message only after the save
 * succeeds.
 */
package com.evveren.android.im;

import android.support.annotation.NonNull;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.PcGirlCoinsChangeMessage;

class PcGirlCoinsHandler extends UserCallback.UserCallbackAdapter {
    final PcGirlCoinsChangeMessage coinsEvent;

    PcGirlCoinsHandler(PcGirlCoinsChangeMessage coinsEvent) {
        this.coinsEvent = coinsEvent;
    }

    @Override
    public void onFetched(@NonNull OldUser user) {
        user.setPcGirlCoins(coinsEvent.getCoinsChangeParameter().getCoins());
        LoginManager.getInstance().setUser(user, new PcGirlCoinsCallback(this));
    }
}
