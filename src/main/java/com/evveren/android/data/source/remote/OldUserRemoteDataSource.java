/*
 * Loads the signed-in user's profile from the backend. get sends a GetMyInformationRequest
 * carrying the token, the device's time zone offset in hours and a fixed app version string. It
 * then converts the returned user into an OldUser and passes it to onLoaded. An unsuccessful reply
 * or a transport failure yields onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetMyInformationRequest;
import com.evveren.android.data.response.GetMyInformationResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.OldUserDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OldUserRemoteDataSource implements OldUserDataSource
{


    @Override
    public void get(String token, long uid, final BaseDataSource.GetDataSourceCallback<OldUser> callback)
    {

        GetMyInformationRequest getMyInformationRequest = new GetMyInformationRequest();
        getMyInformationRequest.setToken(token);
        // The offset comes from TimeUtil.getTimeZoneOffsetHours at call time, so the server sees
        // the zone the device is in when the request is built.
        getMyInformationRequest.setTimezone(TimeUtil.getTimeZoneOffsetHours());
        // The same literal is sent by NearbyCardRemoteDataSource, so both requests report one app
        // version.
        getMyInformationRequest.setAppVersion("1.2.0");

        BackendApiClient.getApiService().getMyInformation(getMyInformationRequest)
                .enqueue(new Callback<HttpResponse<GetMyInformationResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetMyInformationResponse>> call, Response<HttpResponse<GetMyInformationResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            // The nested user in the reply is turned into an OldUser by its
                            // toOldUser method before delivery.
                            OldUser currentUser = response.body()
                                    .getData()
                                    .getUser()
                                    .toOldUser();
                            callback.onLoaded(currentUser);
                        } else {
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetMyInformationResponse>> call, Throwable t) {
                        callback.onDataNotAvailable();
                    }
                });

    }

    @Override
    public void set(OldUser OldUser, BaseDataSource.SetDataSourceCallback<OldUser> callback)
    {

    }

    @Override
    public void refresh()
    {

    }

}
