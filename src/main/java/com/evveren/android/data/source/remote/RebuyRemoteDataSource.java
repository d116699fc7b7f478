/*
 * Fetches the current user's rebuy match gem data from the backend. getRebuyMatchGems sends a
 * BaseRequest holding only the token and passes the RebuyMatchGem from the reply to onLoaded. It
 * reports onDataNotAvailable on an unsuccessful reply or a transport failure.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetRebuyResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.RebuyDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RebuyRemoteDataSource implements RebuyDataSource {


    @Override
    public void getRebuyMatchGems(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<RebuyMatchGem> callback) {
        // Only the token is needed; no other request field is set.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());

        BackendApiClient.getApiService().getRebuy(baseRequest)
                .enqueue(new Callback<HttpResponse<GetRebuyResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetRebuyResponse>> call, Response<HttpResponse<GetRebuyResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            // Only the RebuyMatchGem part of the response data reaches the caller.
                            RebuyMatchGem rebuyMatchGem = response.body().getData().getRebuyMatchGem();
                            callback.onLoaded(rebuyMatchGem);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetRebuyResponse>> call, Throwable t) {
                        // A failed call and a rejected reply both end in onDataNotAvailable, with
                        // the Throwable dropped.
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void updateMatchTimes(OldUser currentUser, int cost, BaseDataSource.SetDataSourceCallback<RebuyMatchGem> callback) {
    }

    @Override
    public void refresh() {

    }
}
