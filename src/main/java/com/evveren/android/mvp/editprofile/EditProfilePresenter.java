/*
 * Drives a profile editing screen: it loads the signed-in user and the edit permissions, tracks a
 * pending name, age and avatar against that user, and saves them through the backend. Saving sends
 * name and birthday first, then, if an avatar is pending, runs a chain that gets an upload slot,
 * uploads the file, and registers the resulting picture URL. Each backend callback checks
 * isActivityGone first, so results that arrive after destroy() are dropped. currentUser is
 * replaced whenever the server returns a newer user, and every change check compares the edited
 * fields against it.
 */
package com.evveren.android.mvp.editprofile;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.parameter.PcGirlStateChangeMessageParameter;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.GetProfilePicturesRequest;
import com.evveren.android.data.request.SetMyInformationRequest;
import com.evveren.android.data.request.UpdateProfilePictureRequest;
import com.evveren.android.data.response.GetEditFromInfoResponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.InvalidParamResponse;
import com.evveren.android.data.response.SetMyInformationResponse;
import com.evveren.android.data.response.UpdateProfilePictureResponse;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.event.PcGirlStateChangeMessage;
import com.evveren.android.util.BackendApiClient;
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

public class EditProfilePresenter implements  EditProfileActions {
    private static final Logger LOG = LoggerFactory.getLogger(EditProfilePresenter.class);
    /**
     * Both activity and view are nulled by destroy(); the view is reached only behind an
     * isActivityGone() check, because callbacks can arrive after that.
     */
    private Activity activity;
    private EditProfileView view;
    /**
     * Baseline for every change check; set by the fetch in init(), by event refetches and by each
     * successful save.
     */
    private OldUser currentUser;



    private String firstName;//姓名
    private String birthday;//生日
    /**
     * Defaults to 0 and is only meaningful once setAge() has also filled birthday, which
     * hasBirthdayChanged() requires.
     */
    private int age;//年龄
    private    File avatarFile;//头像文件
    private    String avatarUrl;//头像地址
    /**
     * Set together with avatarFile on selection and cleared together with it after the picture URL
     * is registered, so a true value here implies a file is present.
     */
    private boolean avatarPending;//头像是否待上传


