/*
 * Loads a user's friend list from the backend. getFriendList is the one member here that contacts
 * the server. It posts a token-only request asynchronously and reports the relation users through
 * onLoaded when the response is accepted, and through onDataNotAvailable otherwise. Both outcomes
 * are logged. The class keeps no state besides its logger.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetFriendListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRemoteDataSource implements FriendDataSource {
    /**
     * One logger is shared by all instances. It records the fetched list at debug level and
     * failures at error level.
     */
    private final static Logger logger = LoggerFactory.getLogger(FriendRemoteDataSource.class);
    @Override
    public void getFriend(OldUser user, int userId, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {
    }

    @Override
    public void setFriend(OldUser user, RelationUser relationUser, BaseDataSource.SetDataSourceCallback<RelationUser> callback) {

    }

    @Override
    public void getFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        // The request carries only the session token read from user, so user must not be null.
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        Call<HttpResponse<GetFriendListResponse>> call = BackendApiClient.getApiService().getFriendList(request);
        // The call is asynchronous: the method returns immediately and the result arrives only
        // through callback.
        call.enqueue(new Callback<HttpResponse<GetFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFriendListResponse>> call, Response<HttpResponse<GetFriendListResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    // The list is passed on as the response object returns it; this method does
                    // not filter or sort it.
                    List<RelationUser> result = response.body().getData().getRelationUsers();
                    logger.debug("get friend list from remote source {}", result);
                    callback.onLoaded(result);
                } else {
                    logger.error("wrong response for get friend from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFriendListResponse>> call, Throwable t) {
                // The throwable is logged with its stack trace before the caller is told the data
                // is unavailable. This is the same signal the caller gets for a rejected response.
                logger.error("error to get friend list from remote source", t);
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getHollaFriendList(OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }

    @Override
    public void getFacebookFriendList(OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }

    @Override
    public void setFriendList(OldUser user, List<RelationUser> friendList, BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void getContactFriendList(OldUser user, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {

    }
}
