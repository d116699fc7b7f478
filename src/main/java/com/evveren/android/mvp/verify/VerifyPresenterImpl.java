/*
 * Runs the upload flow behind the verification screen. startCapture schedules the deferred task
 * and empties both lists. addScreenshot collects file paths, and the third one asks the backend
 * for three upload slots, uploads each file to its slot and collects the resulting URLs. Once all
 * URLs are in, it saves them with the user's token. A success refreshes GenderVerifyManager and
 * calls showVerifyComplete, and a failure calls onUploadFailed, which resets the view and clears
 * state. init must run before startCapture and onStart, since it creates the handler, observer and
 * task they use.
 */
package com.evveren.android.mvp.verify;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.GenderVerifyManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetFemaleCertifyAppealRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetProfilePicturesResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SaveCertifyImagesRequest;
import com.evveren.android.mvp.verify.observer.ScreenshotObserver;
import com.evveren.android.mvp.verify.task.DeferredTask;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PictureTransfer;
import com.evveren.android.util.ResponseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyPresenterImpl implements VerifyPresenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(VerifyPresenterImpl.class);

    /**
     * Local file paths in arrival order; path i is uploaded to upload slot i from the server's
     * response.
     */
    private List<String> screenshotPaths = new ArrayList<>();

    /**
     * Final image URLs in the order the uploads finish, which can differ from the order in
     * screenshotPaths.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private Activity mActivity;
    private GenderVerifyView mView;
    private OldUser mUser;
    private Handler mHandler;
    private ScreenshotObserver screenshotCallback;
    private DeferredTask timeoutRunnable;
    /**
     * Uploads still outstanding in the current batch; the success that brings it to 0 triggers
     * submitImages.
     */
    private int pendingUploadCount;

    public VerifyPresenterImpl(Activity activity, GenderVerifyView view) {
        mActivity = activity;
        mView = view;
    }

    @Override
    public void sendVerifyEvent() {
        AgoraEngine.getInstance().takeScreenshot2(11, "");
    }

    @Override
    public void startCapture() {
        // Removing first clears any posts left from an earlier attempt. The same task is then
        // posted three times, at 2, 3 and 4 seconds, all within the activity's 5-second countdown.
        mHandler.removeCallbacks(timeoutRunnable);
        mHandler.postDelayed(timeoutRunnable, 2000);
        mHandler.postDelayed(timeoutRunnable, 3000);
        mHandler.postDelayed(timeoutRunnable, 4000);

        // Both lists are emptied so the new attempt counts its screenshots from zero.
        screenshotPaths.clear();
        uploadedUrls.clear();
    }

    @Override
    public void addScreenshot(String path) {
        LOGGER.debug("screenshotResult :{}", path);
        // Screenshots that arrive before the user fetch started in init has completed are dropped,
        // so they do not count toward the three.
        if (mUser == null) {
            return;
        }
        screenshotPaths.add(path);
        // The upload starts only when the list reaches exactly three; a fourth path before the
        // lists are cleared starts no second request.
        if (screenshotPaths.size() == 3) {
            GetFemaleCertifyAppealRequest request = new GetFemaleCertifyAppealRequest();
            request.setToken(mUser.getToken());
            // One "jpeg" extension per screenshot, so the request asks for three upload slots.
            List<String> extensions = new ArrayList<>();
            extensions.add("jpeg");
            extensions.add("jpeg");
            extensions.add("jpeg");
            request.setExtensions(extensions);

            BackendApiClient.getApiService().getFemaleCertifyAppealRequest(request).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                    if (ResponseUtils.isResponseOk(response)) {
                        List<GetProfilePicturesResponse.UploadRequest> uploadRequests = response.body().getData().getUploadRequestList();
                        // Set before any upload starts, so each completion decrements from the
                        // full count.
                        pendingUploadCount = screenshotPaths.size();
                        for (int i = 0; i < screenshotPaths.size(); i++) {
                            String localPath = screenshotPaths.get(i);
                            final GetProfilePicturesResponse.UploadRequest uploadRequest = uploadRequests.get(i);
                            File file = new File(localPath);
                            PictureTransfer.uploadProfilePictureCompressed(uploadRequest.getUrl(),
                                    file,
                                    uploadRequest.getFormData(),
                                    new PictureTransfer.UploadCallback() {
                                        @Override
                                        public void onSuccess(okhttp3.Response response) {
                                            String uploadedUrl = "";
                                            // The uploaded URL is taken from the Location header
                                            // when present. Otherwise it is built from the slot
                                            // URL and the URI-encoded form key: slot URL U and key
                                            // "a b" give U + "/a%20b".
                                            if (TextUtils.isEmpty(response.headers().get("Location"))) {
                                                uploadedUrl = uploadRequest.getUrl() + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                                            } else {
                                                uploadedUrl = response.headers().get("Location");
                                            }
                                            uploadedUrls.add(uploadedUrl);
                                            pendingUploadCount--;
                                            // Only the upload that brings the count to 0 submits.
                                            if (pendingUploadCount == 0) {
                                                submitImages();
                                            }
                                        }

                                        @Override
                                        public void onFailure() {
                                            onUploadFailed();
                                        }
                                    });


                        }
                    } else {
                        onUploadFailed();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                    onUploadFailed();
                }

            });
        }
    }

    @Override
    public void onStart() {
        // Registers the observer created in init with the shared engine while the screen is
        // started; onStop removes the same instance.
        AgoraEngine.getInstance().addFrameObserverCallback(screenshotCallback);
    }

    @Override
    public void onStop() {
        AgoraEngine.getInstance().delFrameObserverCallback(screenshotCallback);
    }

    /**
     * The view counts as detached once destroy has nulled mView, or when IntentNavigator reports
     * the activity gone.
     */
    private boolean isViewDetached() {
        return IntentNavigator.isActivityGone(mActivity) || mView == null;
    }

    private void submitImages() {
        if (isViewDetached() || mUser == null) {
            return;
        }

        // Sends only when every screenshot has a URL; otherwise the attempt is treated as failed.
        if (uploadedUrls.size() == screenshotPaths.size()) {
            SaveCertifyImagesRequest request = new SaveCertifyImagesRequest();
            request.setImageList(uploadedUrls);
            request.setToken(mUser.getToken());
            BackendApiClient.getApiService().saveCertifyImages(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    // The response can arrive after the screen was destroyed, and then nothing is
                    // touched.
                    if (isViewDetached()) {
                        return;
                    }

                    if (ResponseUtils.isBaseResponseOk(response)) {
                        GenderVerifyManager.getInstance().refresh();
                        mView.showVerifyComplete();
                    } else {
                        onUploadFailed();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    onUploadFailed();
                }
            });
        } else {
            onUploadFailed();
        }
    }

    private void onUploadFailed() {
        // After destroy there is no view to reset, so lists and handler posts are left as they
        // are.
        if (isViewDetached()) {
            return;
        }

        mView.reset();
        screenshotPaths.clear();
        uploadedUrls.clear();
        // Removes pending posts of the deferred task, so a failed attempt does not run it again.
        mHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void init() {
        mHandler = new Handler();
        screenshotCallback = new ScreenshotObserver(this);
        timeoutRunnable = new DeferredTask(this);
        // The user arrives asynchronously; until onFetched runs, mUser stays null and
        // addScreenshot and submitImages return early.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                mUser = user;
            }
        });
    }

    @Override
    public void destroy() {
        // Clearing both makes isViewDetached true, so callbacks that finish later return without
        // touching the view.
        mActivity = null;
        mView = null;
    }
}
