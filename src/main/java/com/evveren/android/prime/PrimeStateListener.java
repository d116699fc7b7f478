/*
 * Receives the VIP store page info each time PrimeHelper publishes it.
 */
package com.evveren.android.prime;

import com.evveren.android.prime.model.StorePageInfo;

public interface PrimeStateListener {

    void onStorePageInfoReady(StorePageInfo storePageInfo);
}
