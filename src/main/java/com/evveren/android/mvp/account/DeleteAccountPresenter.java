/*
 * Sends the account deletion and resumption requests to the backend and reports the results to its
 * view. Both requests carry the login token and run asynchronously through Retrofit. On success
 * the presenter logs the user out, clears a stored notification link, opens the login screen with
 * the task cleared, finishes the activity and calls the view's success callback. Errors reach the
 * view's failure callback. Results that arrive after isActivityActive turns false are dropped,
 * except that the fetched user is still stored and deletion analytics are still sent. onStart also
 * fetches the current user.
 */
package com.evveren.android.mvp.account;

import android.app.Activity;
import android.text.TextUtils;

import com.evveren.android.CCApplication;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.ScheduleDeleteAccountRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.ScheduleDeleteAccountResponse;
import com.evveren.android.mvp.common.ActivityHost;
import com.evveren.android.mvp.common.BasePresenter;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountPresenter extends BasePresenter implements DeleteAccountContract.Presenter {

    private static final Logger logger = LoggerFactory.getLogger(DeleteAccountPresenter.class);

    private DeleteAccountContract.DeleteAccountView view;
    /**
     * Set by the fetch callback even when the activity is no longer active.
     */
    private OldUser user;

    public DeleteAccountPresenter(DeleteAccountContract.DeleteAccountView view) {
        this.view = view;
    }

    @Override
    public ActivityHost getHost() {
        return view;
    }

    /**
     * Runs on every onStart, so the user is fetched again each time the screen returns. Errors are
     * only logged, and the view is not told.
     */
    public void fetchCurrentUser() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser u) {
                user = u;

                if (!isActivityActive()) {
                    return;
                }

                view.onUserFetched(u);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        fetchCurrentUser();
    }

    public void scheduleDelete(String reason) {

        // A null or empty reason fails at once with no network call.
        if (TextUtils.isEmpty(reason)) {
            view.onDeleteFailed("Null reason .");
            return;
        }

        ScheduleDeleteAccountRequest request = new ScheduleDeleteAccountRequest();
        request.setReason(reason);
        request.setToken(LoginManager.getInstance().getToken());
        BackendApiClient.getApiService()
                .scheduleDeleteAccount(request)
                .enqueue(new Callback<HttpResponse<ScheduleDeleteAccountResponse>>() {
                    @Override
                    public void onResponse(
                            Call<HttpResponse<ScheduleDeleteAccountResponse>> call,
                            Response<HttpResponse<ScheduleDeleteAccountResponse>> response) {

                        boolean success = ResponseUtils.isSuccessWithData(response);
                        // Stays 0 unless the response counts as a success with data.
                        long deleteAt = 0;
                        if (success) {
                            ScheduleDeleteAccountResponse data = response.body().getData();
                            deleteAt = data.getDeleteAt();
                        }

                        // Both events are sent for every server response, whether success or
                        // error, and before the activity check, so they are recorded even after
                        // the screen is gone. A network error goes straight to onFailure and sends
                        // neither event.
                        FacebookAnalytics.getInstance().trackEventWithKeyValue(
                                "REMOVE_ACCOUNT_REQUEST",
                                "reason",
                                reason
                        );
                        AmplitudeUtils.getInstance().trackEventWithKeyValue(
                                "REMOVE_ACCOUNT_REQUEST",
                                "reason",
                                reason
                        );

                        if (!isActivityActive()) {
                            return;
                        }

                        if (success) {
                            clearAccountAndExit();

                            // When the view has no activity, the application's current activity is
                            // used to open the login screen.
                            Activity activity = view.getActivity();
                            if (activity == null) {
                                activity = CCApplication.getInstance().getCurrentActivity();
                            }
                            IntentNavigator.openLoginClearTop(activity);
                            view.onDeleteSuccess(deleteAt);
                        } else {
                            // A non-success response goes through onFailure with this exception,
                            // so the view receives "Response error" as its reason.
                            onFailure(call, new IllegalStateException("Response error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ScheduleDeleteAccountResponse>> call, Throwable error) {

                        if (!isActivityActive()) {
                            return;
                        }

                        // This local shadows the enclosing reason parameter. It holds the error
                        // message, which may be null.
                        String reason = null;
                        if (error != null) {
                            reason = error.getMessage();
                        }
                        view.onDeleteFailed(reason);
                    }
                });
    }

    /**
     * Reuses the same success and failure shape as scheduleDelete, but reports through the resume
     * callbacks and sends no reason.
     */
    public void resumeAccount() {

        BaseRequest request = new BaseRequest();
        request.setToken(LoginManager.getInstance().getToken());
        BackendApiClient.getApiService()
                .resumeAccount(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {

                        boolean success = ResponseUtils.isSuccess(response);

                        if (!isActivityActive()) {
                            return;
                        }

                        if (success) {
                            clearAccountAndExit();

                            Activity activity = view.getActivity();
                            if (activity == null) {
                                activity = CCApplication.getInstance().getCurrentActivity();
                            }
                            IntentNavigator.openLoginClearTop(activity);
                            view.onResumeSuccess();
                        } else {
                            onFailure(call, new IllegalStateException("Response error"));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable error) {

                        if (!isActivityActive()) {
                            return;
                        }

                        String reason = null;
                        if (error != null) {
                            reason = error.getMessage();
                        }
                        view.onResumeFailed(reason);
                    }
                });

        // Sent as soon as the request is queued, whatever its outcome.
        FacebookAnalytics.getInstance().trackEvent("REMOVE_ACCOUNT_CANCEL");
        AmplitudeUtils.getInstance().trackEvent("REMOVE_ACCOUNT_CANCEL");
    }

    /**
     * Does nothing when the view has no activity. It is called by both success paths and by
     * ResumeAccountActivity's cancel action.
     */
    public void clearAccountAndExit() {

        Activity activity = view.getActivity();
        if (activity != null) {
            LoginManager.getInstance().logout();

            // Clean the notification
            PreferenceHelper.getInstance().remove("NOTIFICATION_LINK");

            IntentNavigator.openLoginClearTop(activity);
            activity.finish();
        }
    }
}
