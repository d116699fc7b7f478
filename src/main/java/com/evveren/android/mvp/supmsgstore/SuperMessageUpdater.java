/*
 * After a purchase, copies the super-message value from the purchase result into the fetched
 * current user and saves that user through LoginManager. UserSaveCallback runs once the save
 * finishes.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;

class SuperMessageUpdater extends UserCallback.UserCallbackAdapter {

    final PurchaseResult result;

    SuperMessageUpdater(PurchaseCallback presenter, PurchaseResult result) {
        this.result = result;
    }

    @Override
    public void onFetched(OldUser user) {
        user.setSuperMessage(result.getSuperMessage());
        LoginManager.getInstance().setUser(user, new UserSaveCallback(this));
    }
}
