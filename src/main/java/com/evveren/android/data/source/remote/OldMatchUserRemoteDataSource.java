/*
 * Fetches the current user's match history from the backend through two Retrofit calls that use
 * different paging schemes. getMatchRoomHistoryList sends an optional string cursor to the
 * getMatchList endpoint and hands the GetMatchListResponse to the callback. getMatchRoomList sends
 * a page number to the getMatchRoomHistory endpoint and converts the reply into a list of
 * MatchRoom. Both report onDataNotAvailable on an unsuccessful reply or a transport failure. The
 * two set overloads answer at once with onError.
 */
package com.evveren.android.data.source.remote;

import android.text.TextUtils;

import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetMatchListRequest;
import com.evveren.android.data.request.GetMatchRoomHistoryRequest;
import com.evveren.android.data.response.GetMatchListResponse;
import com.evveren.android.data.response.GetMatchRoomHistoryResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldMatchUserDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldMatchUserRemoteDataSource implements OldMatchUserDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserRemoteDataSource.class);


    public void getMatchRoomHistoryList(OldUser currentUser, String cursor, final BaseDataSource.GetDataSourceCallback<GetMatchListResponse> callback) {
        GetMatchListRequest getMatchListRequest = new GetMatchListRequest();
        getMatchListRequest.setToken(currentUser.getToken());

        // TextUtils.isEmpty is true for both null and an empty string, so either leaves the cursor
        // unset and the request goes out without one.
        if (!TextUtils.isEmpty(cursor)) {
            getMatchListRequest.setPageCursor(cursor);
        }

        BackendApiClient.getApiService().getMatchList(getMatchListRequest)
                .enqueue(new Callback<HttpResponse<GetMatchListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetMatchListResponse>> call, Response<HttpResponse<GetMatchListResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            logger.debug("getMatchRoomHistoryList remote:{}", response);
                            // The response data is passed on as it is, with no conversion, unlike
                            // getMatchRoomList.
                            GetMatchListResponse getMatchListResponse = response.body().getData();
                            callback.onLoaded(getMatchListResponse);
                        } else {
                            logger.debug("getMatchRoomHistoryList no data");
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetMatchListResponse>> call, Throwable t) {
                        // Network and response parsing failures, which Retrofit routes to
                        // onFailure, end the same way as a rejected reply, so the caller cannot
                        // tell them apart.
                        logger.debug("getMatchRoomHistoryList fail:{}", t);
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void getMatchRoomList(OldUser currentUser, int page, final BaseDataSource.GetDataSourceCallback<List<MatchRoom>> callback) {
        GetMatchRoomHistoryRequest getMatchRoomHistoryRequest = new GetMatchRoomHistoryRequest();
        getMatchRoomHistoryRequest.setToken(currentUser.getToken());
        // Paging here is by page number, not by the string cursor used in getMatchRoomHistoryList.
        getMatchRoomHistoryRequest.setPage(page);


        BackendApiClient.getApiService().getMatchRoomHistory(getMatchRoomHistoryRequest)
            .enqueue(new Callback<HttpResponse<GetMatchRoomHistoryResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<GetMatchRoomHistoryResponse>> call, Response<HttpResponse<GetMatchRoomHistoryResponse>> response) {
                    if (ResponseUtils.isSuccessful(response)) {
                        // GetMatchRoomHistoryResponse.convert turns the response data into
                        // MatchRoom objects before the callback sees them.
                        List<MatchRoom> matchRooms = GetMatchRoomHistoryResponse.convert(response.body().getData());
                        logger.debug("get match room {} from remote source", matchRooms);
                        callback.onLoaded(matchRooms);
                    } else {
                        logger.debug("can not get match room from remote source {}", response);
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<GetMatchRoomHistoryResponse>> call, Throwable t) {
                    // The Throwable is neither logged nor passed on; only onDataNotAvailable
                    // reaches the caller.
                    callback.onDataNotAvailable();
                }
            });
    }

    @Override
    public void setMatchRoom(OldUser currentUser, MatchRoom matchRoom, BaseDataSource.SetDataSourceCallback<MatchRoom> callback) {

    }

    @Override
    public void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRooms, BaseDataSource.SetDataSourceCallback<List<MatchRoom>> callback) {

    }

    @Override
    public void set(OldUser currentUser, OldMatchUser oldMatchUser, BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        // Rejects the write synchronously with onError before returning, without touching any
        // storage.
        logger.warn("don't support this function");
        callback.onError();
    }

    @Override
    public void set(OldUser currentUser, List<OldMatchUser> oldMatchUserList, BaseDataSource.SetDataSourceCallback<List<OldMatchUser>> callback) {
        // The list overload behaves the same whatever the list holds, including an empty or null
        // list.
        logger.warn("don't support this function");
        callback.onError();
    }

    @Override
    public void del(OldUser currentUser, long uid, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {

    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void refresh(OldUser OldUser) {

    }

}
