/*
 * Actions the store screen sends to its presenter, added to the lifecycle calls inherited from
 * LifecycleDelegate.
 */
package com.evveren.android.mvp.vipstore;

import com.evveren.android.prime.model.PrimeProduct;
import com.evveren.android.mvp.common.LifecycleDelegate;

public interface VipStorePresenter extends LifecycleDelegate {

    void reclaim();

    /**
     * VIPStoreActivity may pass a null product when neither a grid selection nor page data is
     * available.
     */
    void purchaseProduct(String sourceType, PrimeProduct primeProduct);

    void setAutoRenew(boolean autoRenew);
}
