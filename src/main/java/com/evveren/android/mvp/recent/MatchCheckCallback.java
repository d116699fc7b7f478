/*
 * Second step of the send chain started by RecentSendCallback: a fetched match user is passed,
 * with a request for the app configuration, to ValidityCallback.
 */
package com.evveren.android.mvp.recent;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.data.OldMatchUser;

class MatchCheckCallback implements FetchListener<OldMatchUser> {

  final RecentSendCallback sendCallback;

  MatchCheckCallback(RecentSendCallback sendCallback) {
    this.sendCallback = sendCallback;
  }

  @Override
  public void onFetched(OldMatchUser matchUser) {
    AppInformationWorker.getInstance()
        .getAppConfigInformation(new ValidityCallback(this, matchUser));
  }

  @Override
  public void onError(String errorMessage) {
    // Without the match user the validity check cannot run, so a positive send type sends a super
    // message and any other value opens the store.
    if (sendCallback.type > 0) {
      sendCallback.presenter.sendSuperMessage(sendCallback.item);
    } else {
      sendCallback.presenter.goSupMsgStore(sendCallback.item);
    }
  }
}
