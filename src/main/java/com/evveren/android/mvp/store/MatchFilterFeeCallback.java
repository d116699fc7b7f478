/*
 * First step of the store-tip lookup for DialogStoreActivity: when the app config arrives, it
 * fetches the current user and hands itself and the config to FilterFeeUserCallback, which reads
 * the activity and the tip from this object.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;

class MatchFilterFeeCallback implements FetchListener<AppConfigInformation> {
    final DialogStoreActivity activity;
    final StoreTip storeTip;

    MatchFilterFeeCallback(DialogStoreActivity activity, StoreTip storeTip) {
        this.activity = activity;
        this.storeTip = storeTip;
    }

    @Override
    public void onFetched(AppConfigInformation appConfigInformation) {
        LoginManager.getInstance().fetchCurrentUser(new FilterFeeUserCallback(this, appConfigInformation));
    }

    /**
     * A failed config fetch ends the chain here, so updateStoreTips is not called.
     */
    @Override
    public void onError(String message) {

    }
}
