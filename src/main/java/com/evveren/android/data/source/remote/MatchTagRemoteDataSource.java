/*
 * Loads match tags from the backend, records the server's tag change version in preferences, and
 * returns the tags sorted by type. On an accepted response, getMatchTagList compares the payload's
 * tag change version with the value stored under LAST_MATCH_TAG_CHANGE_VERSION and saves the newer
 * one. It sets ENABLE_MATCH_TAG_RED_POINT only when a nonzero version had been stored, then sorts
 * and delivers the list. These preference keys are state shared with any code that reads them.
 * Failures give onDataNotAvailable.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.MatchTag;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.MatchTagResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.MatchTagDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.PreferenceHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MatchTagRemoteDataSource implements MatchTagDataSource {
    private final static Logger logger = LoggerFactory.getLogger(MatchTagRemoteDataSource.class);
    @Override
    public void getMatchTagList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<MatchTag>> callback) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        Call<HttpResponse<MatchTagResponse>> call = BackendApiClient.getApiService().getMatchTagList(request);
        call.enqueue(new Callback<HttpResponse<MatchTagResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MatchTagResponse>> call, Response<HttpResponse<MatchTagResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    MatchTagResponse matchTagResponse = response.body().getData();
                    List<MatchTag> result = matchTagResponse.getMatchTagList();
                    // Example: stored 3 and server 5 stores 5 and sets the red-point flag. Stored
                    // 0 and server 5 stores 5 without the flag. Stored 5 and server 5 changes
                    // nothing.
                    long lastChangeVersion = PreferenceHelper.getInstance().getLong("LAST_MATCH_TAG_CHANGE_VERSION");
                    if (matchTagResponse.getTagChangeVersion() > lastChangeVersion) {
                        PreferenceHelper.getInstance().putLong("LAST_MATCH_TAG_CHANGE_VERSION", matchTagResponse.getTagChangeVersion());
                        // A stored value of 0 is treated as meaning no earlier version, so moving
                        // up from 0 never sets the flag.
                        if (lastChangeVersion != 0) {
                            //有新的标签
                            PreferenceHelper.getInstance().putBoolean("ENABLE_MATCH_TAG_RED_POINT", true);
                        }
                    }
                    // The sort is ascending by type, so types 2, 0, 1 become 0, 1, 2.
                    // Collections.sort is stable, so tags of equal type keep the server's order.
                    // The list from the response is sorted in place before it is delivered.
                    Collections.sort(result, new Comparator<MatchTag>() {
                        @Override
                        public int compare(MatchTag o1, MatchTag o2) {
                            return o1.getType() - o2.getType();
                        }
                    });
                    logger.debug("get match tags from remote source {}", result);
                    callback.onLoaded(result);
                } else {
                    logger.error("wrong response for get match tags from remote source");
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<MatchTagResponse>> call, Throwable t) {
                logger.error("error to get match tags from remote source", t);
                callback.onDataNotAvailable();

            }
        });
    }

    @Override
    public void setMatchTagList(OldUser user, List<MatchTag> matchTagList, BaseDataSource.SetDataSourceCallback<List<MatchTag>> callback) {

    }

    @Override
    public void refresh() {

    }
}
