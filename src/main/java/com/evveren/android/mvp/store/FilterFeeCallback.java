/*
 * Chooses the match-filter fee for the fetched user and passes it, with the tip held by the owning
 * TipsFetchCallback, to the store activity. It is the last step of the tips chain: app config
 * first, then the current user.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;

class FilterFeeCallback extends UserCallback.UserCallbackAdapter {
  final TipsFetchCallback tipsFetchCallback;
  final AppConfigInformation information;

  FilterFeeCallback(TipsFetchCallback tipsFetchCallback,
      AppConfigInformation information) {
    this.tipsFetchCallback = tipsFetchCallback;
    this.information = information;
  }

  @Override public void onFetched(OldUser user) {
    // A VIP user gets the VIP fee from the config and any other user gets the standard fee.
    final int feeIfIntercept =
        user.getIsVip() ? information.getMatchFilterFee_VIP() : information.getMatchFilterFee();
    StoreActivity.dispatchStoreTips(tipsFetchCallback.activity, tipsFetchCallback.tip, feeIfIntercept);
  }
}
