/*
 * Second step of the store-tip lookup: once the current user is fetched, it picks the match filter
 * fee from the app config and passes it, together with the tip, to
 * DialogStoreActivity.updateStoreTips.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;

class FilterFeeUserCallback extends UserCallback.UserCallbackAdapter {
    final AppConfigInformation information;
    final MatchFilterFeeCallback callback;

    FilterFeeUserCallback(MatchFilterFeeCallback callback, AppConfigInformation information) {
        this.callback = callback;
        this.information = information;
    }

    @Override
    public void onFetched(OldUser user) {
        // VIP users get the VIP fee from the same config object, and everyone else gets the
        // standard fee.
        int matchFilterFee = user.getIsVip() ? information.getMatchFilterFee_VIP() : information.getMatchFilterFee();
        callback.activity.updateStoreTips(callback.storeTip, matchFilterFee);
    }
}
