/*
 * Contract the store presenter drives: show a generic error, receive loaded products with a banner
 * phase, and close the screen; SupMsgStoreActivity implements it.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.common.BaseView;

interface SupMsgStoreView extends BaseView<SupMsgStorePresenter> {
    void showError();

    void onProductsLoaded(GetCoinProductsResponse resp, int bannerPhase);
    void close();

}
