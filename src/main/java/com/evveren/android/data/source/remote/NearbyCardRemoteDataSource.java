/*
 * Asks the backend for a page of nearby cards and passes the result to a data source callback.
 * getNearbyCardList builds a SendNearbyMatchRequest from the user's token and optional filter,
 * sends it asynchronously with Retrofit, and reports onLoaded or onDataNotAvailable. The instance
 * keeps one flag, mHasNextCard, between calls. Each successful reply overwrites it. A non-refresh
 * call made after the server said there is no next page returns onDataNotAvailable without sending
 * any request.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.SendNearbyMatchRequest;
import com.evveren.android.data.response.GetNearbyCardListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyCardRemoteDataSource {

    private static final Logger logger = LoggerFactory.getLogger(NearbyCardRemoteDataSource.class);

    /**
     * Starts true so the first non-refresh call goes to the network; only a successful response
     * changes it.
     */
    private boolean mHasNextCard = true;

    public void getNearbyCardList(NearbyOption nearbyOption, boolean refresh, OldUser currentUser, final BaseDataSource.GetDataSourceCallback<GetNearbyCardListResponse> callback) {

        logger.debug("getNearbyCardList remote needRefresh:{}, mHasNextCard:{}", refresh, mHasNextCard);
        // A refresh always goes out; a plain call goes out only while more cards remain. For
        // example refresh=false with mHasNextCard=false skips the request and ends in the else
        // branch.
        if (refresh || mHasNextCard) {

            SendNearbyMatchRequest sendNearbyMatchRequest = new SendNearbyMatchRequest();
            sendNearbyMatchRequest.setToken(currentUser.getToken());
            sendNearbyMatchRequest.setAppVersion("1.2.0");
            // Prefetch is the inverse of refresh: a paging call sends true, a refresh sends false.
            sendNearbyMatchRequest.setPrefetch(!refresh);

            SendNearbyMatchRequest.SetNearbyOption setNearbyOption = new SendNearbyMatchRequest.SetNearbyOption();
            if (nearbyOption != null) {
                // Gender is sent only when isSpendGemsGender is true; otherwise the filter leaves
                // it unset.
                if (nearbyOption.isSpendGemsGender()) {
                    setNearbyOption.setGender(nearbyOption.getGender());
                }

                // The age range object is attached whenever an option exists, with min and max
                // each filled only if non-null, so both bounds can be absent.
                SendNearbyMatchRequest.SetNearbyOption.NearbyAgeRange ageRange = new SendNearbyMatchRequest.SetNearbyOption.NearbyAgeRange();
                if (nearbyOption.getMinAge() != null) {
                    ageRange.setMin(nearbyOption.getMinAge());
                }

                if (nearbyOption.getMaxAge() != null) {
                    ageRange.setMax(nearbyOption.getMaxAge());
                }
                setNearbyOption.setNearbyAgeRange(ageRange);

                sendNearbyMatchRequest.setSetNearbyOption(setNearbyOption);
            }

            BackendApiClient.getApiService().getNearbyCardList(sendNearbyMatchRequest)
                    .enqueue(new Callback<HttpResponse<GetNearbyCardListResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<GetNearbyCardListResponse>> call, Response<HttpResponse<GetNearbyCardListResponse>> response) {
                            if (ResponseUtils.isSuccessful(response)) {
                                GetNearbyCardListResponse getNearbyCardListResponse = response.body().getData();
                                // Written inside the async callback, so the next call's decision
                                // depends on whether this reply has already arrived.
                                mHasNextCard = getNearbyCardListResponse.isHasNext();
                                callback.onLoaded(getNearbyCardListResponse);
                            } else {
                                callback.onDataNotAvailable();
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<GetNearbyCardListResponse>> call, Throwable t) {
                            callback.onDataNotAvailable();
                        }
                    });
        } else {
            callback.onDataNotAvailable();
        }
    }

}
