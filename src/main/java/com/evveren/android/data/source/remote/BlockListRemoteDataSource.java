/*
 * Loads the current user's block list from the backend with a request that carries only the token.
 * refresh and both setters are empty, so nothing is written to the server from here.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.BlockUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.BlockListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BlockListDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import org.slf4j.LoggerFactory;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListRemoteDataSource implements BlockListDataSource {


    @Override
    public void refresh() {

    }

    /**
     * Unlike most sources here, it checks for a body before calling getData(). The list is
     * logged before callers receive it in onLoaded.
     */
    @Override
    public void getBlockList(OldUser currentUser, final GetDataSourceCallback<List<BlockUser>> callback) {
        // The token is the only field set; BaseRequest sends no paging, so one response holds the
        // whole list.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        BackendApiClient.getApiService().blockListGet(request).enqueue(new Callback<HttpResponse<BlockListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BlockListResponse>> call, Throwable t) {
                // Network failures are reported as no data, with no logging and no retry.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<BlockListResponse>> call, Response<HttpResponse<BlockListResponse>> response) {
                if (ResponseUtils.isSuccessfulWithBody(response)) {
                    BlockListResponse data = response.body().getData();
                    // The list is handed over exactly as the response holds it, with no copy or
                    // filtering.
                    List<BlockUser> list = data.getBlockList();
                    LoggerFactory.getLogger(BlockListRemoteDataSource.class).debug("{}", list);
                    callback.onLoaded(list);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Never calls its callback, so a caller gets no confirmation; setBlockId below behaves the
     * same.
     */
    @Override
    public void setBlockList(OldUser currentUser, List<BlockUser> blockUserList, SetDataSourceCallback<List<BlockUser>> callback) {

    }

    @Override
    public void setBlockId(OldUser currentUser, BlockUser blockUser, SetDataSourceCallback<BlockUser> callback) {

    }
}
