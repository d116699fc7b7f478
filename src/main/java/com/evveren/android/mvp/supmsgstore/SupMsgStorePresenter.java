/*
 * Contract for the super message store presenter: the LifecycleDelegate lifecycle calls plus
 * buyProduct, which the activity calls with the tapped product.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.common.LifecycleDelegate;

interface SupMsgStorePresenter extends LifecycleDelegate {

    void buyProduct(GetCoinProductsResponse.Product product);
}
