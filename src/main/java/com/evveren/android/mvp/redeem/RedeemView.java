/*
 * Callbacks the redeem presenter makes into its screen: showing the user and the products,
 * reporting redeem results and errors, and ending the loading state.
 */
package com.evveren.android.mvp.redeem;

import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.BaseView;

import java.util.List;

interface RedeemView extends BaseView<RedeemPresenter> {
  void showProducts(int userScore, List<MatchScoreProduct> products);

  void onRedeemResult(int bonus, int point);

  void showError();

  void showUser(OldUser user);

  void onGemsRedeemed(int amount);

  void hideLoading();
}
