/*
 * Presenter contract for the redeem screen: the lifecycle calls plus redeem for a chosen product.
 */
package com.evveren.android.mvp.redeem;

import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.mvp.common.LifecycleDelegate;

interface RedeemPresenter extends LifecycleDelegate {
  void redeem(MatchScoreProduct product);
}
