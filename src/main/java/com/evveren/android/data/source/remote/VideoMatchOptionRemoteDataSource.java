/*
 * Loads and saves a user's video match option through the backend API, running each call
 * asynchronously with Retrofit's enqueue. get sends only the user's token and converts the server
 * reply into a VideoMatchOption. set flattens the option into a request of tag ids, gender,
 * language and location, and hands back the option the server returns. Every path ends in the
 * caller's callback: onLoaded or onUpdated when ResponseUtils accepts the response, and
 * onDataNotAvailable or onError both for rejected replies and for transport failures. The class
 * keeps no state of its own between calls.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.MatchOptionTag;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VideoMatchOption;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.SetVideoMatchOptionV2Request;
import com.evveren.android.data.response.GetVideoMatchOptionV3Response;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.BaseDataSource.GetDataSourceCallback;
import com.evveren.android.data.source.BaseDataSource.SetDataSourceCallback;
import com.evveren.android.data.source.VideoMatchOptionDataSource;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VideoMatchOption Remote Data Source
 */

public class VideoMatchOptionRemoteDataSource implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionRemoteDataSource.class);

    /**
     * No cached state is held here, so there is nothing to clear.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void get(OldUser user, GetDataSourceCallback<VideoMatchOption> callback) {
        // The request carries only the user's token; no option fields are sent for a read.
        final BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());

        BackendApiClient.getApiService().getVideoMatchOptionV2(request)
                .enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
                    @Override
                    public void onResponse(
                            Call<HttpResponse<GetVideoMatchOptionV3Response>> call,
                            Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {

                        HttpResponse<GetVideoMatchOptionV3Response> body = response.body();

                        // The body is unwrapped only after ResponseUtils.isSuccessful accepts the
                        // response; any other outcome is reported as onDataNotAvailable, the same
                        // as a transport failure.
                        if (ResponseUtils.isSuccessful(response)) {
                            GetVideoMatchOptionV3Response data = body.getData();
                            // convert maps the server's response data into the app's
                            // VideoMatchOption model before it reaches the caller.
                            VideoMatchOption option = GetVideoMatchOptionV3Response.convert(data);
                            callback.onLoaded(option);
                            logger.debug("get videoMatchOption {} from remote source.", data);
                        } else {
                            logger.warn("no data returned fromr response {}", response.body());
                            callback.onDataNotAvailable();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                        logger.warn("failed to send request");
                        callback.onDataNotAvailable();
                    }
                });
    }

    @Override
    public void set(OldUser user, final VideoMatchOption newData, boolean allowOverride,
                    SetDataSourceCallback<VideoMatchOption> callback) {
        // sync with remote
        SetVideoMatchOptionV2Request setRequest = new SetVideoMatchOptionV2Request();
        setRequest.setToken(user.getToken());

        // Only the tid of each MatchOptionTag is sent, in list order. For example, tags with tids
        // 3 and 7 become [3, 7], and an empty tag list sends an empty list.
        List<Integer> tagList = new ArrayList<>();

        List<MatchOptionTag> matchTagList = newData.getMatchTagList();
        for (MatchOptionTag tag : matchTagList) {
            tagList.add(tag.getTid());
        }

        setRequest.setTagList(tagList);
        setRequest.setGender(newData.getGender());
        setRequest.setLanguage(newData.getLanguage());
        setRequest.setLocation(newData.getLocation());

        // The save call uses the same response type as the read, so its reply is converted into a
        // VideoMatchOption the same way.
        BackendApiClient.getApiService().setVideoMatchOptionV2(setRequest).enqueue(new Callback<HttpResponse<GetVideoMatchOptionV3Response>>() {
            @Override
            public void onResponse(
                    Call<HttpResponse<GetVideoMatchOptionV3Response>> call,
                    Response<HttpResponse<GetVideoMatchOptionV3Response>> response) {

                if (ResponseUtils.isSuccessful(response)) {
                    HttpResponse<GetVideoMatchOptionV3Response> body = response.body();
                    GetVideoMatchOptionV3Response data = body.getData();
                    VideoMatchOption option = GetVideoMatchOptionV3Response.convert(data);
                    // showAccept is not taken from the server reply; it is copied from the
                    // caller's newData onto the converted option.
                    option.setShowAccept(newData.getShowAccept());

                    logger.debug("set videomatchoption {} succeed", option);
                    callback.onUpdated(option);
                } else {
                    logger.warn("no data returned from response {}", response.body());
                    // A rejected reply and a transport failure both end in onError, so the caller
                    // cannot tell them apart.
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetVideoMatchOptionV3Response>> call, Throwable t) {
                logger.warn("failed to send setVideoMatchOption");
                callback.onError();
            }
        });
    }
}
