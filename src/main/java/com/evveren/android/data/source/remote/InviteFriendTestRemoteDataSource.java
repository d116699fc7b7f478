/*
 * Fetches the users who were successfully invited and returns them as RelationUser objects.
 * getInviteSuccessList sends the user's token asynchronously. It unwraps each
 * GetOldOtherUserV3Response in an accepted payload into its RelationUser and passes the new list
 * to onLoaded. A rejected response or a failed call yields onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetAllInviteListResponse;
import com.evveren.android.data.response.GetOldOtherUserV3Response;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.InviteFriendTestDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteFriendTestRemoteDataSource implements InviteFriendTestDataSource {
    @Override
    public void getInviteSuccessList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        BackendApiClient.getApiService().getAllInviteList(request).enqueue(new Callback<HttpResponse<GetAllInviteListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAllInviteListResponse>> call, Response<HttpResponse<GetAllInviteListResponse>> response) {
                if(ResponseUtils.isSuccess(response)){
                    GetAllInviteListResponse data = response.body().getData();
                    List<GetOldOtherUserV3Response> relationUsers = data.getInviteList();
                    // A new list is built so callers receive RelationUser objects instead of the
                    // response wrappers, in the server's order.
                    List<RelationUser> friendList = new ArrayList<>();
                    // With an empty invite list the loop is skipped, and an empty list, not null,
                    // still reaches onLoaded. Callers can therefore treat zero invites as loaded
                    // data.
                    if(relationUsers.size() > 0){
                        for(GetOldOtherUserV3Response v3Response : relationUsers){
                            friendList.add(v3Response.getRelationUser());
                        }
                    }
                    callback.onLoaded(friendList);
                }else{
                    callback.onDataNotAvailable();
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<GetAllInviteListResponse>> call, Throwable t) {
                // The failure cause is dropped, so the caller cannot tell it apart from a rejected
                // response.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
