/*
 * Keeps the super-message product list in memory, shared through getInstance, in two independent
 * slots: cachedProducts, filled by getProducts through an inline request, and latestProducts,
 * filled by getLatestProducts through ProductFetchTask and ProductListCallback. Each getter
 * answers from its slot when it is set. Otherwise it fetches the current user, sends the user's
 * token to the backend and fills the slot from a successful reply. clearCache empties both slots
 * and refetches both at once.
 */
package com.evveren.android.mvp.supmsgstore;

import android.os.Handler;
import android.os.Looper;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetCoinProductRequest;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupMsgProductCache {

    private static final Logger logger = LoggerFactory.getLogger(SupMsgProductCache.class);

    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully
     * constructed object to other threads.
     */
    private static volatile SupMsgProductCache instance;
    private static final Object lock = new Object();

    public SupMsgProductCache() {
        final Handler handler = new Handler(Looper.getMainLooper());
        Runnable r = new Runnable() {
            public void run() {
                LoginManager.getInstance().refresh();
                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(OldUser currentUser) {
                        EventBus.getDefault().post(new SupMsgStoreHelper());
                        clearCache();
                    }
                });
            }
        };
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, under the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SupMsgProductCache getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SupMsgProductCache();
                }
            }
        }
        return instance;
    }


    /**
     * Package-private so ProductListCallback can assign it directly; null means not yet loaded or
     * just cleared.
     */
    GetCoinProductsResponse latestProducts;

    /**
     * Written by the response callback in fetchTokenThenLoad and nulled by clearCache; null means
     * not loaded.
     */
    private GetCoinProductsResponse cachedProducts;

    /**
     * Follows the same user-then-token-then-request path as ProductFetchTask, but stores the
     * result in cachedProducts instead of latestProducts.
     */
    private void fetchTokenThenLoad(final FetchListener<GetCoinProductsResponse> listener) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (currentUser == null) {
                    listener.onError("");
                    return;
                }
                GetCoinProductRequest request = new GetCoinProductRequest();
                request.setToken(currentUser.getToken());
                BackendApiClient.getApiService().getSupMsgProductList(request).enqueue(new Callback<HttpResponse<GetCoinProductsResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<GetCoinProductsResponse>> call, Throwable t) {
                        listener.onError("");
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<GetCoinProductsResponse>> call, Response<HttpResponse<GetCoinProductsResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            cachedProducts = response.body().getData();
                            listener.onFetched(cachedProducts);
                        } else {
                            listener.onError("");
                        }
                    }
                });
            }
        });
    }

    private void fetchFromServer(final FetchListener<GetCoinProductsResponse> listener) {
        LoginManager.getInstance().fetchCurrentUser(new ProductFetchTask(SupMsgProductCache.this, listener));
    }

    /**
     * Nothing tracks a request in flight: two calls made while the slot is null each send a
     * request, and the last successful reply is the one left in the slot.
     */
    public void getProducts(FetchListener<GetCoinProductsResponse> listener) {
        if (cachedProducts != null) {
            listener.onFetched(cachedProducts);
            return;
        }
        fetchTokenThenLoad(listener);
    }

    /**
     * Both slots are nulled before the getters run, so each getter misses the cache and sends a
     * new request. The results go to LoggingFetchListener instances.
     */
    public void clearCache() {
        latestProducts = null;
        cachedProducts = null;
        getProducts(new FetchListener.LoggingFetchListener());
        getLatestProducts(new FetchListener.LoggingFetchListener());
    }


    public void getLatestProducts(FetchListener<GetCoinProductsResponse> listener) {
        if (latestProducts != null) {
            listener.onFetched(latestProducts);
            return;
        }
        fetchFromServer(listener);
    }


}
