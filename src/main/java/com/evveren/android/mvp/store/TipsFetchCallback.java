/*
 * First step of loading the store notice: when the app config arrives, it fetches the current user
 * and passes both the config and itself to FilterFeeCallback, which updates the activity. A config
 * error ends the chain with no notice update.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;

class TipsFetchCallback implements FetchListener<AppConfigInformation> {

    final StoreActivity activity;
    final StoreTip tip;

    TipsFetchCallback(StoreActivity activity, StoreTip tip) {
      this.activity = activity;
      this.tip = tip;
    }

    @Override
    public void onFetched(AppConfigInformation information) {
      LoginManager.getInstance().fetchCurrentUser(new FilterFeeCallback(this, information));
    }

    @Override
    public void onError(String msg) { }
  }
