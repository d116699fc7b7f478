/*
 * Owns the logged-in state and the stored token and uid, and runs login, logout and user reads and
 * writes on its own looper thread. Public methods called from another thread are packed into
 * messages for LoginHandler, which calls them again from the looper. login hands the new user to a
 * long list of managers and workers, persists the token and uid, registers the push token, logs
 * into IM and reports to analytics. logout exits or resets the same components and clears the
 * stored credentials. User reads and writes wait on the repository callback with block and
 * awaitUnblocked, then deliver the result through postTask.
 */
package com.evveren.android.conversation;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.appsflyer.AppsFlyerLib;
import com.evveren.android.CCApplication;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.prime.PrimeHelper;
import com.evveren.android.store.StoreRepository;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.UpdateFirebasePushTokenRequest;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.OldUserLocalDataSource;
import com.evveren.android.data.source.remote.OldUserRemoteDataSource;
import com.evveren.android.data.source.repo.OldUserRepository;
import com.evveren.android.event.LogoutSuccessEvent;
import com.evveren.android.mvp.limittimestore.LimitTimeProductManager;
import com.evveren.android.mvp.supmsgstore.SupMsgProductCache;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.AppsFlyerAnalytics;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.makeup.BeautyOptionManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * thread-safe singleton class for login and global user
 */
public class LoginManager extends LooperThread {
    private static final Logger LOG = LoggerFactory.getLogger(LoginManager.class);
    private static final Object LOCK = new Object();
    private static volatile LoginManager instance;
    private LoginHandler handler;

    /**
     * volatile so isLoggedIn calls from other threads see the value written on this thread by
     * login and logout.
     */
    private volatile boolean loggedIn;

    private OldUserRepository userRepository = new OldUserRepository(new OldUserLocalDataSource(), new OldUserRemoteDataSource());

    private LoginManager() {
    }

    @Override
    protected void onThreadStart() {
        LOG.debug("ensureInitializeReadyLock");
    }


