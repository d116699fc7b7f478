/*
 * Drives the super-message store screen. On start, it loads the product list through
 * StoreRepository, pairs it with the current user's super-message value and hands both to the
 * view. buyProduct starts a purchase through the activity's store helper, and PurchaseCallback
 * handles the outcome. loadProducts and buyProduct both return early while the activity or view is
 * gone or the store helper is still null.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.store.StoreRepository;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.util.IntentNavigator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SupMsgStorePresenterImpl implements SupMsgStorePresenter {

    Logger logger = LoggerFactory.getLogger(SupMsgStorePresenterImpl.class);
    /**
     * Because the field is static, a list loaded by one presenter is reused by later ones. A
     * failed load stores null here, which makes the next loadProducts request again.
     */
    private static GetCoinProductsResponse cachedResponse;

    private final SupMsgStoreActivity activity;

    final SupMsgStoreView view;

    /**
     * Set before the request and reset in both callbacks, so repeated onStart calls during one
     * load send only one request.
     */
    private boolean loading;


    public SupMsgStorePresenterImpl(SupMsgStoreActivity activity, SupMsgStoreView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Asynchronous callbacks can arrive after the activity has finished, so every view call below
     * is preceded by this check.
     */
    final boolean isUnavailable() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
        loadProducts();
    }

    @Override
    public void buyProduct(GetCoinProductsResponse.Product product) {

        if (isUnavailable()) {
            return;
        }

        // 支付功能未初始化完成保护
        if (activity.getStoreHelper() == null) {
            return;
        }

        PayInfo info = product.convertPayInfo("super_message");
        info.setStoreChannel(StoreChannel.direct_message);
        activity.getStoreHelper().buyProduct(info, new PurchaseCallback(this));
    }

    public void loadProducts() {
        if (isUnavailable()) {
            return;
        }

        // mStoreHelper 尚未创建完成
        if (activity.getStoreHelper() == null) {
            return;
        }

        logger.debug("loadProducts(): mIsLoading = {}", loading);

        // Example: after one screen loads the list successfully, a second screen opened later goes
        // straight to deliverProducts without any network call.
        if (cachedResponse != null) {
            deliverProducts(cachedResponse);
            return;
        }

        if (!loading) {
            loading = true;
            StoreRepository.getInstance().loadCoinProducts("getSuperMessages", new FetchListener<GetCoinProductsResponse>() {
                @Override
                public void onFetched(GetCoinProductsResponse getCoinProductsResponse) {
                    logger.debug("getSupMsgStoreList(): {}", getCoinProductsResponse);
                    deliverProducts(getCoinProductsResponse);
                    loading = false;
                }

                @Override
                public void onError(String s) {
                    deliverProducts(null);
                    loading = false;
                }
            });
        }
    }

    /**
     * The response is stored before the availability check, so a load that completes after the
     * screen closes still fills the shared cache.
     */
    private void deliverProducts(GetCoinProductsResponse response) {
        cachedResponse = response;
        if (isUnavailable()) {
            return;
        }
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (isUnavailable()) {
                    return;
                }
                view.onProductsLoaded(cachedResponse, currentUser.getSuperMessage());
            }
        });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStop() {
    }
}
