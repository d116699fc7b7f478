/*
 * Uploads a featured image together with optional Instagram and Twitter ids, and keeps the stored
 * user in step when those ids change. init() fetches the current user, hands it to the view and
 * stores it; uploadFeaturedImage needs that user's token, so calling it before the fetch returns
 * reports failure. After a successful upload, ids that differ from the stored user are written to
 * it and saved through LoginManager.setUser before the view hears success. Each callback returns
 * early once the activity is gone or destroy() has cleared the view.
 */
package com.evveren.android.mvp.chatmessage;

import android.text.TextUtils;

import com.evveren.android.callback.UserCallback;
import com.evveren.android.callback.FinishListener;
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

public class GetFeaturedPresenterImpl implements GetFeaturedPresenter {
    private static final Logger logger = LoggerFactory.getLogger(GetFeaturedPresenterImpl.class);
    private GetFeaturedView view;
    private BaseActivity attachedView;
    private OldUser currentUser;

    public GetFeaturedPresenterImpl(BaseActivity attachedView, GetFeaturedView view) {
        this.attachedView = attachedView;
        this.view = view;

    }

    private boolean isViewDetached() {
        return IntentNavigator.isActivityGone(attachedView) || view == null;
    }

    @Override
    public void init() {
        fetchCurrentUser();
    }

    /**
     * Only onFetched is overridden, so a failed fetch leaves currentUser unchanged, which is null
     * on the first attempt.
     */
    public void fetchCurrentUser() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isViewDetached()) {
                    return;
                }


                // The view is told before the field is set, so anything the view does
                // synchronously in onUserFetched still sees the previous currentUser.
                view.onUserFetched(oldUser);
                currentUser = oldUser;

            }
        });
    }

    @Override
    public void destroy() {
        attachedView = null;
        view = null;
    }


    @Override
    public void uploadFeaturedImage(File file, String instagramId, String twitterId) {
        // The image part is built before the user check, so file must be non-null even when the
        // upload then fails for lack of a user.
        MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // currentUser comes from fetchCurrentUser(); until that fetch has returned a user, the
        // upload reports failure.
        if (currentUser == null) {
            if (!isViewDetached()) {
                view.onUpdateFailed();
            }
            return;
        }
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), currentUser.getToken());
        RequestBody igId = RequestBody.create(MediaType.parse("text/plain"), instagramId);
        RequestBody ttId = RequestBody.create(MediaType.parse("text/plain"), twitterId);

        // TextUtils.isEmpty counts null as empty, and an empty id is passed on as a null part.
        // Example: instagramId "" with twitterId "abc" passes igId as null and ttId as the text
        // part.
        if (TextUtils.isEmpty(instagramId)) {
            igId = null;
        }
        if (TextUtils.isEmpty(twitterId)) {
            ttId = null;
        }
        BackendApiClient.getApiService().requestGetFeatured(token,igId,ttId,body).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                logger.debug("GetFeaturedPresenter upload failed 22 ");
                view.onUpdateFailed();

            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isViewDetached()) {
                    return;
                }
                if (ResponseUtils.isSuccessful(response)) {
                    logger.debug("GetFeaturedPresenter upload success");
                    // Goes straight to success when both ids match the stored user. Example:
                    // stored ids "a" and "b" with an upload of "a" and "b" succeed directly, while
                    // "a" and "c" take the update-and-save branch.
                    if (currentUser == null || (currentUser.getInstagramId().equals(instagramId) && currentUser.getTwitterId().equals(twitterId))) {
                        logger.debug("GetFeaturedPresenter update DataBase  success instagramId not change");

                        //如果未拉取到当前用户或者更换头像后，instagramId和原来相同，直接进行返回
                        view.onUpdateSuccess();
                    } else {
                        //头像更换之后，instagramId更换了
                        currentUser.setInstagramId(instagramId);
                        // The in-memory user holds the new ids before the save, and keeps them
                        // even if the save fails.
                        currentUser.setTwitterId(twitterId);
                        // The upload has already succeeded on the server, so both outcomes of the
                        // save report success to the view; a failed save is only logged.
                        LoginManager.getInstance().setUser(currentUser, new FinishListener<OldUser>() {
                            @Override
                            public void onFinished(OldUser data) {
                                if (isViewDetached()) {
                                    return;
                                }

                                logger.debug("GetFeaturedPresenter update DataBase success instagramId changed");
                                view.onUpdateSuccess();
                            }

                            @Override
                            public void onError(String error) {
                                if (isViewDetached()) {
                                    return;
                                }

                                logger.debug("GetFeaturedPresenter update DataBase failed instagramId changed");
                                view.onUpdateSuccess();
                            }
                        });
                    }
                } else {
                    // A response that ResponseUtils rejects is reported as failure, and the stored
                    // user is left untouched.
                    logger.debug("GetFeaturedPresenter upload failed 11  ");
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
