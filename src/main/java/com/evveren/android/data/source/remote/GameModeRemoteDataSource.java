/*
 * Loads the list of game modes for a user from the backend. getGameModeList sends a request
 * carrying the user's token plus a fixed app version string, then enqueues it. It reports the
 * returned list through onLoaded when the response is accepted, or calls onDataNotAvailable
 * otherwise. Each outcome is logged.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.GameMode;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetGameModeListRequest;
import com.evveren.android.data.response.GetGameModeListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.GameModeDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameModeRemoteDataSource implements GameModeDataSource {
    /**
     * One logger is shared by this class: debug level for fetched lists, error level for rejected
     * or failed calls.
     */
    private final static Logger logger = LoggerFactory.getLogger(GameModeRemoteDataSource.class);

    @Override
    public void getGameModeList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<GameMode>> callback) {
        GetGameModeListRequest request = new GetGameModeListRequest();
        request.setToken(user.getToken());
        // The version is a literal in the code, so the server always receives the same value
        // whichever build is installed.
        request.setAppVersion("1.2.0");
        Call<HttpResponse<GetGameModeListResponse>> call = BackendApiClient.getApiService().getGameModeList(request);
        // The call is asynchronous, so the method returns before the callback runs.
        call.enqueue(new Callback<HttpResponse<GetGameModeListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGameModeListResponse>> call, Response<HttpResponse<GetGameModeListResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    // The list is passed on as the response object returns it, with no filtering
                    // or reordering here.
                    List<GameMode> result = response.body().getData().getGameModeList();
                    logger.debug("get game mode list from remote source {}", result);
                    callback.onLoaded(result);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetGameModeListResponse>> call, Throwable t) {
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }


    @Override
    public void refresh() {

    }


}
