/*
 * Backs the settings screen's log-out. onStart fetches the current user and keeps it in a field.
 * logOut uses that user to record the log-out method with three analytics services and to tell the
 * backend. It then clears the local session and opens the login screen. destroy nulls every field,
 * after which isInvalid reports true.
 */
package com.evveren.android.mvp.setting;

import android.app.Activity;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

public class SettingPresenterImpl implements SettingPresenter {

    private Activity activity;
    private SettingView view;

    /**
     * Stays null until the fetch started in onStart calls back, and becomes null again after
     * destroy.
     */
    private OldUser user;

    public SettingPresenterImpl(Activity activity, SettingView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void destroy() {
        activity = null;
        view = null;
        user = null;
    }

    private boolean isInvalid() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // The user is stored before the validity check, so it is kept even when the screen
                // is already gone.
                SettingPresenterImpl.this.user = user;
                if (isInvalid()) {
                    return;
                }

            }
        });
    }

    @Override
    public void logOut() {
        // Without a fetched user, tracking and the server call are skipped, but the local log-out
        // below still runs. Example: a login from Facebook is tracked with method "FB", and any
        // other login with "phone".
        if (user != null) {
            String from = user.isLoginFromFB() ? "FB" : "phone";
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("LOG_OUT", "method", from, "result", "user");
            AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("LOG_OUT", "method", from, "result", "user");
            DwhAnalyticUtil.getInstance().trackEvent("LOG_OUT", "method", from, "result", "user");

            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setToken(user.getToken());
            // The request is queued with BackendApiClient.LogOnlyCallback, and the steps below do
            // not wait for its result.
            BackendApiClient.getApiService().logOut(baseRequest).enqueue(new BackendApiClient.LogOnlyCallback<>());
        }
        // The token has already been read above, before LoginManager's logout runs.
        LoginManager.getInstance().logout();
        PreferenceHelper.getInstance().remove("NOTIFICATION_LINK");
        IntentNavigator.openLoginClearTop(activity);
        MobclickAgent.onProfileSignOff();
    }
}
