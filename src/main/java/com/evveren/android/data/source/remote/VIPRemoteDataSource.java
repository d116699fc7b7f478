/*
 * Provides VIP subscription data from the backend: it claims the VIP reward, reports whether the
 * user is VIP along with gem state, and loads subscription offer details. Each public method first
 * fetches the current user from LoginManager and reports onDataNotAvailable when there is none. It
 * then chains asynchronous Retrofit calls that carry the user token, and a later call depends on
 * the result of an earlier one. getVIPSubsInfo ends in implGetVipDetail, which picks between the
 * single-plan and all-plans detail endpoints.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.Subscription;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.VIPGemsRequest;
import com.evveren.android.data.response.ActiveSubsResponse;
import com.evveren.android.data.response.ClaimPrimeResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.VIPDetailsResponse;
import com.evveren.android.data.response.VIPGemsResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.VIPDataSource;
import com.evveren.android.event.EventTag;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.vipstore.VipSubsInfo;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeZoneUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class VIPRemoteDataSource implements VIPDataSource {
  private Logger logger = LoggerFactory.getLogger(VIPRemoteDataSource.class);

  @Override
  public void refresh() {
  }

  /**
   * Claims the reward using the user token and the local timezone offset. On success the returned
   * match duration goes to the callback and is also saved as the user's.
   */
  @Override
  public void claimGems(BaseDataSource.GetDataSourceCallback<Integer> callback) {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser mCurrentUser) {
        if (mCurrentUser == null) {
          callback.onDataNotAvailable();
        } else {
          VIPGemsRequest request = new VIPGemsRequest();
          request.setToken(mCurrentUser.getToken());
          request.setTimezone(TimeZoneUtil.getTimeZoneOffset());

          BackendApiClient.getApiService().claimPrimReward(request)
              .enqueue(new Callback<HttpResponse<ClaimPrimeResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<ClaimPrimeResponse>> call, Throwable t) {
                  callback.onDataNotAvailable();
                }

                @Override
                public void onResponse(Call<HttpResponse<ClaimPrimeResponse>> call,
                    Response<HttpResponse<ClaimPrimeResponse>> response) {
                  if (ResponseUtils.isSuccessful(response)) {
                    // The callback gets the new match duration before the user object is updated
                    // and handed to LoginManager.setUser.
                    callback.onLoaded(response.body().getData().getMatchDuration());

                    mCurrentUser.setMatchDuration(response.body().getData().getMatchDuration());
                    LoginManager.getInstance()
                        .setUser(mCurrentUser, new FinishListener.LoggingFinishListener());

                    // An empty EventTag is posted on the default bus only after a successful
                    // claim, right after the save is requested.
                    EventBus.getDefault().post(new EventTag());
                  } else {
                    callback.onDataNotAvailable();
                  }
                }
              });
        }
      }
    });
  }

  @Override
  public void getVIPStatus(final BaseDataSource.GetDataSourceCallback<VipStatusInfo> callback) {
    // A single status object is shared by the nested callbacks and filled in step by step before
    // it is delivered.
    final VipStatusInfo vipStatusInfo = new VipStatusInfo();
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser mCurrentUser) {
        if (mCurrentUser == null) {
          callback.onDataNotAvailable();
        } else {
          BaseRequest request = new BaseRequest();
          request.setToken(mCurrentUser.getToken());
          BackendApiClient.getApiService().getActiveSubscriptions(request)
              .enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                  callback.onDataNotAvailable();
                }

                @Override
                public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call,
                    Response<HttpResponse<ActiveSubsResponse>> response) {
                  if (ResponseUtils.isSuccessful(response)) {
                    List<Subscription> subscriptionList = response.body().getData()
                        .getSubscriptionList();
                    // The status starts as not VIP and changes only if a matching subscription is
                    // found, so a null or empty list leaves it false.
                    vipStatusInfo.setVip(false);
                    if (subscriptionList != null) {
                      for (Subscription subscription : subscriptionList) {
                        // The name must equal "VIP" exactly, case included. The first match wins,
                        // and its end_at value is cast to long for the end time.
                        if ("VIP".equals(subscription.getName())) {
                          vipStatusInfo.setVip(true);
                          vipStatusInfo.setEndAt((long) subscription.getEnd_at());
                          break;
                        }
                      }
                    }

                    // Tracking runs for every successful subscription lookup, VIP or not, before
                    // any gem data is added.
                    FacebookAnalytics.getInstance().trackVipStoreEvent(vipStatusInfo);

                    if (vipStatusInfo.isVip()) {
                      VIPGemsRequest request = new VIPGemsRequest();
                      request.setToken(mCurrentUser.getToken());
                      request.setTimezone(TimeZoneUtil.getTimeZoneOffset());

                      BackendApiClient.getApiService().getVIPGems(request)
                          .enqueue(new Callback<HttpResponse<VIPGemsResponse>>() {
                            @Override
                            public void onFailure(Call<HttpResponse<VIPGemsResponse>> call,
                                Throwable t) {
                              // A failed gem lookup does not fail the whole call. The status is
                              // still delivered, with reclaimed set to true and no gem amount set.
                              vipStatusInfo.setReclaimed(true);
                              callback.onLoaded(vipStatusInfo);
                            }

                            @Override
                            public void onResponse(Call<HttpResponse<VIPGemsResponse>> call,
                                Response<HttpResponse<VIPGemsResponse>> response) {
                              if (ResponseUtils.isSuccessful(response)) {
                                // The amount is narrowed with intValue before it is stored.
                                vipStatusInfo.setGemAmount(response.body().getData().getAmout().intValue());
                                vipStatusInfo
                                    .setReclaimed(response.body().getData().isReclaimed());
                                vipStatusInfo
                                    .setCanReclaimed(response.body().getData().canReclaimed());

                                callback.onLoaded(vipStatusInfo);
                              } else {
                                vipStatusInfo.setReclaimed(true);
                                callback.onLoaded(vipStatusInfo);
                              }
                            }
                          });
                    } else {
                      callback.onLoaded(vipStatusInfo);
                    }
                  } else {
                    callback.onDataNotAvailable();
                  }
                }
              });
        }
      }
    });
  }

  @Override
  public void getVIPSubsInfo(final BaseDataSource.GetDataSourceCallback<VipSubsInfo> callback) {
    LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
      @Override
      public void onFetched(OldUser mCurrentUser) {
        if (mCurrentUser == null) {
          callback.onDataNotAvailable();
        } else {
          // This request is final because the inner callbacks reuse it, with the same token, for
          // the detail call.
          final BaseRequest request = new BaseRequest();
          request.setToken(mCurrentUser.getToken());
          BackendApiClient.getApiService().getActiveSubscriptions(request)
              .enqueue(new Callback<HttpResponse<ActiveSubsResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<ActiveSubsResponse>> call, Throwable t) {
                  callback.onDataNotAvailable();
                }

                @Override
                public void onResponse(Call<HttpResponse<ActiveSubsResponse>> call,
                    Response<HttpResponse<ActiveSubsResponse>> response) {
                  if (ResponseUtils.isSuccessful(response)) {
                    boolean isUserVip = false;

                    List<Subscription> subscriptionList = response.body().getData()
                        .getSubscriptionList();
                    if (subscriptionList != null) {
                      for (Subscription subscription : subscriptionList) {
                        if ("VIP".equals(subscription.getName())) {
                          isUserVip = true;
                          break;
                        }
                      }
                    }

                    if (isUserVip) {
                      implGetVipDetail(request, callback, false);
                    } else {
                      AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                        @Override
                        public void onError(String error) {
                          callback.onDataNotAvailable();
                        }

                        @Override
                        public void onFetched(AppConfigInformation appConfig) {
                          // A null config counts as single-subscription, so the request goes to
                          // the single-plan endpoint.
                          boolean multiSubscription = appConfig != null && appConfig.isMultiSubscription();
                          implGetVipDetail(request, callback, multiSubscription);
                        }
                      });
                    }
                  } else {
                    callback.onDataNotAvailable();
                  }
                }
              });
        }
      }
    });

  }

  /**
   * Sends request to the all-plans endpoint when isMulti is true, otherwise to the single-plan
   * endpoint. Both replies go through one callback. A successful response is copied into a new
   * VipSubsInfo through conver and delivered with onLoaded. Anything else gives
   * onDataNotAvailable.
   */
  final void implGetVipDetail(BaseRequest request,
      final BaseDataSource.GetDataSourceCallback<VipSubsInfo> callback, boolean isMulti) {
    logger.debug("implGetVipDetail: multi = {} ", isMulti);
    final VipSubsInfo info = new VipSubsInfo();
    Callback<HttpResponse<VIPDetailsResponse>> getVipDetailCallBack = new Callback<HttpResponse<VIPDetailsResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<VIPDetailsResponse>> call,
          Response<HttpResponse<VIPDetailsResponse>> response) {
        if (ResponseUtils.isSuccessful(response)) {
          VIPDetailsResponse body = response.body().getData();
          // conver writes the response fields into info in place, and that object is what the
          // callback receives.
          body.conver(info);

          callback.onLoaded(info);
        } else {
          callback.onDataNotAvailable();
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<VIPDetailsResponse>> call, Throwable t) {
        callback.onDataNotAvailable();
      }
    };
    if (isMulti) {
      BackendApiClient.getApiService().getVIPAllDetails(request).enqueue(getVipDetailCallBack);
    } else {
      BackendApiClient.getApiService().getVIPDetails(request).enqueue(getVipDetailCallBack);
    }
  }
}
