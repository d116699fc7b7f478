/*
 * Callbacks the store presenter uses to drive the screen: store list, purchase success or failure,
 * coin count, VIP and pay info, login redirect and dismissing the loading dialog. StoreActivity
 * implements them.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.mvp.common.BaseView;
import com.evveren.android.mvp.vipstore.VipSubsInfo;

public interface StoreView extends BaseView<StorePresenter> {
  void showStoreList(GetStoreListResponse response);

  void showPayInfo(PayInfo payInfo);

  void showPurchaseFailure();

  void showPurchaseSuccess(OldUser user, int result);

  void showVipInfo(VipSubsInfo info);

  void showCoinCount(int coinCount);

  void onNeedLogin();

  void dismissLoading();
}
