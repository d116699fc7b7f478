/*
 * Handles the backend reply to the request sent by ProductFetchTask. On a successful reply, its
 * data becomes the task cache's latestProducts and is handed to the task's listener. A transport
 * failure or an unsuccessful reply reports an error instead.
 */
package com.evveren.android.mvp.supmsgstore;

import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ProductListCallback implements Callback<HttpResponse<GetCoinProductsResponse>> {

    final ProductFetchTask task;

    ProductListCallback(ProductFetchTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Call<HttpResponse<GetCoinProductsResponse>> call, Throwable t) {
        task.listener.onError("");
    }

    @Override
    public void onResponse(Call<HttpResponse<GetCoinProductsResponse>> call, Response<HttpResponse<GetCoinProductsResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
            // The slot is filled before the listener runs, so a getLatestProducts call made from
            // inside the listener is answered from the cache.
            task.cache.latestProducts = response.body().getData();
            task.listener.onFetched(task.cache.latestProducts);
        } else {
            task.listener.onError("");
        }
    }
}
