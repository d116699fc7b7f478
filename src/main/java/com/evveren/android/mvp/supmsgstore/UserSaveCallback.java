/*
 * Runs once the updated user is saved. It lets the base listener handle the result first, then
 * posts a sticky ValueEvent keyed "super_message" with the purchased value, so subscribers that
 * register later still receive it.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.event.ValueEvent;

import org.greenrobot.eventbus.EventBus;

class UserSaveCallback extends FinishListener.LoggingFinishListener<OldUser> {

    final SuperMessageUpdater updater;

    UserSaveCallback(SuperMessageUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onFinished(OldUser oldUser) {
        super.onFinished(oldUser);
        EventBus.getDefault().postSticky(new ValueEvent(updater.result.getSuperMessage(), "super_message"));
    }
}
