/*
 * Loads the coin-product list for the super-message store once the current user is known. The
 * user's token goes into a request that is sent asynchronously, and ProductListCallback handles
 * the reply for this task's cache and listener.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetCoinProductRequest;
import com.evveren.android.util.BackendApiClient;

class ProductFetchTask extends UserCallback.UserCallbackAdapter {

    final SupMsgProductCache cache;
    final FetchListener listener;

    ProductFetchTask(SupMsgProductCache cache, FetchListener listener) {

        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void onFetched(OldUser currentUser) {
        // Without a user there is no token to send, so the listener gets an error and no request
        // is made.
        if (currentUser == null) {
            listener.onError("");
            return;
        }
        // 请求列表
        GetCoinProductRequest request = new GetCoinProductRequest();
        request.setToken(currentUser.getToken());
        BackendApiClient.getApiService().getSupMsgProductList(request).enqueue(new ProductListCallback(this));
    }
}
