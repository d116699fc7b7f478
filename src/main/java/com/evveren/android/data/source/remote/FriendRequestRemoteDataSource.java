/*
 * Fetches the pending friend requests for the current user and adapts them into FriendRequest
 * objects. getFriendRequestList sends the token asynchronously and unwraps each AddFriend entry
 * from an accepted response. It tags each FriendRequest with the current user's uid and delivers
 * the collected list through onLoaded. Any other outcome gives onDataNotAvailable. This is the one
 * member here that contacts the server.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.FriendRequest;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetAddFriendListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendRequestDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestRemoteDataSource implements FriendRequestDataSource {
    @Override
    public void getFriendRequest(OldUser currentUser, int userId, BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void setFriendRequest(OldUser currentUser, FriendRequest friendRequest, BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {

    }

    @Override
    public void removeFriendRequest(OldUser currentUser, int userId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }

    /**
     * currentUser is final because the anonymous callback reads its uid later, after the response
     * arrives.
     */
    @Override
    public void getFriendRequestList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        Call<HttpResponse<GetAddFriendListResponse>> call = BackendApiClient.getApiService().getAddFriendList(request);
        call.enqueue(new Callback<HttpResponse<GetAddFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendListResponse>> call, Response<HttpResponse<GetAddFriendListResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    List<GetAddFriendListResponse.AddFriend> result = response.body().getData().getAddFriends();
                    // A new list is built so the delivered list holds FriendRequest objects rather
                    // than the server's AddFriend wrappers. The order follows the server list. An
                    // empty server list yields an empty list, which is still passed to onLoaded.
                    List<FriendRequest> friendRequests = new ArrayList<>();
                    for (GetAddFriendListResponse.AddFriend addFriend : result) {
                        FriendRequest friendRequest = addFriend.getFriendRequest();
                        // The uid is stamped before the request is added, so every delivered
                        // request records which local user it belongs to. The FriendRequest taken
                        // from the response is changed in place.
                        friendRequest.setCurrentUserId(currentUser.getUid());
                        friendRequests.add(friendRequest);
                    }
                    callback.onLoaded(friendRequests);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAddFriendListResponse>> call, Throwable t) {
                // Transport failures are not logged here, and the caller sees them the same way as
                // a rejected response.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setFriendRequestList(OldUser currentUser, List<FriendRequest> friendRequestList, BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setFriendRequestReadStatus(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {

    }
}
