/*
 * Completes the coins update started by PcGirlCoinsHandler. It posts the coins-change message once
 * the user has been saved, and posts nothing when the save fails.
 */
package com.evveren.android.im;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldUser;

import org.greenrobot.eventbus.EventBus;

class PcGirlCoinsCallback implements FinishListener<OldUser> {

    final PcGirlCoinsHandler pcGirlCoinsHandler;

    PcGirlCoinsCallback(PcGirlCoinsHandler pcGirlCoinsHandler) {
        this.pcGirlCoinsHandler = pcGirlCoinsHandler;
    }

    @Override
    public void onFinished(OldUser user) {
        // The message is reached through the handler that created this callback, so it is the same
        // object the handler applied.
        EventBus.getDefault().post(pcGirlCoinsHandler.coinsEvent);
    }

    @Override
    public void onError(String error) {
        return;
    }
}
