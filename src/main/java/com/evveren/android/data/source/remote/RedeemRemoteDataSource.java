/*
 * Fetches a list of MatchScoreProduct items from the backend's getRedeemProductList endpoint.
 * getRedeemList sends a token-only BaseRequest through Retrofit, logs the returned list at debug
 * level and passes it to onLoaded. An unsuccessful reply or a transport failure yields
 * onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetRedeemProductListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.RedeemDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemRemoteDataSource implements RedeemDataSource {

    private static final Logger logger = LoggerFactory.getLogger(RedeemRemoteDataSource.class);

    @Override
    public void getRedeemList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>> callback) {
        // The request carries nothing but the user's token.
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(currentUser.getToken());

        BackendApiClient.getApiService().getRedeemProductList(baseRequest)
                .enqueue(new Callback<HttpResponse<GetRedeemProductListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetRedeemProductListResponse>> call, Response<HttpResponse<GetRedeemProductListResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {

                            // The list is handed over as returned, with no filtering here.
                            List<MatchScoreProduct> matchScoreProductList = response.body().getData().getMatchScoreProductList();

                            // The list is logged before the callback runs, so the debug line
                            // appears even if the callback throws.
                            logger.debug("getRedeemList :{}", matchScoreProductList);

                            callback.onLoaded(matchScoreProductList);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetRedeemProductListResponse>> call, Throwable t) {
                        // The failure cause is not logged, unlike the successful path's debug
                        // line.
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void refresh() {

    }

}
