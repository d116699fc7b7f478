/*
 * Contract for buying a product with the result sent to a listener, plus a hook that takes the
 * WeChat pay outcome.
 */
package com.evveren.android.store;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.mvp.store.PayInfo;

public interface PurchaseProcessor {
  void buyProduct(PayInfo payInfo, FinishListener<PurchaseResult> listener);

  void onWxPayResult(boolean error);
}
