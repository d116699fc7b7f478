/*
 * Backs a profile-edit screen: it keeps edited text fields, two VIP flags and an age-derived
 * birthday, and compares them with the cached current user to decide whether saving is enabled.
 * `init` fetches the user through `LoginManager`, loads the edit-form info, checks Instagram sync,
 * shows the details and turns the picture JSON into `MediaItem`s held in `pictures`. Saving sends
 * a profile update only when a profile field differs, then goes to `uploadPictures`. Local
 * JPEG/PNG files there get upload slots through `ProfilePictureRequestCallback`, whose per-file
 * `UploadCompleteCallback`s count `pendingUploads` down and, at zero, call `uploadRemotePictures`
 * to post the final list of URLs. EventBus delivery runs only between `onStart` and `onStop`, and
 * `destroy` nulls `activity` and `view` so callbacks that check `isViewDetached` stop there.
 */
package com.evveren.android.mvp.editprofile;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.webkit.URLUtil;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.InstagramSync;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.UserPicture;
import com.evveren.android.data.parameter.PcGirlStateChangeMessageParameter;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.GetProfilePicturesRequest;
import com.evveren.android.data.request.SetMyInformationRequest;
import com.evveren.android.data.request.UpdateProfilePictureRequest;
import com.evveren.android.data.response.GetEditFromInfoResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.InvalidParamResponse;
import com.evveren.android.data.response.SetMyInformationResponse;
import com.evveren.android.data.response.UpdateProfilePictureResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.SimpleGetDataSourceCallback;
import com.evveren.android.data.source.SimpleSetDataSourceCallback;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.event.GenericMessageEvent;
import com.evveren.android.event.PcGirlStateChangeMessage;
import com.evveren.android.mvp.photoselector.entity.MediaItem;
import com.evveren.android.mvp.photoselector.model.MediaType;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditPhotoPresenter implements EditPhotoActions {
    /**
     * Package-private so the upload callback classes log through the same logger.
     */
    static final Logger logger = LoggerFactory.getLogger(EditPhotoPresenter.class);
    /**
     * `activity` and `view` are package-private because the callback classes read them directly;
     * `destroy` sets both to null.
     */
    Activity activity;
    EditPhotoView view;
    /**
     * The four edited text values stay null until the view reports them, and the `has*Changed`
     * checks treat null as "not edited".
     */
    private String firstName;
    private String introduction;
    private String education;
    private String job;
    /**
     * Pictures as last parsed from the server or last sent; `uploadPictures` compares the current
     * selection with this list to skip an upload that would change nothing.
     */
    private List<MediaItem> pictures;
    private OldUser user;
    /**
     * Set only by `refreshPhotos`; it counts in `hasChanges` but not in `needsSave`, so a
     * photo-only edit enables saving without sending the profile request.
     */
    private boolean pendingChange;
    /**
     * Holds the last Instagram sync state from `fetchAvatarWaiting`, and `dismissPhotoPicker`
     * clears it; `clearPhotos` branches on it.
     */
    private boolean avatarCheckWaiting;
    /**
     * Number of local file uploads still running; `ProfilePictureRequestCallback` sets it, each
     * `UploadCompleteCallback` decrements it and `uploadRemotePictures` resets it. `volatile`
     * makes writes visible across threads.
     */
    volatile int pendingUploads = 0;
    private boolean noVipAge;
    private boolean noVipDistance;
    /**
     * `showPhotoCount` sets `age` and `birthday` together; change detection compares only `age`,
     * while `birthday` is what gets sent.
     */
    private int age;
    private String birthday;

    public EditPhotoPresenter(Activity activity, EditPhotoView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Dereferences `user`, so the caller must have a non-null user. `hasChanges` checks this
     * first, and `showCropScreen` has already used `user` before calling `needsSave`.
     */
    private boolean hasIntroductionChanged() {
        return introduction != null && !introduction.equals(user.getIntroduction());
    }

    private boolean hasFirstNameChanged() {
        return firstName != null && !firstName.equals(user.getFirstName());
    }

    /**
     * Compares against the local flag even when it was never set. For example, if the user's
     * stored flag is true and `setLoading` was never called, the local false makes this return
     * true.
     */
    private boolean hasVipDistanceChanged() {
        return user != null && noVipDistance != user.getVipNoDistance();
    }

    private boolean hasJobChanged() {
        return job != null && !job.equals(user.getJob());
    }

    /**
     * True once the activity is gone or `destroy` has run; the callback classes call it before
     * touching `view`.
     */
    final boolean isViewDetached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    @Override
    public void showEmptyState() {
        // Logs the edited values, then shows loading only once a user has been fetched.
        logger.debug("name :{}, work:{}, ins:{}, education:{}", new Object[]{firstName, job, introduction, education});
        if (user != null) {
            view.showLoading();
        }
    }

    @Override
    public void showPhotoPicker() {
        if (isViewDetached()) {
            return;
        }
        if (hasChanges()) {
            view.showExitDialog();
        } else {
            view.navigateBack();
        }
    }

    @Override
    public void showNickname(String pcNumber) {
        // Acts only when a user is cached and the argument is exactly "pc"; any other value does
        // nothing.
        if (user != null) {
            if ("pc".equals(pcNumber)) {
                user.setPcGirlState("waiting");

                // The state is saved through `LoginManager` first, and only after that succeeds is
                // the same "waiting" state posted on EventBus; a save error is silently dropped.
                LoginManager.getInstance().setUser(user, new FinishListener<OldUser>() {
                    @Override
                    public void onFinished(OldUser data) {
                        PcGirlStateChangeMessageParameter parameter = new PcGirlStateChangeMessageParameter();
                        parameter.setState("waiting");
                        PcGirlStateChangeMessage message = new PcGirlStateChangeMessage();
                        message.setStateChangeParameter(parameter);
                        EventBus.getDefault().post(message);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }
        }
    }

    @Override
    public void showDescription(String snsToken) {
        // Links Instagram with the given token. True enables editing and the uploading state,
        // false only sets editing, and an error disables editing.
        if (user == null) {
            return;
        }
        InstagramSync.syncIns(user, snsToken, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean data) {
                if (isViewDetached()) {
                    return;
                }
                view.setEditable(data);
                if (data) {
                    view.setUploading(data);
                }
            }

            @Override
            public void onError() {
                if (isViewDetached()) {
                    return;
                }
                view.setEditable(false);
            }
        });
    }

    @Override
    public void onStart() {
        // Subscriber methods below receive events only between this call and `onStop`.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChanged(EmptyConversationEvent messageEvent) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                EditPhotoPresenter.this.user = user;
                if (isViewDetached()) {
                    return;
                }
                view.showUserDetails(user);
                view.refreshPhotoList();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(GenericMessageEvent result) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                fetchAvatarWaiting(user);
                EditPhotoPresenter.this.user = user;

                if (isViewDetached()) {
                    return;
                }
                view.showUserDetails(user);
                parsePictures(user.getPictureList());
            }
        });
    }

    @Override
    public void showBirthday(String education) {
        this.education = education;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void setPhotoEditable(boolean noVipAge) {
        this.noVipAge = noVipAge;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void showHeight(String job) {
        this.job = job;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void refreshPhotos() {
        pendingChange = true;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void clearPhotos() {
        if (user == null) {
            return;
        }
        if (avatarCheckWaiting) {
            if (isViewDetached()) {
                return;
            }
            view.hidePhotoGrid();
        } else {
            InstagramSync.getInsAuthUrl(user, new SimpleGetDataSourceCallback<String>() {
                @Override
                public void onLoaded(String data) {
                    if (isViewDetached()) {
                        return;
                    }
                    view.showAvatarUrl(data);
                }
            });
        }
    }

    @Override
    public void showCropScreen() {
        // Every field is copied, including ones still null, because the request is built before
        // `needsSave` decides whether to send it.
        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setToken(user.getToken());
        request.setFirstName(firstName);
        request.setEducation(education);
        request.setWork(job);
        request.setIntroduction(introduction);
        request.setNoVipAge(noVipAge);
        request.setNoVipDistance(noVipDistance);
        // Birthday is sent only when `age` differs from the user's age, so a `birthday` value set
        // for the same age is left out.
        if (hasBirthdayChanged()) {
            request.setBirthday(birthday);
        }

        // Example: the user only reorders photos, so `pendingChange` is true but `needsSave` is
        // false; the profile request is skipped and `uploadPictures` runs with false.
        if (!needsSave()) {
            if (isViewDetached()) {
                return;
            }
            List<MediaItem> selectedPhotos = view.getSelectedPhotos();
            uploadPictures(selectedPhotos, false);
            return;
        }

        BackendApiClient.getApiService().updateUserProfile(request).enqueue(new Callback<HttpResponse<SetMyInformationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SetMyInformationResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<HttpResponse<SetMyInformationResponse>> call, Response<HttpResponse<SetMyInformationResponse>> response) {
                if (ResponseUtils.isSuccessful(response)) {
                    OldUser data = response.body().getData().getUser().toOldUser();
                    LoginManager.getInstance().setUser(data, new FinishListener<OldUser>() {
                        @Override
                        public void onFinished(OldUser data) {
                            if (isViewDetached()) {
                                return;
                            }
                            // Caching the saved user makes the field checks compare against the
                            // new values, so the just-saved edits no longer count as changes.
                            EditPhotoPresenter.this.user = data;

                            List<MediaItem> selectedPhotos = view.getSelectedPhotos();
                            uploadPictures(selectedPhotos, true);
                        }

                        @Override
                        public void onError(String error) {
                            if (isViewDetached()) {
                                return;
                            }
                            view.hideLoading();
                        }
                    });
                } else {
                    if (isViewDetached()) {
                        return;
                    }
                    view.hideLoading();
                    // Loading is hidden before this point, so a missing `invalidParamResponse`
                    // just ends quietly. Each non-null reason list triggers its own view call, so
                    // several can fire for one response.
                    if (ResponseUtils.hasInvalidParams(response)) {
                        InvalidParamResponse invalidParamResponse = response.body().getData().getInvalidParamResponse();
                        if (invalidParamResponse == null) {
                            return;
                        }
                        if (invalidParamResponse.getInvalidEducationReasons() != null) {
                            view.hideAddPhotoButton();
                        }
                        if (invalidParamResponse.getInvalidJobReasons() != null) {
                            view.showPhotoPicker();
                        }
                        if (invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showNameError();
                        }
                        if (invalidParamResponse.getInvalidIntroductionReasons() != null) {
                            view.showEmptyState();
                        }
                    }
                }
            }
        });
    }

    private boolean hasChanges() {
        // Returns false before the user is fetched, so save stays disabled; unlike `needsSave` it
        // also counts `pendingChange`.
        return user != null && (hasFirstNameChanged() ||
                hasIntroductionChanged() ||
                hasEducationChanged() ||
                hasJobChanged() ||
                pendingChange ||
                hasVipAgeChanged() ||
                hasVipDistanceChanged() ||
                hasBirthdayChanged());
    }

    @Override
    public void showErrorMessage(String firstName) {
        this.firstName = firstName;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void showPhotoCount(int count) {
        this.age = count;
        this.birthday = TimeUtil.dateStringYearsAgo(count);
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void showAvatarUrl(String introduction) {
        this.introduction = introduction;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    @Override
    public void init() {
        new Handler();
        // `loadEditFormInfo` and `fetchAvatarWaiting` get the fetched user as an argument before
        // the field is assigned. The field is set before the detached check, so state is kept even
        // when the view is already gone.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                loadEditFormInfo(user);
                fetchAvatarWaiting(user);
                EditPhotoPresenter.this.user = user;
                if (isViewDetached()) {
                    return;
                }
                view.showUserDetails(user);
                parsePictures(user.getPictureList());
            }
        });
    }

    private boolean hasVipAgeChanged() {
        // Same comparison as the distance flag: an unset local false counts as a change when the
        // user's flag is true.
        return user != null && noVipAge != user.getVipNoAge();
    }

    @Override
    public void setLoading(boolean noVipDistance) {
        this.noVipDistance = noVipDistance;
        if (isViewDetached()) {
            return;
        }
        view.setSaveEnabled(hasChanges());
    }

    private void fetchAvatarWaiting(OldUser user) {
        // A null result counts as not synced. `avatarCheckWaiting` is updated only while the view
        // is attached, because the assignment comes after the check.
        InstagramSync.isInsSync(user, new BaseDataSource.GetDataSourceCallback<Boolean>() {
            @Override
            public void onLoaded(Boolean data) {
                if (isViewDetached()) {
                    return;
                }
                avatarCheckWaiting = data == null ? false : data;
                view.setEditable(avatarCheckWaiting);
            }

            @Override
            public void onDataNotAvailable() {
                if (isViewDetached()) {
                    return;
                }
                view.setEditable(false);
            }
        });
    }

    private boolean hasBirthdayChanged() {
        // Needs `showPhotoCount` to have run so `birthday` is non-empty. Example: the user's age
        // is 30, so `showPhotoCount(30)` is no change and `showPhotoCount(31)` is a change.
        return !TextUtils.isEmpty(birthday) && user != null && age != user.getAge();
    }

    private boolean hasEducationChanged() {
        return education != null && !education.equals(user.getEducation());
    }

    private boolean needsSave() {
        // Decides whether the profile request is sent. It leaves out `pendingChange` and has no
        // user-null guard, so the caller must have a user.
        return (hasFirstNameChanged() ||
                hasIntroductionChanged() ||
                hasEducationChanged() ||
                hasJobChanged() ||
                hasVipAgeChanged() ||
                hasVipDistanceChanged() ||
                hasBirthdayChanged());
    }

    @Override
    public void showPhotoList(List<MediaItem> items) {
        // Example for other users: 2 items shows the grid and 3 or more hides it. Normal users and
        // pc-girl users return early, so visibility is never set for them.
        if (user == null || isViewDetached()) {
            return;
        }
        if (user.isNormalUser() || user.getIsPcGirl()) {
            return;
        }
        view.setPhotoGridVisible(items.size() < 3);
    }

    @Override
    public void dismissPhotoPicker() {
        // Clears the sync flag as soon as the disconnect succeeds, even if the view is gone, so
        // `clearPhotos` switches to fetching the auth URL.
        InstagramSync.disconnectIns(user, new SimpleSetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean data) {
                avatarCheckWaiting = false;
                if (isViewDetached()) {
                    return;
                }
                view.setEditable(false);
                view.setUploading(false);
            }
        });
    }

    @Override
    public void destroy() {
        // After this, callbacks that check `isViewDetached` stop before using the view.
        activity = null;
        view = null;
    }

    private void parsePictures(String json) {
        // A null parse result leaves `pictures` and the view untouched. An empty JSON list yields
        // an empty `pictures` list that is still shown.
        List<UserPicture> items = (List<UserPicture>) JsonUtil.fromJson(json, new com.google.gson.reflect.TypeToken<List<UserPicture>>() {}.getType());
        if (items != null) {
            logger.debug("picture list:{}", items);
            pictures = new ArrayList<>();
            if (items.size() > 0) {
                for (UserPicture item : items) {
                    MediaItem i = new MediaItem();
                    // Every server picture is tagged JPEG whatever its real format; URIs and the
                    // token are set only when non-empty.
                    i.setMimeType(MediaType.JPEG.toString());
                    if (!TextUtils.isEmpty(item.getFullSize())) {
                        i.setUri(Uri.parse(item.getFullSize()));
                    }
                    if (!TextUtils.isEmpty(item.getThumbnail())) {
                        i.setThumbnailUri(Uri.parse(item.getThumbnail()));
                    }
                    if (!TextUtils.isEmpty(item.getPicToken())) {
                        i.setPicToken(item.getPicToken());
                    }
                    pictures.add(i);
                }
            }
            // `pictures` is rebuilt before this check, so it is kept even without a view.
            if (isViewDetached()) {
                return;
            }
            view.showUploadedPhotos(pictures);
            showPhotoList(pictures);
        }
    }

    private void uploadPictures(List<MediaItem> photos, boolean showExit) {
        logger.debug("update picture start source:{}", photos);
        // `List.equals` compares items pairwise in order. An empty or unchanged selection reports
        // the save result at once, with no network call.
        if (photos.size() == 0 || photos.equals(pictures)) {
            if (isViewDetached()) {
                return;
            }
            view.onSaveResult(showExit);
            return;
        }

        List<String> extensions = new ArrayList<>();
        // Working copy of the list; its slots are later overwritten with remote URLs and its local
        // entries removed, which leaves the caller's list alone.
        List<MediaItem> urls = new ArrayList<>(photos);
        List<MediaItem> tempArray = new ArrayList<>();
        // Keyed by the item's position in `urls`, so each upload result can be written back to the
        // same slot.
        SparseArray<MediaItem> postArray = new SparseArray<>();
        // Local JPEG/PNG files need an upload slot; items already on a web URL are kept as they are
        for (MediaItem i : urls) {
            String u = i.getUri().toString();
            if (URLUtil.isHttpsUrl(u) || URLUtil.isHttpUrl(u)) {
                continue;
            }

            // Local items that are neither JPEG nor PNG get no slot; they keep their local URI,
            // and `uploadRemotePictures` drops them.
            if (MediaType.JPEG.toString().equals(i.getMimeType())) {
                extensions.add("jpeg");
                tempArray.add(i);
                postArray.put(urls.indexOf(i), i);
            } else if (MediaType.PNG.toString().equals(i.getMimeType())) {
                extensions.add("png");
                tempArray.add(i);
                postArray.put(urls.indexOf(i), i);
            }
        }
        // The view receives the local items about to upload before any slot is requested.
        view.showPhotos(tempArray);
        logger.debug("update picture start temp array:{}", postArray);
        // With no local files to upload, the list goes straight to the final request.
        if (extensions.size() <= 0) {
            uploadRemotePictures(urls);
            return;
        }
        GetProfilePicturesRequest request = new GetProfilePicturesRequest();
        request.setToken(user.getToken());
        request.setExtensions(extensions);
        BackendApiClient.getApiService().getProfilePicturesRequest(request).enqueue(new ProfilePictureRequestCallback(EditPhotoPresenter.this, postArray, tempArray, urls));
    }

    void uploadRemotePictures(List<MediaItem> urls) {
        // Final save step, reached directly or when `pendingUploads` hits zero. It mutates the
        // passed list: every item without a network URL is removed, which covers failed or skipped
        // local uploads.
        logger.debug("update picture for remote:{}", urls);
        if (isViewDetached() || urls.size() == 0) {
            return;
        }
        // Clears the upload counter for the next save.
        pendingUploads = 0;

        Iterator<MediaItem> it = urls.iterator();
        while (it.hasNext()) {
            MediaItem item = it.next();
            Uri u = item.uri;
            if (u == null || !URLUtil.isNetworkUrl(u.toString())) {
                it.remove();
            }
        }

        // If nothing remote is left, the picker is hidden and no request is sent.
        if (urls.size() == 0) {
            if (isViewDetached()) {
                return;
            }
            view.hidePhotoPicker();
            return;
        }

        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        // `pictures` now matches exactly what is being sent.
        pictures.clear();
        pictures.addAll(urls);
        view.showAddPhotoButton();
        final UpdateProfilePictureRequest request = new UpdateProfilePictureRequest();
        request.setToken(user.getToken());
        List<UpdateProfilePictureRequest.UpdateProfilePicture> updateProfilePictures = new ArrayList<>();
        for (MediaItem item : pictures) {
            UpdateProfilePictureRequest.UpdateProfilePicture p = new UpdateProfilePictureRequest.UpdateProfilePicture();
            p.setFullsize(item.getUri().toString());
            // The picture token is sent only for items that have one, meaning items parsed from
            // the server.
            if (!TextUtils.isEmpty(item.getPicToken())) {
                p.setPicToken(item.getPicToken());
            }
            updateProfilePictures.add(p);
        }
        request.setUpdateProfilePictures(updateProfilePictures);

        BackendApiClient.getApiService().updateProfilePicture(request).enqueue(
                new Callback<HttpResponse<UpdateProfilePictureResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<UpdateProfilePictureResponse>> call, Throwable t) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.hidePhotoPicker();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<UpdateProfilePictureResponse>> call, Response<HttpResponse<UpdateProfilePictureResponse>> response) {
                        if (ResponseUtils.isSuccessful(response)) {
                            UpdateProfilePictureResponse data = response.body().getData();
                            // The returned user replaces the cached one before the detached check,
                            // and it is stored through `LoginManager` with a listener that only
                            // logs.
                            user = data.getGetCurrentUserV4Response().toOldUser();
                            LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
                            PreferenceHelper.getInstance().putBoolean("WAITE_AVATAR_CHECK", true);
                            if (isViewDetached()) {
                                return;
                            }
                            view.onSaveResult(true);

                            return;
                        }
                        if (isViewDetached()) {
                            return;
                        }
                        view.hidePhotoPicker();
                    }
                });
    }

    /**
     * Uses the user passed in, not the field. On success the view gets `canEdit`, which is true
     * once the server's next-edit timestamp is reached, plus the age flag; a failure or
     * unsuccessful reply falls back to `showNameDisplay`.
     */
    private void loadEditFormInfo(final OldUser user) {
        BaseRequest request = new BaseRequest();
        request.setToken(user.getToken());
        BackendApiClient.getApiService().getEditFormInfo(request).enqueue(new Callback<HttpResponse<GetEditFromInfoResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetEditFromInfoResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                view.showNameDisplay(user);
            }

            @Override
            public void onResponse(Call<HttpResponse<GetEditFromInfoResponse>> call, Response<HttpResponse<GetEditFromInfoResponse>> response) {
                if (isViewDetached()) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    GetEditFromInfoResponse data = response.body().getData();
                    boolean canEdit = TimeUtil.isTimestampReached(data.getNextEditTime());
                    view.showUserProfile(user, canEdit, data.canEditAge());
                } else {
                    view.showNameDisplay(user);
                }
            }
        });
    }

}
