/*
 * Fetches the app's configuration bundle from the backend in a single request and splits it into
 * seven keyed AppInformation entries, each holding one section serialized as JSON. Only
 * getAppInformations talks to the server. The per-section getters either answer onDataNotAvailable
 * at once or, for the config getter, never answer, and the setters do nothing. The request carries
 * device details and any deep-link source saved in preferences. That source is removed only after
 * a successful response, so it is sent again on every attempt until one succeeds. On success the
 * server time is passed to DwhTracker before the map is delivered.
 */
package com.evveren.android.data.source.remote;

import android.text.TextUtils;

import com.evveren.android.data.AppAdStateInformation;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.IncreaseGemReward;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetAppInfoRequest;
import com.evveren.android.data.response.GetAppAdStateResponse;
import com.evveren.android.data.response.GetAppConfigResponse;
import com.evveren.android.data.response.GetAppInfoResponse;
import com.evveren.android.data.response.GetAppInfoWrapperResponse;
import com.evveren.android.data.response.GetAppNearbyOptionsResponse;
import com.evveren.android.data.response.GetAppNoticeInfoResponse;
import com.evveren.android.data.response.GetAppUserOptionsResponse;
import com.evveren.android.data.response.GetAppVersionInfoResponse;
import com.evveren.android.data.response.GetIncreaseGemRewardResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.AppInformationDataSource;
import com.evveren.android.conversation.DwhTracker;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInformationRemoteDataSource implements AppInformationDataSource {

    private static final Logger logger = LoggerFactory.getLogger(AppInformationRemoteDataSource.class);

    /**
     * Never invokes the callback, so a call here is followed by neither onLoaded nor
     * onDataNotAvailable.
     */
    @Override
    public void getAppConfigInformation(OldUser currentUser, GetDataSourceCallback<AppConfigInformation> callback) {
    }

    /**
     * Section data is only reachable as an entry of the map from getAppInformations, so this
     * getter reports no data.
     */
    @Override
    public void getAppVersionInformation(final OldUser currentUser, final GetDataSourceCallback<AppVersionInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppNoticeInformation(OldUser currentUser, GetDataSourceCallback<AppNoticeInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppNearbyOptionInformation(OldUser currentUser, final GetDataSourceCallback<AppNearbyOptionInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    /**
     * Fails like the other per-section getters but without logging a warning.
     */
    @Override
    public void getAppUserOptionsInformation(OldUser currentUser, GetDataSourceCallback<AppUserOptionsInformation> callback) {
        callback.onDataNotAvailable();
    }

    /**
     * Does nothing and never calls the callback; setAppInformations below behaves the same.
     */
    @Override
    public void setAppInformation(OldUser currentUser, AppInformation appInformation, SetDataSourceCallback<AppInformation> callback) {

    }

    @Override
    public void setAppInformations(OldUser currentUser, List<AppInformation> appInformationList, SetDataSourceCallback<List<AppInformation>> callback) {

    }

    @Override
    public void getAppInformations(OldUser currentuser, final GetDataSourceCallback<Map<String, AppInformation>> callback) {
        GetAppInfoRequest request = new GetAppInfoRequest();
        request.setToken(currentuser.getToken());
        request.setLanguage(DeviceInfo.getLanguage());
        // The version sent is the fixed string "1.2.0", whatever the installed build is.
        request.setAppVersion("1.2.0");
        request.setDeviceId(DeviceInfo.getDeviceId());
        request.setPhoneModelName(DeviceInfo.getPhoneModelName());
        request.setTimezone(TimeUtil.getTimeZoneOffsetHours());
        // A missing or empty deep-link source leaves the field unset in the request.
        String source = PreferenceHelper.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(source)) {
            request.setDeepLinkSource(source);
        }

        // enqueue returns at once; Retrofit delivers the result later on its callback executor,
        // which on Android is the main thread by default.
        BackendApiClient.getApiService()
                .getAppInformations(request).enqueue(new Callback<HttpResponse<GetAppInfoWrapperResponse>>() {
            // Transport-level failures, such as no network, end here without any retry.
            @Override
            public void onFailure(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Throwable t) {
                logger.warn("can not get appinformation from remote data source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Response<HttpResponse<GetAppInfoWrapperResponse>> response) {
                // Whatever ResponseUtils rejects falls to the else branch and is reported as no
                // data.
                if (ResponseUtils.isSuccessful(response)) {
                    // The payload is wrapped twice: HttpResponse holds the wrapper, and the
                    // wrapper holds the actual response with one sub-response per section.
                    GetAppInfoResponse data = response.body().getData().getGetAppInfoResponse();
                    Map<String, AppInformation> map = new HashMap<>();

                    // Each section is converted by the static convert of its response class and
                    // then serialized to JSON under a fixed key, so readers must parse each entry
                    // back into its matching type.
                    AppConfigInformation appConfigInformation = GetAppConfigResponse.convert(
                            data.getGetAppConfigResponse());
                    AppVersionInformation appVersionInformation = GetAppVersionInfoResponse.convert(
                            data.getGetAppVersionInfoResponse());
                    AppNoticeInformation appNoticeInformation = GetAppNoticeInfoResponse.convert(
                            data.getGetAppNoticeInfoResponse());
                    AppUserOptionsInformation appUserOptionsInformation = GetAppUserOptionsResponse.convert(
                            data.getGetAppUserOptionsResponse());
                    AppNearbyOptionInformation appNearbyOptionInformation = GetAppNearbyOptionsResponse.convert(
                            data.getGetAppNearbyOptionsResponse());
                    AppAdStateInformation adStateInformation = GetAppAdStateResponse.convert(data.getGetAppAdStateResponse());
                    IncreaseGemReward reward = GetIncreaseGemRewardResponse.convert(data.getGetIncreaseGemRewardResponse());

                    map.put("APP_CONFIG", new AppInformation("APP_CONFIG", JsonUtil.toJson(appConfigInformation)));
                    map.put("APP_NOTICE", new AppInformation("APP_NOTICE", JsonUtil.toJson(appNoticeInformation)));
                    map.put("APP_VERSION", new AppInformation("APP_VERSION", JsonUtil.toJson(appVersionInformation)));
                    map.put("APP_USER_OPTIONS", new AppInformation("APP_USER_OPTIONS", JsonUtil.toJson(appUserOptionsInformation)));
                    map.put("APP_NEARBY_OPTIONS", new AppInformation("APP_NEARBY_OPTIONS", JsonUtil.toJson(appNearbyOptionInformation)));
                    map.put("APP_AD_STATES", new AppInformation("APP_AD_STATES", JsonUtil.toJson(adStateInformation)));
                    map.put("INCREASE_GEM_REWARD", new AppInformation("INCREASE_GEM_REWARD", JsonUtil.toJson(reward)));
                    // The invite code is tracked only when it is non-empty, and this check runs
                    // before the deep-link source is cleared.
                    if (!TextUtils.isEmpty(data.getGetAppUserOptionsResponse().getUserInviteCode())) {
                        AmplitudeUtils.getInstance().trackEventWithStringValue("HOLLA_inivte_code", data.getGetAppUserOptionsResponse().getUserInviteCode());
                    }
                    // Cleared only on success, so a failed request leaves the source to be sent on
                    // the next attempt.
                    PreferenceHelper.getInstance().remove("DEEP_LINK_SOURCE");
                    logger.debug("getAppInformations from remote data source {}", map);
                    logger.debug("dwh time change server :{}", appConfigInformation.getServerTime());
                    // The tracker's server time comes from the config section and is updated
                    // before the callback runs.
                    DwhTracker.getInstance().setServerTime(appConfigInformation.getServerTime());
                    callback.onLoaded(map);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * No state is kept here, so there is nothing to refresh.
     */
    @Override
    public void refresh() {

    }
}
