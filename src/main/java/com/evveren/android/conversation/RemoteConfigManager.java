/*
 * Keeps one remote config per process. getRemoteConfig answers from memory when a config is held.
 * Otherwise it asks the backend with the device locale code, the SIM code and a temporary id kept
 * in preferences. On success the returned temporary id is stored for the next request and the
 * config is cached. reset clears the cache and refetches at once with a logging listener.
 */
package com.evveren.android.conversation;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.data.request.LoginConfigRequest;
import com.evveren.android.data.response.GetRemoteConfigResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteConfigManager {

    private static final Logger logger = LoggerFactory.getLogger(RemoteConfigManager.class);

    private static volatile RemoteConfigManager instance;
    private static final Object lock = new Object();

    /**
     * Set only by a valid response; while it stays null, every getRemoteConfig call goes to the
     * network.
     */
    private RemoteConfig remoteConfig;

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public void getRemoteConfig(FetchListener<RemoteConfig> listener) {
        // A cached config reaches the listener synchronously on the caller's thread, while a fetch
        // reaches it from the Retrofit callback. Two calls made before the first response both
        // send a request.
        if (remoteConfig != null) {
            listener.onFetched(remoteConfig);
        } else {
            fetchRemoteConfig(listener);
        }
    }

    /**
     * clear existing remote config and start over
     */
    public void reset() {
        remoteConfig = null;
        getRemoteConfig(new FetchListener.LoggingFetchListener());
    }

    private void fetchRemoteConfig(FetchListener<RemoteConfig> listener) {
        LoginConfigRequest request = new LoginConfigRequest();
        request.setLocaleCode(DeviceInfo.getLocaleCode());
        request.setSimCode(DeviceInfo.getSimCode());
        // Sends back the id that the last valid response stored, which lets the server continue
        // with the same id.
        request.setTmpId(PreferenceHelper.getInstance().getString("REMOTE_CONFIG_TEMP_ID"));
        Call<HttpResponse<GetRemoteConfigResponse>> call =
                BackendApiClient.getApiService().getRemoteConfig(request);
        call.enqueue(new Callback<HttpResponse<GetRemoteConfigResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRemoteConfigResponse>> call,
                    Response<HttpResponse<GetRemoteConfigResponse>> response) {
                if (ResponseUtils.hasValidBody(response)) {
                    GetRemoteConfigResponse config = response.body().getData();
                    PreferenceHelper.getInstance().put("REMOTE_CONFIG_TEMP_ID",
                            config.getTmpId());
                    remoteConfig = config.getRemoteConfig();
                    listener.onFetched(remoteConfig);
                } else {
                    // The cache is left unchanged, so the next getRemoteConfig tries the network
                    // again.
                    listener.onError("response no success or no data");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRemoteConfigResponse>> call, Throwable t) {
                listener.onError("call api failed");
            }
        });
    }
}
