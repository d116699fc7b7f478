/*
 * Fetches the invitation reward for a user from the backend and passes it to a callback.
 * getInviteReward sends a token-only request asynchronously. An accepted response yields onLoaded
 * with the reward extracted from the payload. A rejected response or a failed call yields
 * onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.InviteReward;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetInviteRewardResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendRewardDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRewardRemoteDataSource implements FriendRewardDataSource {
    @Override
    public void getInviteReward(OldUser user, final BaseDataSource.GetDataSourceCallback<InviteReward> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        // The call is enqueued directly and the Call is not kept, so nothing here can cancel it
        // once it has started.
        BackendApiClient.getApiService().getInvitationReward(request)
                .enqueue(new Callback<HttpResponse<GetInviteRewardResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetInviteRewardResponse>> call, Response<HttpResponse<GetInviteRewardResponse>> response) {
                        if(ResponseUtils.isSuccess(response)){
                            // Only the InviteReward is passed on; no other part of the payload is
                            // used.
                            InviteReward data = response.body().getData().getInviteReward();
                            callback.onLoaded(data);
                        }else{
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetInviteRewardResponse>> call, Throwable t) {
                        // The failure cause is dropped without being logged.
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void refresh() {

    }
}