    /**
     * @param newUser     a OldUser object
     * @param isAutoLogin true if is Auto Login
     * @param callback    a FinishListener notified when the login has finished
     */
    public void login(OldUser newUser, boolean isAutoLogin, final FinishListener<Boolean> callback) {
        // Off-thread calls pack user, flag and callback into an Object[] in that order for the
        // LOGIN message.
        if (Thread.currentThread() != this) {
            LOG.debug("login({}) - worker thread asynchronously", newUser);
            Message msg = new Message();
            msg.what = LoginHandler.LOGIN;
            msg.obj = new Object[]{newUser, isAutoLogin, callback};
            handler.sendMessage(msg);
            return;
        }

        // Called on this thread, so the repository refresh runs inline instead of being queued.
        refresh();
        AppInformationWorker.getInstance().setUser(newUser);
        ConversationManager.getInstance().setCurrentUser(newUser);
        // These two are refreshed only when no one was logged in before; a login over an active
        // session only hands them the new user.
        if (!loggedIn) {
            AppInformationWorker.getInstance().refresh();
            ConversationManager.getInstance().refresh();
        }
        ConversationMessageManager.getInstance().setCurrentUser(newUser);
        MatchUserWorker.getInstance().setCurrentUser(newUser).refresh();
        ChatRewardWorker.getInstance().setUser(newUser).refresh();
        GenderVerifyManager.getInstance().setCurrentUser(newUser).refresh();
        RedeemWorker.getInstance().setCurrentUser(newUser);
        MatchSessionWorker.getInstance().setCurrentUser(newUser);
        AgoraEngine.getInstance().setCurrentUser(newUser);
        OptionManager.getInstance().setCurrentUser(newUser).refresh();
        FriendLinksManager.getInstance().setCurrentUser(newUser);
        RedeemListThread.getInstance().setUser(newUser);
        PrimeHelper.getInstance().updateUser(newUser).refresh();
        StoreRepository.getInstance().withUser(newUser).load();
        FemaleCertifyManager.getInstance().setCurrentUser(newUser);
        VideoRecentListLoader.notifyDataChanged().setCurrentUser(newUser).refresh();
        VoiceRecentListLoader.notifyDataChanged().setCurrentUser(newUser).refresh();
        UserSession.getInstance().setUser(newUser).release();
        SupMsgProductCache.getInstance().clearCache();
        DailyTaskManager.getInstance().setCurrentUser(newUser).refresh();
        QuickMessageHelper.getInstance().setCurrentUser(newUser);
        BeautyOptionManager.getInstance().setUser(newUser).fetchOptions();
        RemoteConfigManager.getInstance().reset();

        // Token and uid go to the default preferences under current_token and LONG_CURRENT_UID,
        // which getToken and getUid read. The uid is also kept under CURRENT_LOGIN_USER_UID
        // through PreferenceHelper.
        saveCurrentUser(newUser.getToken(), newUser.getUid());
        PreferenceHelper.getInstance().putLong("CURRENT_LOGIN_USER_UID", newUser.getUid());
        // loggedIn is set before the callback fires, so a callback that checks isLoggedIn sees
        // true.
        loggedIn = true;
        BackendApiClient.setLoggedIn(true);

        // These flags are written only for manual logins, and HAS_SHOW_OLD_USER_WELCOME is reset
        // only for accounts that are not new registrations.
        if (!isAutoLogin) {
            PreferenceHelper.getInstance().putBoolean("FIRST_ENTER_ME", true);

            if (!newUser.isNewRegistration()) {
                PreferenceHelper.getInstance().putBoolean("HAS_SHOW_OLD_USER_WELCOME", false);
            }
        }
        // Runs inline on this thread, and returns early when the registration ID is empty or
        // matches the stored JPUSH_TOKEN.
        updateFirebasePushToken(JPushInterface.getRegistrationID(CCApplication.getInstance()));

        // FinishListener must not be null.
        callback.onFinished(true);
        // The callback above is invoked directly on this thread rather than through postTask, and
        // before the IM login and the flags below.
        IMManager.getInstance().login(newUser);
        IMManager.getInstance().registerInvalidTokenListener();

        PreferenceHelper.getInstance().putBoolean("IS_NEW_LOGIN_NEED_REFRESH_CONTACT", true);
        PreferenceHelper.getInstance().putBoolean("IS_CHECK_LOCATION", true);
        PreferenceHelper.getInstance().putBoolean("IS_CHECK_NEARBY_LOCATION", true);
        PreferenceHelper.getInstance().putBoolean("HAS_COMPLETE_INCREASE_REWARD_CLAIM", false);
        PreferenceHelper.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 0);

