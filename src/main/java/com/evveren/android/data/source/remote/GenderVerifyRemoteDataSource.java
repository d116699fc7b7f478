/*
 * Fetches the gender verification list for a user and converts it into GenderVerifyItem objects.
 * getGenderVerifyList sends a token-only request asynchronously. An accepted response is unwrapped
 * and turned into a list by GetGenderVerifyListResponse.convert before onLoaded is called. Any
 * other outcome gives onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.GenderVerifyItem;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetGenderVerifyListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.GenderVerifyDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenderVerifyRemoteDataSource implements GenderVerifyDataSource {
    @Override
    public void getGenderVerifyList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        // The Call is not kept, so the request cannot be cancelled from here once it is enqueued.
        BackendApiClient.getApiService().getVerifyList(request).enqueue(new Callback<HttpResponse<GetGenderVerifyListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetGenderVerifyListResponse>> call, Response<HttpResponse<GetGenderVerifyListResponse>> response) {
                if(ResponseUtils.isSuccess(response)){
                    GetGenderVerifyListResponse res = response.body().getData();
                    // The payload is mapped through a static converter rather than read from a
                    // getter, so the contents of the delivered list depend entirely on convert.
                    List<GenderVerifyItem> list = GetGenderVerifyListResponse.convert(res);
                    callback.onLoaded(list);
                }else{
                    callback.onDataNotAvailable();
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<GetGenderVerifyListResponse>> call, Throwable t) {
                // The throwable is discarded without logging, and callers see the same result as
                // for a rejected response.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setGenderVerifyItem(OldUser user, int userId, BaseDataSource.SetDataSourceCallback<GenderVerifyItem> callback) {

    }

    @Override
    public void refresh() {

    }
}
