/*
 * Fetches the filter entry list for a user from the backend API and hands it to a data source
 * callback. getFilterEntryList builds a request that carries only the user's token and enqueues it
 * through the shared API service. Later it reports either the parsed list through onLoaded or a
 * failure through onDataNotAvailable. No state is kept between calls.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.FilterEntry;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetFilterEntryListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FilterEntryDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterEntryRemoteDataSource implements FilterEntryDataSource {
    private final static Logger logger = LoggerFactory.getLogger(FilterEntryRemoteDataSource.class);

    @Override
    public void getFilterEntryList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        // Only the session token is set, and it is read from user, so user must not be null.
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        Call<HttpResponse<GetFilterEntryListResponse>> call = BackendApiClient.getApiService().getFilterList(request);
        // enqueue returns at once, so the caller gets its result only through the callback and
        // never from this method.
        call.enqueue(new Callback<HttpResponse<GetFilterEntryListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFilterEntryListResponse>> call, Response<HttpResponse<GetFilterEntryListResponse>> response) {
                // Only responses that ResponseUtils.isSuccess accepts are unwrapped. Rejected
                // responses and transport failures both end in onDataNotAvailable, so callers
                // cannot tell them apart.
                if (ResponseUtils.isSuccess(response)) {
                    List<FilterEntry> result = response.body().getData().getFilterEntryList();
                    logger.debug("get filter list from remote source {}", result);
                    callback.onLoaded(result);
                } else {
                    logger.error("wrong response for get filters from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFilterEntryListResponse>> call, Throwable t) {
                logger.error("error to get filters  from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setFilterEntryList(OldUser user, List<FilterEntry> filterEntryList, BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {

    }

    @Override
    public void refresh() {

    }
}
