/*
 * Wraps the backend calls that check, start, complete and remove the user's Ins sync and read Ins
 * media, each sending the current user's token. All request methods enqueue a Retrofit call and
 * return at once, so results arrive later through the given callback or listener. No state is kept
 * between calls. getInsAuthUrl yields an authorization URL, parseAuthCode reads the "code" query
 * parameter from a redirect URI, and that code is what syncIns sends.
 */
package com.evveren.android.conversation;

import android.net.Uri;
import android.text.TextUtils;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.GetRecentInsMediaRequest;
import com.evveren.android.data.request.SyncInsRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetInsAuthUrlResponse;
import com.evveren.android.data.response.GetRecentInsMediaResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.InsSyncResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstagramSync {

    /**
     * Success is reported only as onUpdated(true). A non-ok HTTP result and a transport failure
     * both end in onError with no detail, so callers can't tell them apart.
     */
    public static void disconnectIns(OldUser currentUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        BaseRequest params = new BaseRequest();
        params.setToken(currentUser.getToken());
        BackendApiClient.getApiService().disconnectIns(params).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // Uses ResponseUtils.isOk, as syncIns does, while the methods that read body data
                // check isSuccess before reading it.
                if (ResponseUtils.isOk(response)) {
                    callback.onUpdated(true);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                callback.onError();
            }
        });
    }

    /**
     * Passes on the server's sync flag from the response data. Any unsuccessful response or
     * network failure becomes onDataNotAvailable instead, so a loaded false means the server
     * answered false, not that the call failed.
     */
    public static void isInsSync(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Boolean> callback) {
        BaseRequest params = new BaseRequest();
        params.setToken(currentUser.getToken());
        BackendApiClient.getApiService().isInsSync(params).enqueue(new Callback<HttpResponse<InsSyncResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<InsSyncResponse>> call, Response<HttpResponse<InsSyncResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    callback.onLoaded(response.body().getData().isSync());
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<InsSyncResponse>> call, Throwable throwable) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * The URL string is passed on exactly as the server returned it, with no null or empty check.
     */
    public static void getInsAuthUrl(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<String> callback) {
        BaseRequest params = new BaseRequest();
        params.setToken(currentUser.getToken());
        BackendApiClient.getApiService().getInsAuthUrl(params).enqueue(new Callback<HttpResponse<GetInsAuthUrlResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetInsAuthUrlResponse>> call, Response<HttpResponse<GetInsAuthUrlResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    String insAuthUrl = response.body().getData().getInsAuthUrl();
                    callback.onLoaded(insAuthUrl);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetInsAuthUrlResponse>> call, Throwable throwable) {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * authCode is sent as given, with no empty check. An ok response gives onUpdated(true), and
     * anything else gives onError.
     */
    public static void syncIns(OldUser currentUser, String authCode, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        SyncInsRequest syncInsRequest = new SyncInsRequest();
        syncInsRequest.setToken(currentUser.getToken());
        syncInsRequest.setAuthCode(authCode);
        BackendApiClient.getApiService().syncIns(syncInsRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isOk(response)) {
                    callback.onUpdated(true);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable throwable) {
                callback.onError();
            }
        });
    }

    /**
     * targetUid chooses whose media is read and need not be the current user's uid. A null or
     * empty nextPageToken leaves the request field unset, while a non-empty one is sent to ask for
     * a following page.
     */
    public static void getRecentInsMedia(OldUser currentUser, long targetUid, String nextPageToken, final FetchListener<GetRecentInsMediaResponse> listener) {
        GetRecentInsMediaRequest request = new GetRecentInsMediaRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(targetUid);
        if (!TextUtils.isEmpty(nextPageToken)) {
            request.setNextPageToken(nextPageToken);
        }
        BackendApiClient.getApiService().getRecentInsMedia(request).enqueue(new Callback<HttpResponse<GetRecentInsMediaResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRecentInsMediaResponse>> call, Response<HttpResponse<GetRecentInsMediaResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    GetRecentInsMediaResponse data = response.body().getData();
                    listener.onFetched(data);
                } else {
                    // Both failure paths give the listener the same fixed text, so the message
                    // carries no cause.
                    listener.onError("load ins media fail");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRecentInsMediaResponse>> call, Throwable t) {
                listener.onError("load ins media fail");
            }
        });
    }

    /**
     * Uri.getQueryParameter returns the decoded value, or null when the URI has no "code"
     * parameter. Check for null before passing the result to syncIns.
     */
    public static String parseAuthCode(Uri redirectUri) {
        return redirectUri.getQueryParameter("code");
    }

}
