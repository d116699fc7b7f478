/*
 * Fetches from the backend the ids of rewards the current user has already received and delivers
 * them as a list. setRewardId and refresh are empty, so this source only reads.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetReceiveRewardIdsRequest;
import com.evveren.android.data.response.GetReceiveRewardIdsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.ChatRewardDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRewardRemoteDataSource implements ChatRewardDataSource {

    /**
     * Does nothing and never calls the callback.
     */
    @Override
    public void setRewardId(OldUser currentUser, Long reward, SetDataSourceCallback<Long> callback) {

    }

    @Override
    public void getRewardIdList(OldUser currentUser, final GetDataSourceCallback<List<Long>> callback) {
        GetReceiveRewardIdsRequest request = new GetReceiveRewardIdsRequest();
        request.setToken(currentUser.getToken());
        // Platform and version are fixed strings: "android" and "1.2.0".
        request.setPlatform("android");
        request.setAppVersion("1.2.0");
        BackendApiClient.getApiService().getReceiveRewardIds(request)
                .enqueue(new Callback<HttpResponse<GetReceiveRewardIdsResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<GetReceiveRewardIdsResponse>> call, Response<HttpResponse<GetReceiveRewardIdsResponse>> response) {
                        // Any response ResponseUtils rejects, like a transport failure, becomes
                        // onDataNotAvailable.
                        if (ResponseUtils.isSuccessful(response)) {
                            GetReceiveRewardIdsResponse data = response.body().getData();
                            // The ids are copied into a new ArrayList, so a caller can change the
                            // list it receives without touching the response object.
                            List<Long> list = new ArrayList<>(data.getRewardIds());
                            callback.onLoaded(list);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }
                });
    }

    @Override
    public void refresh() {

    }
}
