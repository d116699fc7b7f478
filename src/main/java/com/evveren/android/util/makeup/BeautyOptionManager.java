/*
 * Keeps one process-wide list of six beauty levels, fetches it from the backend for the current
 * user, pushes it to MakeupRenderer and uploads edited values back. setUser must be called first,
 * because requestOptions and uploadOptions return silently while the user is null. getOptions
 * starts a fetch when the list is empty and no fetch is running. The reply goes through
 * requestOptions into populateOptions, which rebuilds the list and calls applyOptions. reset drops
 * the user, so replies to requests sent before it are discarded.
 */
package com.evveren.android.util.makeup;

import android.util.ArrayMap;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetFilterOptionsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ResponseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 管理beauty options，包括更新生效，上传到服务器等
 */
public class BeautyOptionManager {
    private static final Logger logger = LoggerFactory.getLogger(BeautyOptionManager.class);
    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile BeautyOptionManager instance;
    private static final Object lock = new Object();
    /**
     * Static, so the list outlives any instance; getOptions hands out this same object, so callers
     * see it change when a fetch completes.
     */
    private static final List<MakeupOption> options = new ArrayList<>();

    private OldUser user;
    /**
     * True from sending a request until a reply for the same user arrives; it stops getOptions
     * from starting a second request meanwhile.
     */
    private boolean fetching;

    public static BeautyOptionManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new BeautyOptionManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the manager to its state before a user is set and removes the saved edit position
     * key; setUser must run again before any fetch or upload does anything.
     */
    public void reset() {
        user = null;
        fetching = false;
        options.clear();
        PreferenceHelper.getInstance().remove("LAST_EDIT_MAKEUP_POSITION");
    }

    public void fetchOptions() {
        requestOptions(new FetchListener<GetFilterOptionsResponse>() {
            @Override
            public void onFetched(GetFilterOptionsResponse response) {
                populateOptions(response);
            }

            @Override
            public void onError(String reason) {
                logger.error("getFilterOptions error : reason = {}", reason);
            }
        });

    }

    /**
     * Names outside the six cases are ignored, and a level missing from the list keeps the
     * renderer's current value; an empty list changes nothing.
     */
    public void applyOptions() {
        MakeupRenderer renderer = MakeupRenderer.getInstance();
        for (MakeupOption op : options) {
            switch (op.getName()) {
                case "whiteLevel":
                    renderer.setWhiteLevel(op.getValue());
                    break;
                case "slLevel":
                    renderer.setSlLevel(op.getValue());
                    break;
                case "eyeLevel":
                    renderer.setEyeLevel(op.getValue());
                    break;
                case "ratioLevel":
                    renderer.setRatioLevel(op.getValue());
                    break;
                case "contrastLevel":
                    renderer.setContrastLevel(op.getValue());
                    break;
                case "xlLevel":
                    renderer.setXlLevel(op.getValue());
                    break;
            }
        }
    }

    /**
     * Sends the list as a name-to-value map, e.g. {whiteLevel=0.5, eyeLevel=0.3, ...}; an empty
     * list sends an empty map. The outcome is only logged, with no retry.
     */
    public void uploadOptions() {
        if (user == null) return;
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        Map<String, Float> map = new ArrayMap<>(options.size());
        for (MakeupOption op : options) {
            map.put(op.getName(), op.getValue());
        }

        BackendApiClient.getApiService().updateFilterOptions(request, map).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (ResponseUtils.isSuccess(response)) {
                    logger.debug("updateRemoteOptions success");
                } else {
                    logger.error("updateRemoteOptions fail : {}", response);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                logger.error("updateRemoteOptions fail", t);
            }
        });
    }

    /**
     * Returns at once, so on first use the list is usually empty and fills later when the
     * asynchronous fetch lands.
     */
    public List<MakeupOption> getOptions() {
        if (options.size() == 0 && !fetching) {
            fetchOptions();
        }
        return options;
    }

    private void requestOptions(final FetchListener<GetFilterOptionsResponse> listener) {
        if (user == null) return;
        fetching = true;

        // Captured at send time; both callbacks compare it by reference with the current user, so
        // a reply arriving after reset or a user switch is dropped and cannot overwrite newer
        // state.
        final OldUser requestUser = user;
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        BackendApiClient.getApiService().getFilterOptions(request).enqueue(new Callback<HttpResponse<GetFilterOptionsResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetFilterOptionsResponse>> call,
                                   Response<HttpResponse<GetFilterOptionsResponse>> response) {
                if (user != requestUser) return;
                fetching = false;
                if (ResponseUtils.hasData(response)) {
                    listener.onFetched(response.body().getData());
                } else {
                    listener.onError("");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetFilterOptionsResponse>> call, Throwable t) {
                if (user != requestUser) return;
                fetching = false;
                listener.onError("");
            }
        });
    }

    private void populateOptions(GetFilterOptionsResponse response) {
        GetFilterOptionsResponse.Options beautyOptions = response.getOptions();
        // Clearing first keeps exactly six entries even when several fetches complete.
        options.clear();
        // Each name must match a case in applyOptions, or its value never reaches the renderer.
        options.add(new MakeupOption("whiteLevel", ResourceUtils.getString(R.string.preview_whitening), R.drawable.ic_filter_whitening, beautyOptions.getWhiteLevel()));
        options.add(new MakeupOption("slLevel", ResourceUtils.getString(R.string.preview_sharpen), R.drawable.ic_filter_sharpen, beautyOptions.getSlLevel()));
        options.add(new MakeupOption("eyeLevel", ResourceUtils.getString(R.string.preview_eye_enlarge), R.drawable.ic_filter_big_eye, beautyOptions.getEyeLevel()));
        options.add(new MakeupOption("ratioLevel", ResourceUtils.getString(R.string.preview_slimming), R.drawable.ic_filter_slimming, beautyOptions.getRatioLevel()));
        options.add(new MakeupOption("contrastLevel", ResourceUtils.getString(R.string.preview_bright), R.drawable.ic_filter_brighten, beautyOptions.getContrastLevel()));
        options.add(new MakeupOption("xlLevel", ResourceUtils.getString(R.string.preview_sl_level), R.drawable.ic_filter_light_makeup, beautyOptions.getXlLevel()));
        applyOptions();
    }

    /**
     * Returns this for chaining, e.g. getInstance().setUser(u).fetchOptions(); it does not start a
     * fetch itself.
     */
    public BeautyOptionManager setUser(OldUser user) {
        this.user = user;
        return this;
    }
}