    public EditProfilePresenter(Activity activity,EditProfileView view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
        LOG.debug("onCreate");
        new Handler();
        // currentUser is assigned before the gone check, so the presenter still holds the user
        // even if the screen closed during the fetch.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // The edit-form request is started with the fetched user directly, because
                // currentUser has not been assigned yet at this point.
                loadEditFormInfo(user);
                currentUser = user;
                if (isActivityGone()) {
                    return;
                }
                view.showUserDetails(user);
            }
        });
    }

    @Override
    public void destroy() {
        this.activity = null;
        this.view = null;
    }

    /**
     * 页面是否可见，已经隐藏，或者销毁
     * @return
     */
    private boolean isActivityGone() {
        // Also true after destroy(), which nulls view, so every guarded callback becomes a no-op
        // once the presenter is torn down.
        return IntentNavigator.isActivityGone(activity) || view == null;
    }


    /**
     * 上传图片链接
     * @param imageUrl
     */
    private void uploadPictureUrl(String imageUrl) {
        LOG.debug("update picture for remote:imageUrl = {}", imageUrl);
        if (isActivityGone()) {
            return;
        }
        // Last step of the avatar chain: a null or empty URL sends nothing and leaves the avatar
        // pending.
        if (imageUrl != null && imageUrl.length() != 0) {
            UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
            request.setToken(currentUser.getToken());
            List<UpdateProfilePictureRequest.UpdateProfilePicture> updateProfilePictures = new ArrayList<>();
            UpdateProfilePictureRequest.UpdateProfilePicture updateProfilePicture = new UpdateProfilePictureRequest.UpdateProfilePicture();
            updateProfilePicture.setFullsize(imageUrl);
            updateProfilePictures.add(updateProfilePicture);
            request.setUpdateProfilePictures(updateProfilePictures);
            BackendApiClient.getApiService().updateProfilePicture(request).enqueue(new Callback<HttpResponse<UpdateProfilePictureResponse>>() {
                public void onResponse(Call<HttpResponse<UpdateProfilePictureResponse>> call, Response<HttpResponse<UpdateProfilePictureResponse>> response) {
                    if (ResponseUtils.isSuccessful(response)) {
                        UpdateProfilePictureResponse data = response.body().getData();
                        // The server returns the full updated user; adopting it moves the baseline
                        // for later name and age comparisons to the saved values.
                        currentUser = data.getGetCurrentUserV4Response().toOldUser();
                        LOG.debug("updateUserPictureForRemote onResponse userAvatarUrl  = {}", currentUser.getAvatar());
                        LoginManager.getInstance().setUser(currentUser, new FinishListener.LoggingFinishListener());
                        PreferenceHelper.getInstance().putBoolean("WAITE_AVATAR_CHECK", true);
                        // The chosen avatar has been saved, so it is no longer pending.
                        avatarPending = false;
                        // Clearing the file stops saveProfile() from taking the avatar-only route
                        // on the next save.
                        avatarFile = null;
                        if (!isActivityGone()) {
                            view.onSaveResult(true);
                        }
                    } else {
                        if (isActivityGone()) {
                            return;
                        }
                        view.onRequestFailed();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<UpdateProfilePictureResponse>> call, Throwable t) {
                    if (isActivityGone()) {
                        return;
                    }
                    view.onRequestFailed();
                }
            });
        }
    }
    /*
    * 选择头像文件
    * */
    public  void onAvatarSelected(File file) {
        // The file is recorded even when the view is gone; only the save-button refresh needs the
        // view.
        this.avatarPending = true;
        this.avatarFile = file;
        if (isActivityGone()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }
    /**
     * 更新用户状态
     * @param ps
     */
    public  void updatePcGirlState(String ps) {
        // Acts only for the exact value "pc" with a known user; any other value, or a null user,
        // leaves state unchanged.
        if (currentUser != null && "pc" .equals(ps)) {
            currentUser.setPcGirlState("waiting");
            // The event is posted from the finish callback, so listeners only see "waiting" after
            // the user has been stored; a storage error posts nothing.
            LoginManager.getInstance().setUser(currentUser, new FinishListener<OldUser>() {
                public void onFinished(OldUser data) {
                    PcGirlStateChangeMessageParameter pcGirlStateChangeMessageParameter = new PcGirlStateChangeMessageParameter();
                    pcGirlStateChangeMessageParameter.setState("waiting");
                    PcGirlStateChangeMessage pcGirlStateChangeMessage = new PcGirlStateChangeMessage();
                    pcGirlStateChangeMessage.setStateChangeParameter(pcGirlStateChangeMessageParameter);
                    EventBus.getDefault().post(pcGirlStateChangeMessage);
                }

                public void onError(String message) {
                }
            });
        }
    }
    //上传头像
    private void setSaveEnabled(boolean enabled) {
        LOG.debug("uploadAvatar");

        // Reports failure to the view without a gone check, so it expects a live view when called
        // with no file.
        if (avatarFile == null) {
            LOG.debug("uploadAvatar avatarFile == null");
            view.onRequestFailed();
            return;
        }
        GetProfilePicturesRequest getProfilePicturesRequest = new GetProfilePicturesRequest();
        List<String> extensions = new ArrayList<>();
        extensions.add("jpeg");
        getProfilePicturesRequest.setExtensions(extensions);
        // Captures the file chosen at call time, so the upload callbacks use it even if avatarFile
        // is replaced meanwhile.
        final File file = avatarFile;
        BackendApiClient.getApiService().getProfilePicturesRequest(getProfilePicturesRequest).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
            public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    // Only the first upload slot in the returned list is used.
                    final GetProfilePicturesResponse.UploadRequest uploadRequest = response.body().getData().getUploadRequestList().get(0);
                    final String url = uploadRequest.getUrl();
                    PictureTransfer.uploadProfilePictureCompressed(url, file, uploadRequest.getFormData(), new PictureTransfer.UploadCallback() {
                        public void onSuccess(okhttp3.Response response) {
                            // Without a Location header the URL is built from the slot URL plus
                            // the encoded form key: base U with key "avatars/p 1.jpg" gives
                            // "U/avatars%2Fp%201.jpg", since Uri.encode also escapes the slash and
                            // the space.
                            if (TextUtils.isEmpty(response.headers().get("Location"))) {
                                avatarUrl = url + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                            } else {
                                avatarUrl = response.headers().get("Location");
                            }

                            LOG.debug("upload success:{}",  avatarUrl);
                            if (!TextUtils.isEmpty(avatarUrl)) {
                                uploadPictureUrl(avatarUrl);
                            }
                        }

                        public void onFailure() {
                            if (isActivityGone()) {
                                return;
                            }
                            view.onRequestFailed();
                        }
                    });
                } else if (!isActivityGone()) {
                    view.onRequestFailed();
                }
            }

            public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                if (isActivityGone()) {
                    return;
                }
                view.onRequestFailed();
            }
        });
    }
    //保存用户信息
    public void saveProfile() {
        SetMyInformationRequest setMyInformationRequest = new SetMyInformationRequest();
        setMyInformationRequest.setToken(currentUser.getToken());
        setMyInformationRequest.setFirstName(this.firstName);


        if (hasBirthdayChanged()) {
            setMyInformationRequest.setBirthday(birthday);
        }


        if (!hasNameOrBirthdayChange()) {
            // When nothing textual changed and the screen is gone, nothing is sent at all.
            if (isActivityGone()) {
                return;
            }
            // 名字和生日都没变时，只上传头像
            if (avatarFile != null) {
                setSaveEnabled(false);
                return;
            }
        }
        BackendApiClient.getApiService().updateUserProfile(setMyInformationRequest).enqueue(new Callback<HttpResponse<SetMyInformationResponse>>() {
            public void onResponse(Call<HttpResponse<SetMyInformationResponse>> call, Response<HttpResponse<SetMyInformationResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    final OldUser user = response.body().getData().getUser().toOldUser();
                    // The returned user is stored before currentUser is replaced, and the
                    // replacement happens only if the screen is still there.
                    LoginManager.getInstance().setUser(user, new FinishListener<OldUser>() {
                        public void onFinished(OldUser data) {
                            if (!isActivityGone()) {
                                currentUser = data;
                                // With an avatar pending, success is reported by the avatar chain
                                // instead, so the view gets one onSaveResult(true) after both
                                // saves.
                                if (avatarPending) {
                                    setSaveEnabled(true);
                                } else if (!isActivityGone()) {
                                    view.onSaveResult(true);
                                }
                            }
                        }

                        // A storage failure only hides the loading state; no result is reported to
                        // the view.
                        public void onError(String message) {
                            if (!isActivityGone()) {
                                view.hideLoading();
                            }
                        }
                    });
                } else if (!isActivityGone()) {
                    view.hideLoading();
                    // Of the invalid-parameter reasons, only first-name reasons produce a visible
                    // error; a missing invalid-param body ends handling after the loading state is
                    // hidden.
                    if (ResponseUtils.hasInvalidParams(response)) {
                        InvalidParamResponse invalidParamResponse = response.body().getData().getInvalidParamResponse();
                        if (invalidParamResponse == null) {
                            return;
                        }
                        invalidParamResponse.getInvalidEducationReasons();
                        invalidParamResponse.getInvalidJobReasons();

                        if (invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showNameError();
                        }
                        invalidParamResponse.getInvalidIntroductionReasons();
                    }
                }
            }

            public void onFailure(Call<HttpResponse<SetMyInformationResponse>> call, Throwable t) {
                if (!isActivityGone()) {
                    view.hideLoading();
                }
            }
        });

    }

    @Override
    public void onStart() {
        // Pairs with onStop(); while registered, EmptyConversationEvent posts reach the subscriber
        // below on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChanged(EmptyConversationEvent event) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                if (isActivityGone()) {
                    return;
                }
                view.showUserDetails(user);
            }
        });
    }

    /**
     * 退出前检查是否有未保存的修改
     */
    public void checkChanges() {
        // Decides between the unsaved-changes dialog and leaving at once, using the same checks
        // that drive the save button.
        if (isActivityGone()) {
            return;
        }
        if (hasChanges()) {
            view.showExitDialog();
        } else {
            view.navigateBack();
        }
    }

    public void confirm() {
        LOG.debug("confirm");
        // Only shows the loading state, and only once a user is known.
        if (currentUser != null) {
            LOG.debug("confirm mCurrentUser != null");
            view.showLoading();
        }
    }

    /**
     * 判断是否发生改变
     * @return
     */
    private boolean hasChanges() {
        // The name check runs only with a known user; a pending avatar alone is enough to count as
        // a change.
        return (currentUser != null && isNameChanged()) || avatarPending || hasBirthdayChanged();
    }
    public boolean isNameChanged() {
        // A null firstName means the name was never edited and counts as unchanged; with a stored
        // name "Ann", setting "Ann" again yields false.
        return firstName != null && !firstName.equals(currentUser.getFirstName());
    }

    private boolean hasBirthdayChanged() {
        // Compares ages, not birthday strings: with a stored age 25, setAge(25) still fills
        // birthday but yields false, while setAge(26) yields true and makes saveProfile() send the
        // birthday.
        return !TextUtils.isEmpty(birthday) && currentUser != null && age != currentUser.getAge();
    }

    /*
    *
    * 名字或生日是否改变了
    * */
    private boolean hasNameOrBirthdayChange() {
        // Used only by saveProfile() to pick between the profile request and the avatar-only
        // upload.
        return isNameChanged() || hasBirthdayChanged();
    }

    /**
     * 加载编辑信息
     * @param user
     */
    private void loadEditFormInfo(final OldUser user) {
        BaseRequest baseRequest = new BaseRequest();
        baseRequest.setToken(user.getToken());
        BackendApiClient.getApiService().getEditFormInfo(baseRequest).enqueue(new Callback<HttpResponse<GetEditFromInfoResponse>>() {
            public void onResponse(Call<HttpResponse<GetEditFromInfoResponse>> call, Response<HttpResponse<GetEditFromInfoResponse>> response) {
                if (isActivityGone()) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    GetEditFromInfoResponse data = response.body().getData();
                    // Re-editing is allowed once the server's next edit time has been reached;
                    // that flag and the age permission go to the view.
                    boolean isCanReEdit = TimeUtil.isTimestampReached(data.getNextEditTime());
                    view.showUserProfile(user,isCanReEdit,data.canEditAge());
                } else {
                    // Any failed or unsuccessful response shows only the name display, without the
                    // editing permissions.
                    view.showNameDisplay(user);
                }
            }

            public void onFailure(Call<HttpResponse<GetEditFromInfoResponse>> call, Throwable t) {
                if (isActivityGone()) {
                    return;
                }
                view.showNameDisplay(user);
            }
        });
    }

    public void setFirstName(String firstName) {
        // Stored before the gone check, so the value is kept for saving even without a view.
        this.firstName = firstName;
        if (isActivityGone()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    public void setAge(int age) {
        this.age = age;
        // The birthday is derived from the age by TimeUtil.dateStringYearsAgo, so only whole years
        // can be edited.
        this.birthday = TimeUtil.dateStringYearsAgo(age);
        if (isActivityGone()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }
}
