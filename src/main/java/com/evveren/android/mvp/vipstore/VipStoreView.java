/*
 * Calls the presenter makes into the store screen; VIPStoreActivity implements each of them.
 */
package com.evveren.android.mvp.vipstore;

import com.evveren.android.prime.model.StorePageInfo;
import com.evveren.android.mvp.common.BaseView;

public interface VipStoreView extends BaseView<VipStorePresenter> {

    void showNetworkError();

    void showVipDetail(StorePageInfo vipDetail);

    /**
     * True once instance state has been saved, until the next resume.
     */
    boolean isStateSaved();

    void onDataCleared();

    void onVipPurchaseSuccess();

    void showReclaimReminder();

    void showProgress(boolean showOrNot);
}
