/*
 * Collects the registration form (first name, birthday, gender and an optional avatar URL) from
 * the register pages and sends it to the backend. The pages feed it piece by piece: setProgress
 * turns an age into a birthday, showMessage stores the gender, showError stores a name only after
 * the server accepts it, and uploadAvatar fetches an upload target, uploads the file and keeps the
 * resulting URL. submitRegistration needs name, birthday and gender set; on success it hands the
 * returned user to LoginManager and logs age-bucket and gender events. Callbacks check isDetached
 * before touching the view, and destroy nulls activity and view so that late callbacks stop there.
 */
package com.evveren.android.mvp.pageregist;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.login.LoginType;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.CheckFirstNameRequest;
import com.evveren.android.data.request.GetProfilePicturesRequest;
import com.evveren.android.data.request.UploadRegisterInfoRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.LoginResponse;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.AnalyticsUtils;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterFragmentView {

    private final static Logger logger = LoggerFactory.getLogger(RegisterPresenter.class);
    /**
     * Activity and view are both nulled by destroy; isDetached reads them to decide whether
     * callbacks may still update the screen.
     */
    private Activity activity;
    private PageRegisterView view;
    /**
     * Passed unchanged into the registration request; it is not used by the name check or the
     * avatar upload.
     */
    private String token;

    /**
     * firstName is set only after the server accepts the name, birthday is derived from the chosen
     * age, gender holds the value sent by the gender page, and avatarUrl stays null unless an
     * upload produced an address.
     */
    private String firstName;
    private String birthday;
    private String avatarUrl;
    private String gender;

    public RegisterPresenter(BaseActivity activity, PageRegisterView view, String token){
        this.activity = activity;
        this.view = view;
        this.token = token;
    }

    /**
     * The avatar is not part of this check, so registration can go ahead without a picture.
     */
    private boolean isFormComplete() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(gender);
    }

    @Override
    public void setProgress(int progress) {
        // Only the derived birthday string is kept; the age number itself is not stored.
        birthday = TimeUtil.dateStringYearsAgo(progress);
    }

    @Override
    public void showMessage(String gender) {
        // Whatever string arrives is stored unchecked; the gender page sends "M" or "F".
        this.gender = gender;
    }

    @Override
    public void onStart() {
        // Not registered with EventBus: this presenter has no @Subscribe methods, and EventBus
        // throws on registering such a class.
    }

    @Override
    public void onStop() {
    }

    /**
     * True once destroy has run or the activity is gone, so responses arriving after the screen
     * closed are dropped.
     */
    private boolean isDetached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * With any required field missing, no request is sent and only the loading state is cleared,
     * so the screen is not left waiting.
     */
    public void submitRegistration() {
        if (!isFormComplete()) {
            view.hideLoading();
            return;
        }

        UploadRegisterInfoRequest request = new UploadRegisterInfoRequest();

        request.setToken(token);
        request.setFirstName(firstName);
        request.setBirthday(birthday);
        request.setGender(gender);

        // The icon field is left unset when no avatar was uploaded.
        if (!TextUtils.isEmpty(avatarUrl)) {
            request.setIcon(avatarUrl);
        }

        request.setLanguage(DeviceInfo.getLanguage());
        request.setPhoneName(DeviceInfo.getPhoneName());
        request.setDeviceId(DeviceInfo.getDeviceId());
        request.setAppVersion("1.2.0");

        // A stored deep link source is forwarded with the registration and removed from
        // preferences once registration returns data, so it is reported once.
        String deepLinkSource = PreferenceHelper.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(deepLinkSource)) {
            request.setDeepLinkSource(deepLinkSource);
        }
        request.setTimezone(TimeUtil.getTimeZoneOffsetHours());
        BackendApiClient.getApiService().registerWithUploadInfo(request).enqueue(new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
                // Nothing is done for a detached presenter, not even the login below.
                if (isDetached()) {
                    return;
                }
                // An empty or failed response only hides loading; no error is shown from here.
                if (!ResponseUtils.hasData(response)) {
                    view.hideLoading();
                    return;
                }
                LoginResponse loginResponse = response.body().getData();
                final OldUser currentUser = loginResponse.getCurrentUser();
                //删除deep link信息
                PreferenceHelper.getInstance().remove("DEEP_LINK_SOURCE");
                //确定了用多大年纪统计注册
                int age = loginResponse.getGetCurrentUserResponse().getAge();
                // Buckets include their lower bound and exclude the upper: age 22 logs SU_19_22,
                // age 23 logs SU_23_29, and any age below 13 logs nothing.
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


                // The new user and app information go to LoginManager; registration counts as done
                // only when it reports finished, and on error loading is hidden so the user can
                // retry.
                LoginManager.getInstance().loginWithAppInfo(currentUser,
                        loginResponse.getAppInformations(),
                        new FinishListener<OldUser>() {
                            @Override
                            public void onFinished(OldUser user) {
                                AnalyticsUtils.trackLogin(user, LoginType.unknown);

                                // Only "F" and "M" log a sign-up event; any other value sends
                                // none.
                                switch (currentUser.getGender()) {
                                    case "F":
                                        AppsFlyerAnalytics.getInstance().trackEvent("SIGN_UP_F");
                                        break;
                                    case "M":
                                        AppsFlyerAnalytics.getInstance().trackEvent("SIGN_UP_M");
                                        break;
                                }
                            }

                            @Override
                            public void onError(String error) {
                                if (isDetached()) {
                                    return;
                                }
                                view.hideLoading();
                            }
                        });
            }

            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                if (isDetached()) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    /**
     * The candidate name is checked on the server and stored as firstName only on success, so
     * submitRegistration cannot send a name that was rejected or never checked; a rejection and a
     * network failure both show the same name error.
     */
    @Override
    public void showError(final String name) {
        CheckFirstNameRequest request = new CheckFirstNameRequest();
        request.setName(name);
        BackendApiClient.getApiService().checkFirstName(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isDetached()) {
                    return;
                }
                if (ResponseUtils.isSuccess(response)) {
                    firstName = name;
                    view.onNameSubmitted();
                    return;
                }
                view.showNameError();
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isDetached()) {
                    return;
                }
                view.showNameError();
            }
        });
    }

    /**
     * After this, isDetached returns true, so pending callbacks return without touching the view.
     */
    @Override
    public void destroy() {
        activity = null;
        view = null;
    }

    @Override
    public void init() {

    }

    /**
     * The upload takes two steps: first request an upload target for a "jpeg" file, then send the
     * file with that target's form data.
     */
    public void uploadAvatar(File avatarFile) {
        GetProfilePicturesRequest request = new GetProfilePicturesRequest();
        List<String> extensions = new ArrayList<>();
        extensions.add("jpeg");
        request.setExtensions(extensions);

        BackendApiClient.getApiService().getProfilePicturesRequest(request).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                if (ResponseUtils.hasData(response)) {
                    // Only the first upload target in the list is used.
                    GetProfilePicturesResponse.UploadRequest uploadRequest = response.body().getData().getUploadRequestList().get(0);
                    final String url = uploadRequest.getUrl();
                    PictureTransfer.uploadProfilePicture(url, avatarFile, uploadRequest.getFormData(), new PictureTransfer.UploadCallback() {
                        @Override
                        public void onSuccess(okhttp3.Response response) {
                            // A non-empty Location header returned by the upload is taken as the
                            // avatar address unchanged.
                            if (!TextUtils.isEmpty(response.headers().get("Location"))) {
                                avatarUrl = response.headers().get("Location");
                            } else {
                                // no Location header: build the address from the upload url and the object key
                                avatarUrl = url + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                            }

                            // Uri.encode escapes spaces and slashes in the key, so key "a b.jpg"
                            // appends "a%20b.jpg".
                            logger.debug("upload success:{}", avatarUrl);
                            if (TextUtils.isEmpty(avatarUrl)) {
                                return;
                            }
                            // avatarUrl is stored before this check, so the URL is kept even when
                            // the view can no longer be told about it.
                            if (isDetached()) {
                                return;
                            }
                            view.onAvatarUploaded(avatarUrl);
                        }

                        @Override
                        public void onFailure() {
                            if (isDetached()) {
                                return;
                            }
                            view.onUploadFailed();
                        }
                    });
                } else {
                    // The server returned no upload target, so the file is never sent.
                    if (isDetached()) {
                        return;
                    }
                    view.onUploadFailed();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                if (isDetached()) {
                    return;
                }
                view.onUploadFailed();
            }
        });
    }


}
