/*
 * Uploads an avatar image for the current user as a multipart request and reports the outcome to a
 * ChangeAvatarView. init() fetches the current user through LoginManager and stores it, and
 * uploadAvatar needs that user's token, so an upload before the fetch has returned fails at once.
 * Each callback first checks whether the activity is gone or destroy() has cleared the view, and
 * if so returns without touching the view. onStart and onStop do nothing.
 */
package com.evveren.android.mvp.chatmessage;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResponseUtils;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAvatarPresenterImpl implements ChangeAvatarPresenter {

    private static final Logger logger = LoggerFactory.getLogger(ChangeAvatarPresenterImpl.class);
    /**
     * Set to null by destroy(), after which isViewDetached() is true and pending callbacks are
     * dropped.
     */
    private ChangeAvatarView view;
    private BaseActivity attachedView;
    private OldUser currentUser;

    public ChangeAvatarPresenterImpl(BaseActivity attachedView, ChangeAvatarView view) {
        this.attachedView = attachedView;
        this.view = view;

    }

    /**
     * Guards every view call, including those from callbacks that arrive after the screen has
     * gone.
     */
    private boolean isViewDetached() {
        return IntentNavigator.isActivityGone(attachedView) || view == null;
    }

    @Override
    public void init() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                // A presenter destroyed while the fetch is running never stores the user, so
                // currentUser stays null.
                if (isViewDetached()) {
                    return;
                }
                currentUser = oldUser;
            }

            @Override
            public void onError() {
                // Only logged; currentUser stays null, so later uploads report failure.
                logger.warn("error occurs when get current user");
            }
        });
    }

    @Override
    public void destroy() {
        attachedView = null;
        view = null;
    }


    public void uploadAvatar(File file, String instagramId) {
        // Reports failure to the view until init() has fetched the user.
        if(currentUser == null){
            if (!isViewDetached()) {
                view.onUpdateFailed();
            }
            return;
        }
        // The image travels under the form field "img" and keeps the file's own name as its
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RequestBody token = RequestBody.create(MediaType.parse("multipart/form-data"), currentUser.getToken());
        // instagramId is sent as given, with no empty check, alongside the token from the stored
        // user.
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), instagramId);

        // The call is queued asynchronously, so the result reaches the view only through these
        // callbacks.
        BackendApiClient.getApiService().requestChange(token,id,body).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                view.onUpdateFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isViewDetached()) {
                    return;
                }
                // Whatever ResponseUtils rejects is reported as failure, the same as a network
                // failure in onFailure.
                if(ResponseUtils.isSuccessful(response)){
                    view.onUpdateSuccess();
                }else{
                    view.onUpdateFailed();
                }
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
