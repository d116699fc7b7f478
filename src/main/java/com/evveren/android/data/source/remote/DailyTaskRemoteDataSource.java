/*
 * Fetches the current user's daily tasks from the backend. On success it records the server's
 * reminder flag and the fetch time in preferences, then delivers the list. The other interface
 * methods are empty and never call their callbacks.
 */
package com.evveren.android.data.source.remote;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetDailyTaskResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.source.DailyTaskDataSource;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyTaskRemoteDataSource implements DailyTaskDataSource {

    private final static Logger logger = LoggerFactory.getLogger(DailyTaskRemoteDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void getDailyTasks(OldUser currentUser, final GetDataSourceCallback<List<DailyTask>> callback) {
        // Only the token is sent, so the server decides which tasks belong to this user.
        BaseRequest request = new BaseRequest();
        request.setToken(currentUser.getToken());
        BackendApiClient.getApiService().getDailyTasks(request).enqueue(new Callback<HttpResponse<GetDailyTaskResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetDailyTaskResponse>> call, Throwable t) {
                // A transport failure leaves both preference values unchanged.
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetDailyTaskResponse>> call, Response<HttpResponse<GetDailyTaskResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    GetDailyTaskResponse data = response.body().getData();
                    List<DailyTask> list = data.getDailyTaskList();
                    // Both preference writes happen only on success, so LAST_GET_DAILY_TASK_TIME
                    // keeps the time of the last good fetch, and the reminder flag is overwritten
                    // by the server's value each time.
                    PreferenceHelper.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", data.isRemindMe());
                    //set last fetch time
                    PreferenceHelper.getInstance().putLong(
                            "LAST_GET_DAILY_TASK_TIME", TimeUtil.nowMillis());
                    logger.debug("get daily task from remote :{}", list);
                    callback.onLoaded(list);
                } else {
                    // A rejected response also leaves both preferences untouched before reporting
                    // no data.
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Never calls its callback, and neither do setDailyTasks or updateCompleteTask below.
     */
    @Override
    public void getCompleteTaskCount(OldUser currentUser, GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void setDailyTasks(OldUser currentUser, List<DailyTask> dailyTaskList, SetDataSourceCallback<List<DailyTask>> callback) {

    }

    @Override
    public void updateCompleteTask(OldUser currentUser, String key, SetDataSourceCallback<DailyTask> callback) {

    }
}
