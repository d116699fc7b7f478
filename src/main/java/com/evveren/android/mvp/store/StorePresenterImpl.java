/*
 * Drives the coin store screen: init only arms the presenter, and each later onStart registers
 * with EventBus and fetches the current user, shows its coin count and, when the activity also has
 * a logged-in user, loads the store list into the StoreView. Purchases go through the payment
 * helper; on success the new balance is written back to the cached user, saved through
 * LoginManager, posted on EventBus, and shown with the number of coins gained. Ad reward and VIP
 * events refetch the user, but only while registered between onStart and onStop. Each call into
 * StoreView comes after an isViewGone check, because destroy clears the view references.
 */
package com.evveren.android.mvp.store;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.store.StoreRepository;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.event.EventMarker;
import com.evveren.android.event.IntegerEventHandler;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorePresenterImpl implements StorePresenter {

    private static final Logger logger = LoggerFactory.getLogger(StorePresenterImpl.class);

    /**
     * view is the hosting activity, used for liveness checks and getCurrentUser; presenterView
     * receives all display calls; destroy nulls both.
     */
    private BaseUserActivity view;
    private StoreView presenterView;
    /**
     * Set only by init; a start before init loads nothing.
     */
    private boolean ready;
    /**
     * Changed only through showOneLifeProduct; a successful purchase resets it to null when it was
     * set.
     */
    private PayInfo oneLifeProduct;
    /**
     * Last fetched user; purchase needs it as the previous balance, so it must be loaded before a
     * purchase result can be shown.
     */
    private OldUser user;

    public StorePresenterImpl(BaseUserActivity view, StoreView storeView) {
        this.view = view;
        this.presenterView = storeView;
    }

    @Override
    public void init() {
        // Only arms loading; the actual fetch happens on the next onStart through loadIfReady.
        ready = true;
    }

    private void loadIfReady() {
        if (ready) {
            loadCurrentUser();
            onLoadComplete();
        }
    }

    /**
     * Chains two fetches: the user first, then the store list only when the activity reports a
     * current user. A user failure, a list failure and the no-user case each end by dismissing
     * loading; a login requirement is forwarded to the view.
     */
    public void loadCurrentUser() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isViewGone()) {
                    return;
                }
                user = oldUser;
                // Shown before the activity-user check, so the coin count appears even when the
                // store list is skipped.
                presenterView.showCoinCount(user.getMoney());
                // Checks the activity's own user, not oldUser; when it is null the list is not
                // requested and loading is dismissed here.
                if (view.getCurrentUser() == null) {
                    presenterView.dismissLoading();
                    return;
                }
                StoreRepository.getInstance().loadStoreList(new FetchListener<GetStoreListResponse>() {
                    @Override
                    public void onFetched(GetStoreListResponse getStoreListResponse) {
                        if (isViewGone()) {
                            return;
                        }
                        onStoreListLoaded(getStoreListResponse);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (isViewGone()) {
                            return;
                        }
                        presenterView.dismissLoading();
                    }
                });
            }

            @Override
            public void onError() {
                // Logged, and loading is dismissed as on a store list failure.
                logger.warn("failed to get current user");
                if (isViewGone()) {
                    return;
                }
                presenterView.dismissLoading();
            }

            @Override
            public void onNeedLogin() {
                if (isViewGone()) {
                    return;
                }
                presenterView.onNeedLogin();
            }
        });
    }

    /**
     * Forwards to showStoreList, which repeats the gone check so the view is still verified at the
     * moment of display.
     */
    private void onStoreListLoaded(GetStoreListResponse getStoreListResponse) {
        showStoreList(getStoreListResponse);
    }

    private void showStoreList(GetStoreListResponse getStoreListResponse) {
        if (isViewGone()) {
            return;
        }
        presenterView.showStoreList(getStoreListResponse);
    }

    private void onLoadComplete() {

    }

    private boolean isViewGone() {
        // Gone means the activity is reported gone or destroy has already cleared presenterView.
        return IntentNavigator.isActivityGone(view) || presenterView == null;
    }

    /**
     * Buys payInfo and on success derives the coins gained from the balance change, e.g. a
     * reported balance of 150 against a cached 100 gives 50.
     */
    public void purchase(PayInfo payInfo) {
        WXPurchaseHelper.getInstance().buyProduct(payInfo, new FinishListener<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult purchaseResult) {
                Integer currentCoins = purchaseResult.getMoney();
                // With no cached user there is no previous balance, so the result is dropped
                // entirely: nothing is saved, posted or shown.
                if (user == null) {
                    return;
                }

                logger.debug("purchase success current :{}, before:{}",
                        currentCoins,
                        user.getMoney());

                // Must be computed before setMoney overwrites the old balance, otherwise the
                // difference is always 0.
                int coinsPurchased = currentCoins - user.getMoney();
                user.setMoney(currentCoins);
                // Persists the new balance; the listener only logs completion, so a save failure
                // does not reach the view.
                LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());

                // The handler carries the new balance to EventBus subscribers elsewhere in the
                // app.
                final IntegerEventHandler handler = new IntegerEventHandler();
                handler.handle(currentCoins);
                EventBus.getDefault().post(handler);

                // Resets the stored value under this key to 3 after every successful purchase.
                PreferenceHelper.getInstance().putInt("REMAIN_PURCHASE_SCREENSHOT_TIME", 3);

                // Clears the cached one-life product and passes null to the view's showPayInfo.
                if (null != oneLifeProduct) {
                    showOneLifeProduct(null);
                }
                // This check comes after saving and posting, so those side effects still happen
                // when the screen has closed.
                if (isViewGone()) {
                    return;
                }
                presenterView.showPurchaseSuccess(user, coinsPurchased);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewGone()) {
                    return;
                }
                presenterView.showPurchaseFailure();
            }
        });
    }

    /**
     * Caches the product, then shows it if the view is alive; a null argument clears both.
     */
    private void showOneLifeProduct(PayInfo oneLifeProduct) {

        logger.debug("onOneLifeProductGet: oneLifeProduct = {}", oneLifeProduct);
        this.oneLifeProduct = oneLifeProduct;
        if (isViewGone()) {
            return;
        }
        presenterView.showPayInfo(oneLifeProduct);
    }

    @Override
    public void onStart() {
        // EventBus throws when an object registers twice, so repeated starts without a stop are
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every start after init reloads the user and store list, so returning to the screen
        // refreshes them.
        loadIfReady();
    }

    @Override
    public void onStop() {
        // Event subscribers below only receive posts between onStart and onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void destroy() {
        // With presenterView null, isViewGone returns true, so callbacks that arrive later skip
        // the view.
        view = null;
        presenterView = null;
        user = null;
    }

    /**
     * On each EventMarker, delivered on the main thread, refetches the user and refreshes only the
     * coin count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewardUpdateResult(EventMarker marker) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                // Cached before the gone check, so the user stays current even without a view.
                user = oldUser;
                if (isViewGone()) {
                    return;
                }
                presenterView.showCoinCount(user.getMoney());
            }
        });
    }

    /**
     * Refetches the user; a VIP user gets showVipInfo with null, a non-VIP user only updates the
     * cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(EmptyConversationEvent event) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                logger.debug("onVIPStatusRefresh：isVIP = {}", oldUser.getIsVip());
                user = oldUser;

                if (user.getIsVip()) {
                    if (isViewGone()) {
                        return;
                    }
                    presenterView.showVipInfo(null);
                }
            }
        });
    }

}
