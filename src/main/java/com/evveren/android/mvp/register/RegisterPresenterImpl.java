/*
 * Collects a new user's first name, age, gender and optional avatar for a registration screen, and
 * sends them to the backend on an endpoint chosen by the login type. Each required setter stores
 * its value and calls refreshRegisterState, which tells the view whether all required fields are
 * filled; onSubmit either sends the request or reports failure. A successful registration fires
 * age and gender analytics events, hands the returned user to LoginManager to be saved and logged
 * in, and then tells the view it succeeded. The network and login callbacks check isViewGone
 * before touching the view, so results that arrive after destroy are dropped. onStart and onStop
 * register and unregister this object with the default EventBus, where a ConversationStub event
 * also reports success.
 */
package com.evveren.android.mvp.register;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.evveren.android.conversation.LoginManager;
import com.evveren.android.login.LoginType;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.CheckFirstNameRequest;
import com.evveren.android.data.request.GetProfilePicturesRequest;
import com.evveren.android.data.request.UploadRegisterInfoRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.InvalidParamResponse;
import com.evveren.android.data.response.LoginResponse;
import com.evveren.android.event.ConversationStub;
import com.evveren.android.util.AnalyticsUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.AppsFlyerAnalytics;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenterImpl implements RegisterPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(RegisterPresenterImpl.class);

    /**
     * Both activity and view are nulled by destroy, and isViewGone reads both, so late callbacks
     * stop there.
     */
    private Activity activity;
    private RegisterView view;
    private String token;
    /**
     * Set in the constructor and never changed; it picks the registration endpoint and the token
     * type sent with the request.
     */
    private LoginType loginType;

    /**
     * Set by setAvatarUrl or by a finished avatar upload; it is sent as the icon only when
     * non-empty and is not required by isInfoComplete.
     */
    private String avatarUrl;
    private String firstName;
    /**
     * Holds a date string derived from an age by setAge, not the age itself.
     */
    private String birthday;
    private String gender;

    /**
     * loginType arrives as a string and is converted once with LoginType.fromValue; getLoginType
     * returns unknown if the stored value is null.
     */
    public RegisterPresenterImpl(Activity activity, RegisterView view, String token, String loginType) {
        this.activity = activity;
        this.view = view;
        this.token = token;
        this.loginType = LoginType.fromValue(loginType);
    }

    @Override
    public void init() {

    }

    /**
     * Passes isInfoComplete's result to onLoadingChanged; it runs after each required setter and
     * after an avatar upload succeeds.
     */
    private void refreshRegisterState() {
        if (isViewGone()) {
            return;
        }
        view.onLoadingChanged(isInfoComplete());
    }

    /**
     * Builds the request from the stored fields plus device language, phone name, device id, time
     * zone offset and any saved deep-link source, then enqueues it on the endpoint for the current
     * login type.
     */
    private void submitRegistration() {
        UploadRegisterInfoRequest uploadRegisterInfoRequest = new UploadRegisterInfoRequest();
        uploadRegisterInfoRequest.setToken(token);
        uploadRegisterInfoRequest.setFirstName(firstName);
        uploadRegisterInfoRequest.setBirthday(birthday);
        uploadRegisterInfoRequest.setGender(gender);
        if (!TextUtils.isEmpty(avatarUrl)) {
            uploadRegisterInfoRequest.setIcon(avatarUrl);
        }
        uploadRegisterInfoRequest.setLanguage(DeviceInfo.getLanguage());
        uploadRegisterInfoRequest.setPhoneName(DeviceInfo.getPhoneName());
        uploadRegisterInfoRequest.setDeviceId(DeviceInfo.getDeviceId());
        uploadRegisterInfoRequest.setAppVersion("1.2.0");
        // The stored deep-link source is attached only when present; it is removed only after a
        // successful registration, so a failed attempt keeps it for the next try.
        String deepLinkSourceId = PreferenceHelper.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(deepLinkSourceId)) {
            uploadRegisterInfoRequest.setDeepLinkSource(deepLinkSourceId);
        }
        uploadRegisterInfoRequest.setTimezone(TimeUtil.getTimeZoneOffsetHours());

        // One callback object serves both registration endpoints, so both get the same success and
        // failure handling.
        Callback<HttpResponse<LoginResponse>> callback = new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onResponse(
                    Call<HttpResponse<LoginResponse>> call,
                    Response<HttpResponse<LoginResponse>> response
            ) {
                if (isViewGone()) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    LoginResponse loginResponse = response.body().getData();
                    final OldUser oldUser = loginResponse.getCurrentUser();
                    PreferenceHelper.getInstance().remove("DEEP_LINK_SOURCE");
                    // Ages fall into half-open buckets: 22 meets 19 <= age < 23 and fires
                    // SU_19_22, 40 or more fires SU_40, and an age under 13 fires no bucket event.
                    int age = loginResponse.getGetCurrentUserResponse().getAge();
                    if (age >= 13 && age < 19) {
                        AppsFlyerAnalytics.getInstance().trackEvent("SU_13_18");
                    } else if (age >= 19 && age < 23) {
                        AppsFlyerAnalytics.getInstance().trackEvent("SU_19_22");
                    } else if (age >= 23 && age < 30) {
                        AppsFlyerAnalytics.getInstance().trackEvent("SU_23_29");
                    } else if (age >= 30 && age < 40) {
                        AppsFlyerAnalytics.getInstance().trackEvent("SU_30_39");
                    } else if (age >= 40) {
                        AppsFlyerAnalytics.getInstance().trackEvent("SU_40");
                    }

                    // The user info is saved before login runs, because login starts only inside
                    // this save callback. The gender event below does not wait for login to
                    // finish.
                    LoginManager.getInstance().loginWithAppInfo(oldUser, loginResponse.getAppInformations(), new FinishListener<OldUser>() {
                        @Override
                        public void onFinished(OldUser user) {
                            // The user handed to this callback, not the response's user, goes to
                            // sign-up tracking and to login.
                            AnalyticsUtils.trackSignUp(user, loginType);
                            LoginManager.getInstance().login(user, false, new FinishListener<Boolean>() {
                                @Override
                                public void onFinished(Boolean success) {
                                    if (isViewGone()) {
                                        return;
                                    }
                                    // Success is reported only after this second login step
                                    // finishes; if it fails, the view gets a failure even though
                                    // the server accepted the registration.
                                    view.onRegisterSuccess();
                                }

                                @Override
                                public void onError(String reason) {
                                    LOG.error("onRegisterFailed login : reason = {}", reason);
                                    if (isViewGone()) {
                                        return;
                                    }
                                    view.onRegisterFailed();
                                }
                            });

                            // Gender is read from the response's user rather than the callback's
                            // user; values other than F and M fire no event.
                            String gender=oldUser.getGender();
                            switch (gender) {
                                case "F":
                                    AppsFlyerAnalytics.getInstance().trackEvent("SIGN_UP_F");
                                    break;
                                case "M":
                                    AppsFlyerAnalytics.getInstance().trackEvent("SIGN_UP_M");
                                    break;
                            }
                        }

                        @Override
                        public void onError(String reason) {
                            LOG.error("onRegisterFailed login : reason = {}", reason);
                            if (isViewGone()) {
                                return;
                            }
                            view.onRegisterFailed();
                        }
                    });
                } else {
                    if (isViewGone()) {
                        return;
                    }
                    // The generic failure comes first, so when onAgeInvalid fires it is a second
                    // call after onRegisterFailed.
                    view.onRegisterFailed();
                    if (ResponseUtils.isInvalidParams(response)) {
                        InvalidParamResponse invalidParamResponse = response.body().getData().getInvalidParamResponse();
                        // With no invalid-parameter payload, the generic failure is the only
                        // signal the view gets.
                        if (invalidParamResponse == null) {
                            return;
                        }
                        // Only first-name reasons trigger onAgeInvalid. Other invalid params
                        // produce only the generic failure.
                        if (invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.onAgeInvalid();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                if (isViewGone()) {
                    return;
                }
                view.onRegisterFailed();
            }
        };

        // jiguang and inHouse share one endpoint and add the token type; weixin uses its own
        // endpoint with no token type; unknown sends nothing, so the view gets no callback.
        switch (loginType) {
            case jiguang:
            case inHouse:
                uploadRegisterInfoRequest.setTokenType(loginType.toValue());
                BackendApiClient.getApiService().registerWithUploadInfo(uploadRegisterInfoRequest).enqueue(callback);
                break;
            case weixin:
                BackendApiClient.getApiService().registerWithWeChat(uploadRegisterInfoRequest).enqueue(callback);
                break;
            case unknown:
                break;
        }
    }

    /**
     * The avatar is optional, and TextUtils.isEmpty treats null as empty, so an unset field counts
     * as missing.
     */
    private boolean isInfoComplete() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(gender);
    }

    /**
     * True once IntentNavigator reports the activity gone or destroy has nulled the view.
     */
    private boolean isViewGone() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * Runs on the main thread only between onStart and onStop; the event's content is ignored, and
     * any ConversationStub counts as a finished registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInSucceed(ConversationStub ignored) {
        if (isViewGone()) {
            return;
        }
        view.onRegisterSuccess();
    }

    /**
     * Must stay paired with onStop, because EventBus keeps a reference to this subscriber until it
     * is unregistered.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        refreshRegisterState();
    }

    /**
     * Stores a birthday rather than the age: setAge(25) stores the date string TimeUtil gives for
     * 25 years ago.
     */
    public void setAge(int age) {
        this.birthday = TimeUtil.dateStringYearsAgo(age);
        refreshRegisterState();
    }

    public void setGender(String gender) {
        this.gender = gender;
        refreshRegisterState();
    }

    public LoginType getLoginType() {
        if (loginType == null) {
            return LoginType.unknown;
        }
        return loginType;
    }

    /**
     * If any required field is empty, the view gets a failure and an avatar confirmation dialog,
     * and nothing is sent.
     */
    public void onSubmit() {
        if (!isInfoComplete()) {
            view.onRegisterFailed();
            view.showAvatarConfirmDialog();
        } else {
            submitRegistration();
        }
    }

    /**
     * Asks the server to validate the name; only a success code stores it, and neither path calls
     * refreshRegisterState.
     */
    public void checkFirstName(String firstName) {
        CheckFirstNameRequest checkFirstNameRequest = new CheckFirstNameRequest();
        checkFirstNameRequest.setName(firstName);
        BackendApiClient.getApiService().checkFirstName(checkFirstNameRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(
                    Call<HttpResponse<BaseResponse>> call,
                    Response<HttpResponse<BaseResponse>> response
            ) {
                if (isViewGone()) {
                    return;
                }

                if (ResponseUtils.isSuccessCode(response)) {
                    // Writes the captured parameter to the presenter field, so a valid name counts
                    // toward isInfoComplete even without setFirstName.
                    RegisterPresenterImpl.this.firstName = firstName;
                    view.onNameValid();
                } else {
                    view.onNameInvalid();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewGone()) {
                    return;
                }
                view.onNameInvalid();
            }
        });
    }

    /**
     * Works in two steps: it asks for upload targets for one jpeg picture, then sends the
     * compressed file with its form data to the first target's URL; the resulting address becomes
     * avatarUrl.
     */
    public void uploadAvatar(File imageFile) {
        GetProfilePicturesRequest getProfilePicturesRequest = new GetProfilePicturesRequest();
        List<String> extensions = new ArrayList<>();
        extensions.add("jpeg");
        getProfilePicturesRequest.setExtensions(extensions);
        BackendApiClient.getApiService()
                .getProfilePicturesRequest(getProfilePicturesRequest)
                .enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
                    @Override
                    public void onResponse(
                            Call<HttpResponse<GetProfilePicturesResponse>> call,
                            Response<HttpResponse<GetProfilePicturesResponse>> response
                    ) {
                        if (ResponseUtils.isSuccessful(response)) {
                            GetProfilePicturesResponse getProfilePicturesResponse =
                                    response.body().getData();
                            // Only the first upload target in the returned list is used.
                            GetProfilePicturesResponse.UploadRequest uploadRequest =
                                    getProfilePicturesResponse.getUploadRequestList().get(0);
                            final String url = uploadRequest.getUrl();
                            PictureTransfer.uploadProfilePictureCompressed(
                                    url,
                                    imageFile,
                                    uploadRequest.getFormData(),
                                    new PictureTransfer.UploadCallback() {
                                        @Override
                                        public void onFailure() {
                                            if (isViewGone()) {
                                                return;
                                            }
                                            view.onAvatarUploadFailed();
                                        }

                                        @Override
                                        public void onSuccess(okhttp3.Response response) {
                                            // Fall back to the form key when no Location header is returned
                                            if (TextUtils.isEmpty(response.headers().get("Location"))) {
                                                // The form key is URI-encoded and appended after a
                                                // slash, so a key "a b.jpg" gives url +
                                                // "/a%20b.jpg".
                                                avatarUrl = url + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                                            } else {
                                                avatarUrl = response.headers().get("Location");
                                            }
                                            LOG.debug("upload success:{}", avatarUrl);
                                            // avatarUrl is assigned before the view check, so the
                                            // uploaded address is kept even when the view is gone.
                                            if (TextUtils.isEmpty(avatarUrl)) {
                                                return;
                                            }
                                            if (isViewGone()) {
                                                return;
                                            }
                                            view.showAvatar(avatarUrl);
                                            // Reports completeness again after the avatar is
                                            // shown; the avatar itself does not change
                                            // isInfoComplete.
                                            refreshRegisterState();
                                        }
                                    }
                            );
                        } else {
                            if (isViewGone()) {
                                return;
                            }
                            view.onAvatarUploadFailed();
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<HttpResponse<GetProfilePicturesResponse>> call,
                            Throwable t
                    ) {
                        if (isViewGone()) {
                            return;
                        }
                        view.onAvatarUploadFailed();
                    }
                });
    }

    @Override
    public void destroy() {
        // Clearing both references makes isViewGone true, so pending callbacks that check it stop
        // without touching the view.
        activity = null;
        view = null;
    }
}
