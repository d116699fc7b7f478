/*
 * Performs automatic login as a chain of callbacks. checkAutoLogin reads the stored user uid and
 * fetchUser loads that user. loginWithUser then logs in and fetches app information, and the view
 * gets onAutoLoginSuccess only when that last fetch succeeds. A uid of 0, and each error or
 * need-login callback along the way, ends in onAutoLoginFailure. The view and activity references
 * are held until destroy clears them, and every asynchronous callback checks isViewAttached before
 * touching the view.
 */
package com.evveren.android.mvp.welcome;

import android.app.Activity;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.NotificationUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WelcomePresenterImpl implements WelcomePresenter {

    private static final Logger logger = LoggerFactory.getLogger(WelcomePresenterImpl.class);

    private WelcomeView view;
    private Activity activity;

    public WelcomePresenterImpl(WelcomeView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Returns true when IntentNavigator reports the activity gone or when destroy has cleared the
     * view. Callers return early on true, so view calls happen only while both are live.
     */
    private boolean isViewAttached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    @Override
    public void init() {

    }

    @Override
    public void checkAutoLogin() {
        // FIRST_LAUNCH_WELCOME is cleared on the first call and nothing here reads it afterwards.
        if (PreferenceHelper.getInstance().getBoolean("FIRST_LAUNCH_WELCOME", true)) {
            PreferenceHelper.getInstance().putBoolean("FIRST_LAUNCH_WELCOME", false);
        }

        long uid = PreferenceHelper.getInstance().getLong("CURRENT_LOGIN_USER_UID");
        // A stored uid of 0 is treated as no saved user. Failure is reported at once, without
        // calling fetchUser and without the isViewAttached check.
        if (uid == 0) {
            view.onAutoLoginFailure();
            return;
        }

        LoginManager.getInstance().fetchUser(uid, new UserCallback() {
            @Override
            public void onFetched(OldUser user) {
                // A fetched user goes on to login without a guard; the guards sit in the later
                // callbacks.
                loginWithUser(user);
            }

            @Override
            public void onNeedLogin() {
                if (isViewAttached()) {
                    return;
                }

                view.onAutoLoginFailure();
            }

            @Override
            public void onError() {
                if (isViewAttached()) {
                    return;
                }

                view.onAutoLoginFailure();
            }
        });
    }

    @Override
    public void onStart() {
        NotificationUtils.cancelAllNotifications();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void destroy() {
        // Clearing both references makes isViewAttached return true, so any callback still pending
        // stops at its guard.
        view = null;
        activity = null;
    }


    /**
     * Success needs two async steps: login finishing, then fetching app information. The Boolean
     * result is not read, so the fetch runs whatever it is.
     */
    private void loginWithUser(OldUser user) {
        LoginManager.getInstance().login(user, true, new FinishListener<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                AppInformationWorker.getInstance().getAppInformations(new FetchListener<Map<String, AppInformation>>() {
                    @Override
                    public void onFetched(Map<String, AppInformation> appInformationMap) {
                        // The success time is stored before the guard, so it is recorded even when
                        // the view has gone.
                        PreferenceHelper.getInstance().putLong("LAST_REQUEST_APPINFO_SUCCESS", TimeUtil.nowMillis());
                        if (isViewAttached()) {
                            return;
                        }

                        view.onAutoLoginSuccess();
                    }

                    @Override
                    public void onError(String reason) {
                        logger.error("auto login failed with reason {}", reason);
                        if (isViewAttached()) {
                            return;
                        }

                        view.onAutoLoginFailure();
                    }
                });


            }

            @Override
            public void onError(String s) {
                logger.error("auto login failed with reason {}", s);
                if (isViewAttached()) {
                    return;
                }

                view.onAutoLoginFailure();
            }
        });
    }


}
