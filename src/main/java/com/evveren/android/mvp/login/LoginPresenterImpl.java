/*
 * Runs the login screen's sign-in flow. init clears any local session and builds the in-house
 * handler and the one-key helper, and it registers one shared result listener with the WeChat
 * helper. A token that any of these report goes to loginListener.onSuccess, which picks a backend
 * endpoint by LoginType. The response then either opens registration or completes the session
 * through LoginManager.setUser. destroy nulls view and activity, so every asynchronous callback
 * checks isViewDetached first. resumeLogin, onPreLoginResult and onCancelled use the handlers, so
 * init must run before them.
 */
package com.evveren.android.mvp.login;

import android.content.Intent;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.login.LoginType;
import com.evveren.android.login.handler.InHouseLoginHandler;
import com.evveren.android.login.handler.LoginHandler;
import com.evveren.android.login.onekey.OneKeyLoginHelper;
import com.evveren.android.login.wechat.WeChatLoginHelper;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.LoginResponse;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.register.RegisterActivity;
import com.evveren.android.util.AnalyticsUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenterImpl implements LoginPresenter {
    private static final Logger LOG = LoggerFactory.getLogger("LoginPresenter");

    private BaseActivity activity;
    private LoginView view;
    /**
     * Created in init. resumeLogin calls login on it only after pre-login has reported true.
     */
    private OneKeyLoginHelper weChatManager;
    /**
     * In-house handler. It is the fallback when one-key login is unusable or cancelled, and it
     * also receives forwarded activity results.
     */
    private LoginHandler accountKitManager;
    /**
     * Boxed so it can hold three states: null until onPreLoginResult reports, then true or false.
     */
    private Boolean policyAccepted;

    LoginPresenterImpl(BaseActivity activity, LoginView loginView) {
        this.view = loginView;
        this.activity = activity;
    }

    /**
     * Network and SDK results can arrive after the screen has closed. Callers return early on true
     * rather than touch a null view or a finished activity.
     */
    private boolean isViewDetached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * Shared by the in-house handler, the one-key helper and the WeChat helper, so every token
     * from any flow arrives here.
     */
    private LoginHandler.LoginResultListener loginListener = new LoginHandler.LoginResultListener() {
        @Override
        public void onSuccess(String account_token, LoginType type) {
            // 根据登录类型使用不同的Api向服务端发送请求
            switch (type) {
                // jiguang and inHouse tokens go to the accountKitLogin endpoint and weixin tokens
                // to weChatLogin. A type not listed here sends no request.
                case jiguang:
                case inHouse:
                    loginWithAccountKit(account_token, type);
                    break;
                case weixin:
                    loginWithWeChat(account_token, type);
                    break;
            }
        }

        @Override
        public void onError() {
            if (isViewDetached()) {
                return;
            }
            view.showLoginError();
        }

        @Override
        public void onCancel() {
            if (isViewDetached()) {
                return;
            }
            view.showLoginCanceled();
        }
    };

    private OneKeyLoginHelper.OneKeyLoginListener weChatListener = new OneKeyLoginHelper.OneKeyLoginListener() {
        @Override
        public void onPreLoginResult(boolean canUse) {
            // Stored before the detached check, so resumeLogin still has the last answer even if
            // the view update is skipped.
            policyAccepted = canUse;
            if (isViewDetached()) {
                return;
            }
            view.updatePolicyState(canUse);
        }

        @Override
        public void onCancelled() {
            if (isViewDetached()) {
                return;
            }
            // Cancelling one-key login falls back to the in-house flow instead of ending the
            // attempt.
            accountKitManager.startLogin(activity);
        }
    };

    /**
     * Examples: a stored true calls weChatManager.login(), a stored false starts the in-house
     * login, and null (no pre-login answer yet) does nothing.
     */
    public void resumeLogin() {
        if (policyAccepted == null) {
            return;
        }

        if (policyAccepted) {
            weChatManager.login();
        } else {
            accountKitManager.startLogin(activity);
        }
    }

    public void releaseSdk() {
        // Starts WeChat authorization for this activity. The outcome comes back through the
        // loginListener that init registered.
        WeChatLoginHelper.getInstance().requestAuth(activity);
    }

    @Override
    public void init() {
        // 首先要确保清除本地登陆信息
        LoginManager.getInstance().logout();
        // The helpers created here take loginListener, so a successful login from either one ends
        // in onSuccess.
        accountKitManager = new InHouseLoginHandler(loginListener);

        // The second listener receives the pre-login availability answer and cancellation of
        // one-key login.
        weChatManager = new OneKeyLoginHelper(loginListener, weChatListener);
        WeChatLoginHelper.getInstance().setListener(loginListener);  //set the weChat listener
    }

    @Override
    public void destroy() {
        // Once these are null, isViewDetached returns true and all late callbacks skip their UI
        // work.
        view = null;
        activity = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }


    /**
     * Builds the same request as loginWithAccountKit but posts it to the weChatLogin endpoint. The
     * token type sent is loginType's value.
     */
    private void loginWithWeChat(String accessToken, final LoginType loginType) {
        final AccountKitLoginRequest accountKitLoginRequest = new AccountKitLoginRequest();
        accountKitLoginRequest.setAccessToken(accessToken);
        accountKitLoginRequest.setLanguage(DeviceInfo.getLanguage());
        accountKitLoginRequest.setDeviceId(DeviceInfo.getDeviceId());
        accountKitLoginRequest.setPhoneModelName(DeviceInfo.getPhoneModel());
        accountKitLoginRequest.setAppVersion("1.2.0");
        // Whole-hour offset from TimeUtil, sent so the backend knows the device's zone.
        int timezone = TimeUtil.getTimeZoneOffsetHours();
        accountKitLoginRequest.setTimezone(timezone);
        accountKitLoginRequest.setTokenType(loginType.toValue());

        BackendApiClient.getApiService().weChatLogin(accountKitLoginRequest).enqueue(new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                LOG.warn("onPhoneLoginRequest failed", t);
                if (isViewDetached()) {
                    return;
                }
                view.showLoginError();
            }

            @Override
            public void onResponse(Call<HttpResponse<LoginResponse>> call,
                                   Response<HttpResponse<LoginResponse>> response) {
                LOG.debug("sendPhoneLoginRequest succeed");
                if (isViewDetached()) {
                    return;
                }
                // On success the token kept in the request object is passed on, so registration
                // can reuse it.
                if (ResponseUtils.isSuccessful(response)) {
                    LoginResponse loginResponse = response.body().getData();
                    handleLoginResponse(loginResponse, accountKitLoginRequest.getAccessToken(), loginType);
                    return;
                }

                // There is no return here, so after showAccountError the general showLoginError
                // also runs.
                if (ResponseUtils.isAccountError(response)) {
                    view.showAccountError();
                }

                view.showLoginError();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LOG.debug("onActivityResult : requestCode = {} , resultCode = {},", requestCode, resultCode);
        // Null when results arrive before init has created the handler. The result is then
        // dropped.
        if (accountKitManager != null) {
            accountKitManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Same request fields as loginWithWeChat. Only the endpoint, accountKitLogin, differs.
     */
    private void loginWithAccountKit(String accessToken, final LoginType loginType) {
        final AccountKitLoginRequest accountKitLoginRequest = new AccountKitLoginRequest();
        accountKitLoginRequest.setAccessToken(accessToken);
        accountKitLoginRequest.setLanguage(DeviceInfo.getLanguage());
        accountKitLoginRequest.setDeviceId(DeviceInfo.getDeviceId());
        accountKitLoginRequest.setPhoneModelName(DeviceInfo.getPhoneModel());
        accountKitLoginRequest.setAppVersion("1.2.0");
        int timezone = TimeUtil.getTimeZoneOffsetHours();
        accountKitLoginRequest.setTimezone(timezone);
        accountKitLoginRequest.setTokenType(loginType.toValue());

        BackendApiClient.getApiService().accountKitLogin(accountKitLoginRequest).enqueue(new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                LOG.warn("onPhoneLoginRequest failed", t);
                if (isViewDetached()) {
                    return;
                }
                view.showLoginError();
            }

            @Override
            public void onResponse(Call<HttpResponse<LoginResponse>> call,
                                   Response<HttpResponse<LoginResponse>> response) {
                LOG.debug("sendPhoneLoginRequest succeed");
                if (isViewDetached()) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    LoginResponse loginResponse = response.body().getData();
                    handleLoginResponse(loginResponse, accountKitLoginRequest.getAccessToken(), loginType);
                    return;
                }

                if (ResponseUtils.isAccountError(response)) {
                    view.showAccountError();
                }

                view.showLoginError();
            }
        });
    }

    private void handleLoginResponse(LoginResponse loginResponse, String token, LoginType loginType) {
        // The new-user flag is saved on both branches before routing.
        PreferenceHelper.getInstance().putBoolean("IS_NEW_USER_FIRST_ENTER_DISCOVER", loginResponse.isNewRegistration());
        // Examples: new and incomplete goes to RegisterActivity, new and complete goes to
        // finishLogin, and an existing user goes to finishLogin.
        if (loginResponse.isNewRegistration() && !loginResponse.isComplete()) {
            launchRegisterActivity(token, loginType, loginResponse.getCurrentUser(),
                    loginResponse.getIncompleteInfo());
        } else {
            finishLogin(loginResponse, loginType);
        }
    }

    private void launchRegisterActivity(String accessToken, LoginType type, OldUser oldUser, List<String> incomeplete) {
        LOG.debug("launchRegisterActivity : loginType = {}", type);
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Token and type travel as extras so registration can continue the same login.
        intent.putExtra("ACCESS_TOKEN", accessToken);
        intent.putExtra("LOGIN_TYPE", type.toValue());
        if (oldUser != null) {
            intent.putExtra("oldUser", oldUser);
        }
        // The missing-field list is passed as a JSON string, and only when it is non-empty.
        if (incomeplete != null && !incomeplete.isEmpty()) {
            intent.putExtra("incomplete_info", JsonUtil.toJson(incomeplete));
        }
        activity.startActivity(intent);
        // Finishing here removes the login screen once registration has been opened.
        activity.finish();
    }

    private void finishLogin(LoginResponse loginResponse, final LoginType loginType) {
        OldUser oldUser = loginResponse.getCurrentUser();
        // A user whose account is scheduled for deletion is offered to resume it instead of home.
        final long deleteAt = loginResponse.getGetCurrentUserResponse() == null ? 0
                : loginResponse.getGetCurrentUserResponse().getDeleteAt();
        // login, the success UI and analytics run only after setUser reports back. They are
        // skipped entirely if the screen is gone by then.
        LoginManager.getInstance().setUser(oldUser, new FinishListener<OldUser>() {
            @Override
            public void onFinished(OldUser oldUser) {
                if (isViewDetached()) {
                    return;
                }
                LoginManager.getInstance()
                        .login(oldUser, false, new FinishListener.LoggingFinishListener());
                // deleteAt is 0 both when no deletion is pending and when the current-user
                // response is null.
                if (deleteAt != 0) {
                    IntentNavigator.openResumeAccount(activity, deleteAt);
                    activity.finish();
                } else {
                    view.showLoginSuccess();
                }
                // Tracked on both branches, after the resume screen or the success view has been
                // handled.
                AnalyticsUtils.trackLoginSuccess(oldUser, loginType);
            }

            @Override
            public void onError(String error) {
                if (isViewDetached()) {
                    return;
                }
                view.showLoginError();
            }
        });
    }
}
