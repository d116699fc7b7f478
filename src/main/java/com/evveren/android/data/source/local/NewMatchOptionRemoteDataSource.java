/*
 * Sends match preferences (voice, online, nearby and discover mode) to the backend and loads them
 * all in one request, reporting every result through asynchronous callbacks. Each setter builds a
 * request holding the user's token and a body copied from the option, then enqueues it on the API
 * service from BackendApiClient. On a successful reply the setter returns the same option object
 * it was given, not anything parsed from the reply. getNewMatchOption turns the combined reply
 * into a map of JSON strings keyed by option name, and on its first valid load it also records a
 * survey flag in preferences.
 */
package com.evveren.android.data.source.local;

import android.text.TextUtils;

import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.NewMatchOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.SetNearbyOptionRequest;
import com.evveren.android.data.request.SetNewMatchModeRequest;
import com.evveren.android.data.request.SetOnlineOptionRequest;
import com.evveren.android.data.request.SetVoiceOptionRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetNearbyOptionsResponse;
import com.evveren.android.data.response.GetNewMatchOptionsResponse;
import com.evveren.android.data.response.GetOnlineOptionsResponse;
import com.evveren.android.data.response.GetVoiceOptionsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.NewMatchOptionDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewMatchOptionRemoteDataSource implements NewMatchOptionDataSource {

    /**
     * Only the transport-failure path of getNewMatchOption writes to this logger.
     */
    private static final Logger logger = LoggerFactory
            .getLogger(NewMatchOptionRemoteDataSource.class);

    @Override
    public void getVoiceOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VoiceOption> callback) {

    }

    @Override
    public void setVoiceOption(OldUser currentUser, final VoiceOption voiceOption,
            final BaseDataSource.SetDataSourceCallback<VoiceOption> callback) {
        // The token travels in the request wrapper, and the preferences go in the nested body, so
        // both must be set before enqueueing.
        SetVoiceOptionRequest request = new SetVoiceOptionRequest();
        request.setToken(currentUser.getToken());
        SetVoiceOptionRequest.SetVoiceOption option = new SetVoiceOptionRequest.SetVoiceOption();
        option.setGender(voiceOption.getGender());
        option.setLanguages(voiceOption.getLanguages());
        request.setSetVoiceOption(option);

        // enqueue returns at once, so this method ends before the server answers and the caller
        // learns the outcome only through the callback.
        BackendApiClient.getApiService().setVoiceOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                // Success echoes back the caller's own voiceOption, so the caller sees exactly
                // what it sent, even if the server stored it differently.
                if (ResponseUtils.isSuccessfulResponse(response)) {
                    callback.onUpdated(voiceOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                // A transport failure and a server rejection both end in the same bare onError,
                // and the Throwable is dropped.
                callback.onError();
            }
        });
    }

    @Override
    public void getOnlineOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {
    }

    @Override
    public void setOnlineOption(OldUser currentUser, final OnlineOption onlineOption,
            final BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {
        SetOnlineOptionRequest request = new SetOnlineOptionRequest();
        request.setToken(currentUser.getToken());

        // Gender, location, region list and tags are copied field by field, with tags taken in
        // array form through getTagsArray.
        SetOnlineOptionRequest.SetOnlineOptiion option = new SetOnlineOptionRequest.SetOnlineOptiion();
        option.setGender(onlineOption.getGender());
        option.setLocation(onlineOption.getLocation());
        option.setRegionList(onlineOption.getRegionList());
        option.setTags(onlineOption.getTagsArray());
        request.setSetOnlineOptiion(option);

        BackendApiClient.getApiService().setOnlineOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccessfulResponse(response)) {
                    // As with the voice setter, the object passed in is reported as updated rather
                    // than a server copy.
                    callback.onUpdated(onlineOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    @Override
    public void getNearbyOption(OldUser currentUser, BaseDataSource.GetDataSourceCallback<NearbyOption> callback) {

    }

    @Override
    public void setNearbyOption(OldUser currentUser, final NearbyOption nearbyOption,
            final BaseDataSource.SetDataSourceCallback<NearbyOption> callback) {
        SetNearbyOptionRequest request = new SetNearbyOptionRequest();
        request.setToken(currentUser.getToken());
        SetNearbyOptionRequest.SetNearbyOption nearbyOptionBody = new SetNearbyOptionRequest.SetNearbyOption();
        // TextUtils.isEmpty is true for both null and "", so either value reaches the request body
        // as null and never as an empty string.
        if (TextUtils.isEmpty(nearbyOption.getGender())) {
            nearbyOptionBody.setGender(null);
        } else {
            nearbyOptionBody.setGender(nearbyOption.getGender());
        }
        // The age bounds sit in their own nested object and are copied as given, with no check
        // that min is at most max.
        SetNearbyOptionRequest.SetNearbyOption.NearbyAgeRange ageRange =
                new SetNearbyOptionRequest.SetNearbyOption.NearbyAgeRange();
        ageRange.setMax(nearbyOption.getMaxAge());
        ageRange.setMin(nearbyOption.getMinAge());
        nearbyOptionBody.setNearbyAgeRange(ageRange);
        request.setSetNearbyOption(nearbyOptionBody);
        BackendApiClient.getApiService().setNearbyOption(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccessfulResponse(response)) {
                    // The original nearbyOption is returned unchanged, including an empty gender
                    // that was sent as null.
                    callback.onUpdated(nearbyOption);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable e) {
                callback.onError();
            }
        });
    }

    @Override
    public void getNewMatchOption(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        // Fetching needs only the token, so a plain BaseRequest carries it.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
            BackendApiClient.getApiService().getNewMatchOptions(request).enqueue(new Callback<HttpResponse<GetNewMatchOptionsResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<GetNewMatchOptionsResponse>> call,
                        Response<HttpResponse<GetNewMatchOptionsResponse>> response) {
                    // This uses isValidResponse rather than the isSuccessfulResponse check the
                    // setters use, and the line after it reads body().getData() with no null
                    // check.
                    if (ResponseUtils.isValidResponse(response)) {
                        GetNewMatchOptionsResponse data = response.body().getData();
                        Map<String, NewMatchOption> optionMap = new HashMap<>();

                        NearbyOption nearbyOption = GetNearbyOptionsResponse.convert(data.getNewNearbyOptionsResponse());
                        OnlineOption onlineOption = GetOnlineOptionsResponse.convert(data.getOnlineOptionsResponse());
                        // The online gender is cleared only when both conditions hold. For
                        // example, a cost-duration user with a match duration of 0L gets gender
                        // "", while one with a duration of 30 keeps the server value. The clearing
                        // happens before the survey flag below reads the same object, and before
                        // it is serialized.
                        if (currentUser.isCostDuration() && currentUser.getMatchDuration() == 0L) {
                            onlineOption.setGender("");
                        }
                        VoiceOption voiceOption = GetVoiceOptionsResponse.convert(data.getVoiceOptionsResponse());
                        String discoverMode = data.getMatchOptionsMode();
                        // The first-save flag defaults to true when it is absent. The first valid
                        // load stores the survey flag as the negation of isSpendGemsGender, then
                        // sets the first-save flag to false, so later loads never rewrite the
                        // survey flag. Failed loads leave both flags as they are.
                        boolean isFirstSaveOptionGender = PreferenceHelper.getInstance().getBoolean("IS_FIRST_SAVE_OPTION_GENDER", true);
                        if (isFirstSaveOptionGender) {
                            PreferenceHelper.getInstance().putBoolean("IS_NEED_SHOW_COMPLETE_SURVEY", !onlineOption.isSpendGemsGender());
                            PreferenceHelper.getInstance().putBoolean("IS_FIRST_SAVE_OPTION_GENDER", false);
                        }

                        // The three options are stored as JSON strings, and each map key matches
                        // the name given to its NewMatchOption. A reader must parse them back into
                        // NearbyOption, OnlineOption and VoiceOption.
                        optionMap.put("NEARBY_OPTION",
                                      new NewMatchOption("NEARBY_OPTION", JsonUtil.toJson(nearbyOption)));
                        optionMap.put("ONLINE_OPTION",
                                      new NewMatchOption("ONLINE_OPTION", JsonUtil.toJson(onlineOption)));
                        optionMap.put("VOICE_OPTION",
                                      new NewMatchOption("VOICE_OPTION", JsonUtil.toJson(voiceOption)));
                        // Discover mode is stored as the raw mode string from the reply and is not
                        // JSON-encoded like the other entries.
                        optionMap.put("DISCOVER_MODE",
                                      new NewMatchOption("DISCOVER_MODE", discoverMode));

                        callback.onLoaded(optionMap);
                    } else {
                        // An invalid reply is reported the same way as a network failure, but
                        // without a log line.
                        callback.onDataNotAvailable();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<GetNewMatchOptionsResponse>> call, Throwable t) {
                    // Only the transport failure is logged, and the Throwable itself is not
                    // included in the message.
                    logger.warn("can not get new match option from remote data source");
                    callback.onDataNotAvailable();
                }
            });

    }

    @Override
    public void setNewMatchOption(OldUser currentUser, NewMatchOption newMatchOption, BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {

    }

    @Override
    public void setNewMatchOptions(OldUser currentUser, List<NewMatchOption> newMatchOptions,
            BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {

    }

    @Override
    public void getDiscoverMode(OldUser oldUser, BaseDataSource.GetDataSourceCallback<String> callback) {

    }

    @Override
    public void setDiscoverMode(OldUser oldUser, final String discoverMode,
            final BaseDataSource.SetDataSourceCallback<String> callback) {
        // The mode string is forwarded unchanged, and on success the same string is handed back
        // through onUpdated.
        SetNewMatchModeRequest request = new SetNewMatchModeRequest();
        request.setToken(oldUser.getToken());
        request.setMode(discoverMode);
        BackendApiClient.getApiService().setNewMatchMode(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response) {
                // Both failure paths below give onError with no detail, as in the other setters.
                if (ResponseUtils.isSuccessfulResponse(response)) {
                    callback.onUpdated(discoverMode);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {

    }

}
