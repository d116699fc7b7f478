/*
 * Loads and saves the notification settings shown by a SettingNotificationsView. Each onStart
 * checks notification permission. With permission, the switches are unlocked and loadSettings
 * fetches the current user and then the server's per-key states. Separately, it fetches the daily
 * tasks before reading the stored reminder flag. Toggles come back through setSetting and
 * setRewardsReminder, which need the fetched user's token and send one request each. A rejected
 * setSetting puts its switch back, while setRewardsReminder stores and tracks the new value only
 * on success.
 */
package com.evveren.android.mvp.settingnotifications;

import android.app.Activity;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.NotificationsSetting;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.RemindDailyTaskRequest;
import com.evveren.android.data.request.SetNotificationSettingRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.NotificationsSettingListResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingNotificationsPresenterImpl implements SettingNotificationsPresenter {

    private final Activity activity;
    private final SettingNotificationsView view;
    /**
     * Null until the user fetch in loadSettings calls back. Until then both setters return at
     * once, so toggles made that early reach no server.
     */
    private OldUser user;

    public SettingNotificationsPresenterImpl(Activity activity, SettingNotificationsView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
    }

    @Override
    public void onStart() {
        // Checked on every onStart, so a change of permission takes effect at the next start.
        if (PermissionUtils.hasNotificationPermission()) {
            view.enableSwitches();
            loadSettings();
        } else {
            view.disableSwitches();
        }
    }

    @Override
    public void setRewardsReminder(final boolean checked) {
        // No request is sent while the user is still unknown.
        if (user == null) return;

        RemindDailyTaskRequest request = new RemindDailyTaskRequest();
        request.setToken(user.getToken());
        request.setEnableRemind(checked);

        BackendApiClient.getApiService().remindDailyTask(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call,
                                           Response<HttpResponse<BaseResponse>> response) {
                        // The preference is written only after the server accepts. On any other
                        // response, and in onFailure, nothing is stored or tracked.
                        if (!ResponseUtils.isSuccess(response)) return;

                        PreferenceHelper.getInstance().putBoolean("ENABLE_REMIND_DAILY_TASK", checked);

                        // Example: checked true is tracked as result "on" with FacebookAnalytics
                        // and DwhAnalyticUtil.
                        String enabled = checked ? "on" : "off";
                        FacebookAnalytics.getInstance().trackEventWithKeyValue(
                                "DAILY_TASK_REMIND_CLICK",
                                "result", enabled);
                        DwhAnalyticUtil.getInstance().trackEvent(
                                "DAILY_TASK_REMIND_CLICK",
                                "result", enabled);
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    }
                });
    }

    private void loadSettings() {
        // Two independent loads start here: the user fetch with its settings request, and the
        // daily task fetch. Nothing here orders their callbacks.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Stored before the validity check, so later toggles can use the token even when
                // this load stops early.
                SettingNotificationsPresenterImpl.this.user = user;
                if (isInvalid()) {
                    return;
                }
                BaseRequest baseRequest = new BaseRequest();
                baseRequest.setToken(SettingNotificationsPresenterImpl.this.user.getToken());
                BackendApiClient.getApiService().getNotificationSetting(baseRequest).enqueue(new Callback<HttpResponse<NotificationsSettingListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<NotificationsSettingListResponse>> call,
                                           Response<HttpResponse<NotificationsSettingListResponse>> response) {
                        // Checked again because the screen may have gone while the request was in
                        // flight.
                        if (isInvalid()) {
                            return;
                        }

                        // Responses without data, and failed requests, leave the switches as
                        // enableSwitches left them.
                        if (ResponseUtils.hasData(response)) {
                            NotificationsSettingListResponse data = response.body().getData();
                            List<NotificationsSetting> notificationsSettingList = data.getNotificationsSettingList();
                            applySettings(notificationsSettingList);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<NotificationsSettingListResponse>> call,
                                          Throwable t) {

                    }
                });
            }
        });

        // Load rewards reminder setting.
        DailyTaskManager.getInstance().getDailyTasks(
                new FetchListener.LoggingFetchListener<List<DailyTask>>() {
                    @Override
                    public void onFetched(List<DailyTask> data) {
                        super.onFetched(data);

                        // The daily task list itself goes only to the logging super call. The
                        // switch state is read from the preference that setRewardsReminder writes
                        // on success, and it defaults to off.
                        boolean enabled = PreferenceHelper.getInstance()
                                .getBoolean("ENABLE_REMIND_DAILY_TASK", false);
                        view.setRewardsReminderChecked(enabled);
                    }
                });
    }

    /**
     * True once IntentNavigator reports the activity gone, or when no view was given.
     */
    private boolean isInvalid() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    private void applySettings(List<NotificationsSetting> notificationsSettingList) {
        // A null list counts as nothing to apply.
        if (notificationsSettingList == null || view == null) {
            return;
        }
        for (NotificationsSetting notificationsSetting : notificationsSettingList) {
            // Each entry's key picks a switch through the view, and the view ignores keys it does
            // not map.
            view.setSwitchChecked(notificationsSetting.getKey(), notificationsSetting.getState());
        }
    }

    @Override
    public void setSetting(final int index, final boolean value) {
        // Without the user's token no request is sent, and the switch stays as the user left it.
        if (user == null) {
            return;
        }
        SetNotificationSettingRequest request = new SetNotificationSettingRequest();
        request.setToken(user.getToken());
        request.setIndex(index);
        request.setValue(value);
        BackendApiClient.getApiService().setNotificationSetting(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call,
                                   Response<HttpResponse<BaseResponse>> response) {
                if (isInvalid()) {
                    return;
                }
                // A rejected change restores the previous state, which is the opposite of the
                // requested value. Example: turning greetings on sends true; if the server rejects
                // it, the switch is set back to false without firing the listener, so no new
                // request follows.
                if (!ResponseUtils.isSuccess(response)) {
                    view.setSwitchChecked(index, !value);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isInvalid()) {
                    return;
                }

                // A network failure restores the switch the same way.
                view.setSwitchChecked(index, !value);
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void destroy() {
    }
}