        // 收集是否有beta人脸头像
        if (PreferenceHelper.getInstance().getBoolean("IS_FIRST_CHECK_FACE_AVATAR", true)) {
            // IS_FIRST_CHECK_FACE_AVATAR is not set back to true anywhere here, logout included,
            // so the value kept is the one from the first account that logs in.
            PreferenceHelper.getInstance().putString("FIRST_CHECK_FACE_AVATAR", newUser.getHasFaceInAvatar());
            PreferenceHelper.getInstance().putBoolean("IS_FIRST_CHECK_FACE_AVATAR", false);
        }
        // Analytics reporting comes last, after all the state and preferences above are in place.
        reportDwhUser(newUser);
        onLoginSuccess(newUser);
    }

    private void reportDwhUser(OldUser user) {
        // The stored coordinates are passed to trackUser, which sends them only along with a
        // non-null user.
        float latitude = PreferenceHelper.getInstance().getFloat("USER_LATITUDE");
        float longitude = PreferenceHelper.getInstance().getFloat("USER_LONGITUDE");
        DwhTracker.getInstance().trackUser(user, latitude, longitude);
        DwhTracker.getInstance().startDwhThread();
    }

    private long getCurrentUid() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        // Migrates an older int-valued uid key: a positive current_uid is copied to
        // LONG_CURRENT_UID, the old key is zeroed, and the int value is returned directly.
        // Example: current_uid 42 with no long value returns 42 and writes 42 to the long key.
        int currentLoginInt = preference.getInt("current_uid", 0);
        long currentLoginLong = preference.getLong("LONG_CURRENT_UID", 0l);
        if (currentLoginInt > 0) {
            PreferenceHelper.getInstance().putLong("LONG_CURRENT_UID", currentLoginInt);
            PreferenceHelper.getInstance().putInt("current_uid", 0);
            currentLoginLong = currentLoginInt;
        }

        return currentLoginLong;
    }

    private String getCurrentToken() {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        // Returns an empty string when no token was saved or after logout, and fetchCurrentUser
        // treats that as logged out.
        String currentToken = preference.getString("current_token", "");
        return currentToken;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    LoginManager loginManager = new LoginManager();
                    loginManager.start();
                    // The handler is created from the started thread's looper before instance is
                    // published, so callers never see a manager without a handler.
                    loginManager.handler = new LoginHandler(loginManager.waitForLooper(), loginManager);
                    instance = loginManager;
                }
            }
        }

        return instance;
    }

    /**
     * Only stops the thread and clears the singleton; loggedIn and the stored credentials are left
     * as they are.
     */
    public final void exit() {
        if (Thread.currentThread() != this) {
            LOG.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(LoginHandler.EXIT);
            return;
        }

        LOG.debug("exit() > start");
        waitForLooper().quit();
        // After release the handler logs and drops any message still queued.
        handler.release();
        instance = null;
        LOG.debug("exit() > end");
    }

    /**
     * Reads preferences on every call, so the value follows the latest saveCurrentUser rather than
     * the last login call.
     */
    public long getUid() {
        return getCurrentUid();
    }

    public String getToken() {
        return getCurrentToken();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void logout() {
        if (Thread.currentThread() != this) {
            LOG.debug("logout({}) - worker thread asynchronously");
            handler.sendEmptyMessage(LoginHandler.LOGOUT);
            return;
        }

        // IM is disconnected only while loggedIn is true.
        if (loggedIn) {
            IMManager.getInstance().disconnect();
        }

        loggedIn = false;
        BackendApiClient.setLoggedIn(false);
        // Cleared before the teardown below, so code checking isLoggedIn or the stored uid treats
        // the session as ended while components shut down.
        PreferenceHelper.getInstance().putLong("CURRENT_LOGIN_USER_UID", 0);

        AppInformationWorker.getInstance().exit();
        ConversationMessageManager.getInstance().exit();
        ConversationManager.getInstance().exit();
        MatchUserWorker.getInstance().exit();
        OptionManager.getInstance().exit();
        RedeemWorker.getInstance().exit();
        MatchSessionWorker.getInstance().exit();
        FriendLinksManager.getInstance().shutdown();
        RedeemListThread.getInstance().exit();
        DwhTracker.getInstance().exitDwhThread();
        ChatRewardWorker.getInstance().exit();
        GenderVerifyManager.getInstance().shutdown();
        DailyTaskManager.getInstance().exit();
        PrimeHelper.getInstance().reset();
        StoreRepository.getInstance().clear();
        SpotlightHelper.getInstance().reset();
        BeautyOptionManager.getInstance().reset();
        VoiceMinManager.getInstance().stopServiceSoon();
        // Its listeners are views of the open screens, so it is reset on the main thread.
        ThreadUtils.runOnUiThread(() -> LimitTimeProductManager.getInstance().onLogOut());
        // With an empty token and uid 0 saved, a later fetchCurrentUser answers onNeedLogin.
        saveCurrentUser("", 0);
        PreferenceHelper.getInstance().putBoolean("IS_NEW_FIRST_REQUEST", true);
        PreferenceHelper.getInstance().putBoolean("IS_MATCH_1ST_RECEIVE", true);
        PreferenceHelper.getInstance().putBoolean("HAS_SHOWN_GUY_FIRST_GUIDE", false);
        // Removing the stored push token makes the next login send the registration ID again
        // instead of skipping it as unchanged.
        PreferenceHelper.getInstance().remove("JPUSH_TOKEN");

        // Posted after every component above has been told to stop, so subscribers run with the
        // teardown already requested.
        EventBus.getDefault().post(new LogoutSuccessEvent());
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            LOG.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(LoginHandler.REFRESH);
            return;
        }

        userRepository.refresh();
    }

    public void fetchUser(long userId, final UserCallback callback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = LoginHandler.FETCH_USER;
            msg.obj = new Object[]{userId, callback};
            handler.sendMessage(msg);
            return;
        }

        // Uses the stored session token with the requested uid, whichever user that uid belongs
        // to.
        String authToken = getCurrentToken();
        loadUser(authToken, userId, callback);
    }

    public void fetchCurrentUser(final UserCallback callback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = LoginHandler.FETCH_CURRENT_USER;
            msg.obj = callback;
            handler.sendMessage(msg);
            return;
        }

        String authToken = getCurrentToken();
        long userId = getCurrentUid();
        // Example: after logout the token is empty and the uid is 0, so the callback gets
        // onNeedLogin through postTask without any repository call.
        if (authToken.equals("") || userId == 0) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    callback.onNeedLogin();
                }
            });
        } else {
            loadUser(authToken, userId, callback);
        }
    }

    public void setUser(final OldUser user, final FinishListener<OldUser> listener) {
        if (Thread.currentThread() != this) {
            LOG.debug("set({}) - worker thread asynchronously", user);
            Message msg = new Message();
            msg.what = LoginHandler.SET_USER;
            msg.obj = new Object[]{user, listener};
            handler.sendMessage(msg);
            return;
        }

        // Collects the repository result; an empty list after the wait means the update failed.
        final List<OldUser> users = new ArrayList<>();
        // block() is set before the repository call and both callbacks call unblock(), so
        // awaitUnblocked() returns on success and on error alike.
        block();
        userRepository.set(user, new BaseDataSource.SetDataSourceCallback<OldUser>() {
            @Override
            public void onUpdated(OldUser object) {
                users.add(object);
                unblock();
            }

            @Override
            public void onError() {
                LOG.warn("onError");
                unblock();
            }
        });
        awaitUnblocked();

        // The listener is notified through postTask with the first result, or with an error naming
        // the user.
        postTask(new Runnable() {
            @Override
            public void run() {
                if (users.isEmpty()) {
                    listener.onError("error on set " + user);
                } else {
                    listener.onFinished(users.get(0));
                }
            }
        });
    }
    /**
     * No thread check here: the app information is handed over on the caller's thread, and only
     * setUser is routed to this thread.
     */
    public void loginWithAppInfo(OldUser user, List<AppInformation> appInformations, final FinishListener<OldUser> listener) {
        AppInformationWorker.getInstance().setAppInformations(appInformations, new FinishListener.LoggingFinishListener());
        setUser(user, listener);
    }

    public void updateFirebasePushToken(final String jpushToken) {
        if (Thread.currentThread() != this) {
            LOG.debug("updateFirebasePushToken({}) - worker thread asynchronously", jpushToken);
            // obtainMessage reuses a pooled Message carrying the token, and sendToTarget queues it
            // on this handler.
            handler.obtainMessage(LoginHandler.UPDATE_FIREBASE_PUSH_TOKEN, jpushToken).sendToTarget();
            return;
        }

        // Empty IDs and IDs equal to the stored JPUSH_TOKEN are skipped, so repeated logins do not
        // resend the same token.
        if (TextUtils.isEmpty(jpushToken)) {
            return;
        }

        String currentToken = PreferenceHelper.getInstance().getString("JPUSH_TOKEN");
        if (jpushToken.equals(currentToken)) {
            return; // token not change
        }

        UpdateFirebasePushTokenRequest body = new UpdateFirebasePushTokenRequest();
        // The session token authenticates the request; it is read from preferences, so it is the
        // one saved earlier in login.
        body.setToken(LoginManager.getInstance().getToken());
        body.setPushToken(jpushToken);
        BackendApiClient.getApiService().setPushKitToken(body)
                .enqueue(new BackendApiClient.LogOnlyCallback<>());
        // Stored right after the request is queued, without waiting for the response, which
        // LogOnlyCallback only logs.
        PreferenceHelper.getInstance().putString("JPUSH_TOKEN", jpushToken);
    }

    public void saveCurrentUser(String token, long uid) {
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(CCApplication.getInstance().getApplicationContext());
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("current_token", token);
        editor.putLong("LONG_CURRENT_UID", uid);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /**
     * Same wait pattern as setUser: the callbacks fill users and unblock, then the outcome goes to
     * onFetched or onError through postTask.
     */
    private void loadUser(String authToken, long userId, final UserCallback callback) {
        final List<OldUser> users = new ArrayList<>();
        block();
        userRepository.get(authToken, userId, new BaseDataSource.GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(OldUser object) {
                users.add(object);
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                LOG.warn("onDataNotAvailable");
                unblock();
            }
        });
        awaitUnblocked();

        postTask(new Runnable() {
            @Override
            public void run() {
                if (users.isEmpty()) {
                    callback.onError();
                } else {
                    callback.onFetched(users.get(0));
                }
            }
        });
    }

    /**
     * on Login success: hands the user id to the analytics SDKs
     * and reports the first launch once.
     */
    private void onLoginSuccess(OldUser user) {
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(user.getUid()));
        AmplitudeUtils.getInstance().trackUserLogin(user);
        FacebookAnalytics.getInstance().setUserInfo(user);
        MobclickAgent.onProfileSignIn(String.valueOf(user.getUid()));
        if (PreferenceHelper.getInstance().getBoolean("IS_ADJUST_FIRST_LAUNCH", true)) {
            AppsFlyerAnalytics.getInstance().trackEvent("LAUNCH");
            PreferenceHelper.getInstance().putBoolean("IS_ADJUST_FIRST_LAUNCH", false);
        }
    }

    /**
     * Each case unpacks msg.obj in the same shape its sending method built it, and codes must stay
     * unique within this handler.
     */
    private static class LoginHandler extends Handler {
        private static final int EXIT = 16;
        private static final int LOGIN = 4;
        private static final int LOGOUT = 5;
        private static final int REFRESH = 7;
        private static final int FETCH_USER = 1;
        private static final int FETCH_CURRENT_USER = 2;
        private static final int SET_USER = 3;
        private static final int UPDATE_FIREBASE_PUSH_TOKEN = 8;
        private LoginManager owner;

        public LoginHandler(Looper looper, LoginManager owner) {
            super(looper);
            this.owner = owner;
        }

        public void release() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The local copy keeps the owner stable even if release() runs on another thread
            // mid-dispatch.
            LoginManager owner = this.owner;
            if (owner == null) {
                LoginManager.LOG.debug("handler is already released" + msg.what);
                return;
            }

            Object[] objs;
            switch (msg.what) {
                case LOGIN:
                    objs = (Object[]) msg.obj;
                    // The Boolean packed in the Object[] is unboxed by the primitive cast, as the
                    // Long uid is for FETCH_USER; another boxed type there would throw
                    // ClassCastException.
                    owner.login((OldUser) objs[0], (boolean) objs[1], (FinishListener) objs[2]);
                    break;
                case LOGOUT:
                    owner.logout();
                    break;
                case REFRESH:
                    owner.refresh();
                    break;
                case FETCH_USER:
                    objs = (Object[]) msg.obj;
                    owner.fetchUser((long) objs[0], (UserCallback) objs[1]);
                    break;
                case FETCH_CURRENT_USER:
                    owner.fetchCurrentUser((UserCallback) msg.obj);
                    break;
                case SET_USER:
                    objs = (Object[]) msg.obj;
                    owner.setUser((OldUser) objs[0], (FinishListener<OldUser>) objs[1]);
                    break;
                case UPDATE_FIREBASE_PUSH_TOKEN:
                    owner.updateFirebasePushToken((String) msg.obj);
                    break;
                case EXIT:
                    owner.exit();
                    break;
            }
        }
    }
}
