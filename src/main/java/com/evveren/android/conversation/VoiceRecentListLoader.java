/*
 * Supplies the voice variant of the recent-list loader: through the two overrides, RecentListBase
 * gets the request call and a logger named after this class. notifyDataChanged creates the shared
 * loader on first use and returns it; in this class it does nothing else.
 */
package com.evveren.android.conversation;

import com.evveren.android.data.request.GetRecentListRequest;
import com.evveren.android.data.response.GetRecentListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Callback;

public class VoiceRecentListLoader extends RecentListBase {
    private static VoiceRecentListLoader instance;
    private static final Object lock = new Object();

    public static VoiceRecentListLoader notifyDataChanged() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    return instance = new VoiceRecentListLoader();
                }
            }
        }

        return instance;
    }

    @Override
    protected void requestRecentList(
            GetRecentListRequest request,
            Callback<HttpResponse<GetRecentListResponse>> callback) {
        // enqueue runs the Retrofit call asynchronously and reports the response or failure to
        // callback.
        BackendApiClient.getApiService().getVoiceRecentList(request).enqueue(callback);
    }

    @Override
    protected Logger createLogger() {
        return LoggerFactory.getLogger(VoiceRecentListLoader.class);
    }
}
