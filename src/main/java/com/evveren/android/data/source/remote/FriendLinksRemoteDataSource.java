/*
 * Requests the links used for adding friends and passes the whole response payload to the caller.
 * getLinksData sends the user's token through the shared API service without blocking. An accepted
 * response yields onLoaded with the payload object itself, and any other outcome yields
 * onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetAddFriendsLinksRequest;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.FriendLinksDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendLinksRemoteDataSource implements FriendLinksDataSource{
    /**
     * 获取添加好友的链接数据
     *
     * @param callback 获取数据回调, 数据不可用或加载失败时回调 onDataNotAvailable
     */
    @Override
    public void getLinksData(OldUser user, final BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback) {
        GetAddFriendsLinksRequest getAddFriendsLinksRequest = new GetAddFriendsLinksRequest();
        getAddFriendsLinksRequest.setToken(user.getToken());

        // The call runs asynchronously, so getLinksData returns before any callback fires.
        Call<HttpResponse<GetAddFriendsLinksResponse>> call = BackendApiClient.getApiService().getAddFriendsLinks(getAddFriendsLinksRequest);
        call.enqueue(new Callback<HttpResponse<GetAddFriendsLinksResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetAddFriendsLinksResponse>> call, Response<HttpResponse<GetAddFriendsLinksResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    // The data object is passed on as it is, with no fields extracted, so callers
                    // read the links from the response type themselves.
                    GetAddFriendsLinksResponse getAddFriendsLinksResponse = response.body().getData();
                    callback.onLoaded(getAddFriendsLinksResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetAddFriendsLinksResponse>> call, Throwable t) {
                // A network or conversion failure is reported the same way as a rejected response,
                // and the throwable is dropped without being logged.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {

    }
}
