/*
 * Drives the VIP store screen. init fetches the current user and, once that user arrives, shows
 * progress and registers this presenter with the PrimeHelper singleton; its onStorePageInfoReady
 * callback then hides progress and hands the page data to the view. Purchase, reclaim and
 * auto-renew requests go to the same singleton through TaskCallback objects. Every callback that
 * touches the view first checks isViewGone, and destroy unregisters the listener, so init and
 * destroy are expected in pairs.
 */
package com.evveren.android.mvp.vipstore;

import android.app.Activity;

import com.evveren.android.callback.TaskCallback;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.prime.PrimeStateListener;
import com.evveren.android.prime.model.PrimeProduct;
import com.evveren.android.prime.model.PurchaseOption;
import com.evveren.android.prime.model.StorePageInfo;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.IntentNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The view passed in must also be an Activity, since it is cast to Activity for the purchase flow
 * and for the gone check.
 */
public class VipStorePresenterImpl implements VipStorePresenter, PrimeStateListener {
    private Logger logger = LoggerFactory.getLogger(VipStorePresenterImpl.class);

    private VipStoreView view;
    private OldUser user;

    public VipStorePresenterImpl(VipStoreView view) {
        this.view = view;
    }

    @Override
    public void purchaseProduct(String iabProductId, PrimeProduct primeProduct) {
        view.showProgress(true);
        PurchaseOption option = new PurchaseOption(primeProduct, iabProductId);
        // The progress shown above stays on until one of these callbacks runs; onStart is treated
        // as the successful outcome here.
        PrimeHelper.getInstance().launchPurchaseFlow((Activity) view, option, new TaskCallback() {
            @Override
            public void onStart() {
                if (isViewGone()) {
                    return;
                }
                view.onVipPurchaseSuccess();
                view.showProgress(false);
            }

            @Override
            public void onError(String errorMsg) {
                logger.debug("launchPurchaseFlow onError:{}", errorMsg);
                if (isViewGone()) {
                    return;
                }
                view.showProgress(false);
                view.showNetworkError();
            }
        });
    }

    @Override
    public void reclaim() {
        PrimeHelper.getInstance().prepare(new TaskCallback() {
            @Override
            public void onStart() {
                if (isViewGone()) {
                    return;
                }
                view.showReclaimReminder();
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewGone()) {
                    return;
                }

                // A failed prepare is reported to the view as cleared data rather than as an
                // error.
                view.onDataCleared();
            }
        });
    }

    public boolean isViewGone() {
        // True when no view is held or the navigator reports its Activity gone, so late callbacks
        // return without touching a closed screen.
        return view == null || IntentNavigator.isActivityGone((Activity) view);
    }

    @Override
    public void setAutoRenew(boolean flag) {
        // The flag is passed on as the daily-remind setting; neither callback changes the view.
        PrimeHelper.getInstance().setDailyRemind(flag, new TaskCallback() {
            @Override
            public void onStart() {
                if (isViewGone()) {
                    return;
                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    @Override
    public void init() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser currentUser) {
                // A null user or a closed screen ends here, so the presenter never registers as a
                // listener and progress is never shown.
                if (currentUser == null || isViewGone()) {
                    return;
                }
                user = currentUser;

                view.showProgress(true);
                PrimeHelper.getInstance().addListener(VipStorePresenterImpl.this);
            }
        });
    }

    @Override
    public void onStorePageInfoReady(StorePageInfo payload) {
        if (isViewGone()) {
            return;
        }

        view.showProgress(false);

        // 显示VIP信息
        view.showVipDetail(payload);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void destroy() {
        PrimeHelper.getInstance().removeListener(this);
    }

    @Override
    public void onStop() {
    }
}
