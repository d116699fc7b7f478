/*
 * Loads the signed-in user and then the daily task list for the screen, and claims task rewards
 * and switches daily reminders through backend calls made with Retrofit. currentUser is set only
 * when loadTasks gets a user, so claimTask and setRemindEnabled do nothing until the first load
 * has returned one. Every asynchronous reply checks isDetached before touching the view, since the
 * activity may have closed while the call was in flight. A successful claim saves the refreshed
 * user, marks the task complete and reloads the list before showing the reward.
 */
package com.evveren.android.mvp.dailyrewards;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener.LoggingFinishListener;
import com.evveren.android.callback.UserCallback.UserCallbackAdapter;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.ReclaimDailyTaskRequest;
import com.evveren.android.data.request.RemindDailyTaskRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.ReclaimDailyTaskResponse;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyRewardsPresenterImpl implements DailyRewardsPresenter {

    private static final Logger logger = LoggerFactory.getLogger(DailyRewardsPresenterImpl.class);

    DailyTaskManager taskManager = DailyTaskManager.getInstance();

    DailyRewardsView view;
    private BaseActivity context;
    /**
     * Replaced on each loadTasks; claimTask reads it both when sending the request and when
     * choosing analytics tags in the reply.
     */
    private OldUser currentUser;

    public DailyRewardsPresenterImpl(DailyRewardsView view, BaseActivity context) {
        this.view = view;
        this.context = context;
    }

    /**
     * True once IntentNavigator reports the activity as gone or the view is null; replies that
     * arrive then are dropped.
     */
    private boolean isDetached() {
        return IntentNavigator.isActivityGone(context) || view == null;
    }

    @Override public void onStart() {
        loadTasks();
    }

    public void loadTasks(){
        // Tasks are requested only after the user fetch returns, so a task list reaches the view
        // only once currentUser has been set.
        LoginManager.getInstance().fetchCurrentUser(new UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                taskManager.getDailyTasks(new FetchListener<List<DailyTask>>() {
                    @Override public void onFetched(List<DailyTask> data) {
                        if (isDetached()) return;

                        view.showDailyTasks(data);
                    }

                    // A failed task fetch is dropped, and the view keeps whatever list it showed
                    // before.
                    @Override public void onError(String message) {

                    }
                });
            }
        });
    }

    @Override
    public void init() {
        // Fetches the user separately from loadTasks and only logs the screen entry; accounts
        // younger than a day get the d1 sign-up tag and an extra Amplitude event.
        LoginManager.getInstance().fetchCurrentUser(new UserCallbackAdapter() {
            @Override public void onFetched(OldUser user) {
                if(user.isLessOneDayCreate()){
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("DAILY_TASK_ENTER", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_ENTER", "sign_up", "d1");
                    AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_daily_task_enter", 1.0);
                } else {
                    FacebookAnalytics.getInstance().trackEvent("DAILY_TASK_ENTER");
                    DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_ENTER");
                }
            }
        });
    }

    @Override
    public void confirmTask(DailyTask task) {
    }

    @Override
    public void claimTask(final DailyTask task) {
        logger.debug("claimCompleteTask :{}", task);
        // Without a user, no request is sent and showReward is not called.
        if (currentUser == null) return;

        ReclaimDailyTaskRequest request = new ReclaimDailyTaskRequest();
        request.setToken(currentUser.getToken());
        request.setTaskName(task.getTaskName());

        // Copied into finals before the call, so the callback uses the task values and the user as
        // they were when the claim was sent, even if loadTasks replaces currentUser meanwhile.
        final String rewardType = task.getRewardType();
        final int rewardCount = task.getRewardCount();
        final OldUser oldUser = currentUser;
        BackendApiClient.getApiService().reclaimDailyTask(request)
                .enqueue(new Callback<HttpResponse<ReclaimDailyTaskResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ReclaimDailyTaskResponse>> call,
                                           Response<HttpResponse<ReclaimDailyTaskResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            ReclaimDailyTaskResponse data = response.body().getData();
                            OldUser user = data.getCurrentUserV4Response().toOldUser();
                            // Carry the locally kept fields over to the refreshed user
                            user.setEnableShowNearbyChange(oldUser.getEnableShowNearbyChange());
                            user.setLastCreateCovTime(oldUser.getLastCreateCovTime());
                            user.setCreateCovTime(oldUser.getCreateCovTime());
                            user.setLastShowPrimeGemsPackageGuideTime(oldUser.getLastShowPrimeGemsPackageGuideTime());
                            user.setLastShowPrimePurchaseGuideTime(oldUser.getLastShowPrimePurchaseGuideTime());
                            user.setLastShowPrimeGuideBar(oldUser.getLastShowPrimeGuideBar());
                            // The refreshed user replaces the stored one before the task is marked
                            // complete in DailyTaskManager.
                            LoginManager.getInstance().setUser(user, new LoggingFinishListener());
                            DailyTaskManager.getInstance().updateCompleteTask(task.getTaskName(), new LoggingFinishListener());
                            // The claim is stored above even when the screen is gone.
                            if (isDetached()) return;

                            // Reloading refetches the user and the tasks, so the claimed task's
                            // new state appears.
                            loadTasks();

                            view.showReward(rewardType, rewardCount);
                            // Reads currentUser again at reply time to tag day-one accounts with
                            // sign_up d1 and an Amplitude reward event.
                            if(currentUser != null && currentUser.isLessOneDayCreate()){
                                DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_CLAIM_CLICK",
                                        "type", task.getTaskName(), "days", String.valueOf(task.getDayStreak()), "sign_up", "d1");
                                FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("DAILY_TASK_CLAIM_CLICK",
                                        "type", task.getTaskName(), "days", String.valueOf(task.getDayStreak()), "sign_up", "d1");
                                AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_daily_task_reward", 1.0);
                            } else {
                                DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_CLAIM_CLICK",
                                        "type", task.getTaskName(), "days", String.valueOf(task.getDayStreak()));
                                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("DAILY_TASK_CLAIM_CLICK",
                                        "type", task.getTaskName(), "days", String.valueOf(task.getDayStreak()));
                            }
                        } else {
                            // An unsuccessful response and a network failure both show the reward
                            // type with a count of zero.
                            if (isDetached()) return;

                            view.showReward(rewardType, 0);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ReclaimDailyTaskResponse>> call,
                                          Throwable t) {
                        if (isDetached()) return;

                        view.showReward(rewardType, 0);
                    }
                });
    }

    @Override public void setRemindEnabled(final boolean enable) {
        // The request needs the user's token; without a user, the switch change is not sent.
        if (currentUser == null) return;

        RemindDailyTaskRequest request = new RemindDailyTaskRequest();
        request.setToken(currentUser.getToken());
        request.setEnableRemind(enable);

        BackendApiClient.getApiService().remindDailyTask(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call,
                                           Response<HttpResponse<BaseResponse>> response) {
                        // The preference behind the switch's initial state is written only when
                        // the server accepts the change; a failure leaves it as it was.
                        if (ResponseUtils.isBaseResponseSuccessful(response)) {
                            PreferenceHelper.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", enable);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call,
                                          Throwable t) {

                    }
                });
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStop() {
    }
}
