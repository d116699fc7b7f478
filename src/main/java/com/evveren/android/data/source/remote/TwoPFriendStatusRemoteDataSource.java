/*
 * Loads friend status lists from the backend for a given user. The two query methods work the same
 * way: each sends the user's token in a BaseRequest, waits asynchronously for a
 * GetTwoPFriendStatusResponse, and passes the extracted list to onLoaded. A transport failure or
 * an unsuccessful response is logged and reported as onDataNotAvailable. The methods keep no state
 * between calls.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.TwoPFriendStatus;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetTwoPFriendStatusResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.TwoPFriendStatusDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoPFriendStatusRemoteDataSource implements TwoPFriendStatusDataSource {

  private static final Logger logger = LoggerFactory.getLogger(FriendRemoteDataSource.class);

  @Override
  public void refresh() {

  }

  @Override
  public void getFriendListStatus(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
    BaseRequest request = new BaseRequest();
    request.setToken(currentUser.getToken());

    BackendApiClient.getApiService().getTwoPFriendStatus(request).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable e) {
        logger.error("error to get friend list from remote source", e);
        callback.onDataNotAvailable();
      }

      @Override
      public void onResponse(
          Call<HttpResponse<GetTwoPFriendStatusResponse>> call,
          Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          // ResponseUtils decides success. After that the wrapped data is taken as present, and
          // the list is passed on exactly as the server returned it.
          GetTwoPFriendStatusResponse getTwoPFriendStatusResponse = response.body().getData();
          List<TwoPFriendStatus> friendListStatus = getTwoPFriendStatusResponse.getFriendListStatus();
          logger.debug("get friend list from remote source {}", friendListStatus);

          callback.onLoaded(friendListStatus);
        } else {
          logger.error("wrong response for get friend from remote source");
          callback.onDataNotAvailable();
        }
      }
    });
  }

  @Override
  public void getRecentFriendListStatus(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
    BaseRequest request = new BaseRequest();
    request.setToken(currentUser.getToken());

    BackendApiClient.getApiService().getTwoPRecentFriendStatus(request).enqueue(new Callback<HttpResponse<GetTwoPFriendStatusResponse>>() {
      @Override
      public void onFailure(Call<HttpResponse<GetTwoPFriendStatusResponse>> call, Throwable e) {
        logger.error("error to get friend list from remote source", e);
        callback.onDataNotAvailable();
      }

      @Override
      public void onResponse(
          Call<HttpResponse<GetTwoPFriendStatusResponse>> call,
          Response<HttpResponse<GetTwoPFriendStatusResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          GetTwoPFriendStatusResponse getTwoPFriendStatusResponse = response.body().getData();
          // The recent list comes from its own field of the same response class, not from the full
          // friend list.
          List<TwoPFriendStatus> friendListStatus = getTwoPFriendStatusResponse.getRecentFriendListStatus();
          logger.debug("get friend list from remote source {}", friendListStatus);

          callback.onLoaded(friendListStatus);
        } else {
          logger.error("wrong response for get friend from remote source");
          callback.onDataNotAvailable();
        }
      }
    });
  }

}
