/*
 * Last step of the send chain: it uses the app configuration to decide whether the match is still
 * valid. A stale match, or a failed configuration fetch, falls back to a super message when the
 * send type is positive and to the store otherwise. A match still within its time sends a common
 * message.
 */
package com.evveren.android.mvp.recent;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldMatchUser;

class ValidityCallback implements FetchListener<AppConfigInformation> {

  final MatchCheckCallback matchCheckCallback;
  final OldMatchUser matchUser;

  ValidityCallback(MatchCheckCallback matchCheckCallback, OldMatchUser matchUser) {
    this.matchCheckCallback = matchCheckCallback;
    this.matchUser = matchUser;
  }

  @Override
  public void onFetched(AppConfigInformation information) {
    // matchValidSeconds arrives as a string; Long.parseLong turns "600" into 600L for
    // isMatchOutData, and a non-numeric value throws NumberFormatException here.
    long timeOut = Long.parseLong(information.getMatchValidSeconds());
    if (matchUser.isMatchOutData(timeOut)) {
      if (matchCheckCallback.sendCallback.type > 0) {
        matchCheckCallback.sendCallback.presenter
            .sendSuperMessage(matchCheckCallback.sendCallback.item);
      } else {
        matchCheckCallback.sendCallback.presenter
            .goSupMsgStore(matchCheckCallback.sendCallback.item);
      }
    } else {
      matchCheckCallback.sendCallback.presenter
          .sendCommonMessage(matchCheckCallback.sendCallback.item);
    }
  }

  @Override
  public void onError(String errorMessage) {
    if (matchCheckCallback.sendCallback.type > 0) {
      matchCheckCallback.sendCallback.presenter
          .sendSuperMessage(matchCheckCallback.sendCallback.item);
    } else {
      matchCheckCallback.sendCallback.presenter
          .goSupMsgStore(matchCheckCallback.sendCallback.item);
    }
  }
}
