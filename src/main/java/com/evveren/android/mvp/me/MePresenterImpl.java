/*
 * Drives the user's own screen: it fetches the signed-in user through LoginManager, pushes the
 * user, online and voice options, badge count and female reward amount to MeView, and opens the
 * web store, the PC dashboard and the logout flow. onStart registers the presenter on the default
 * EventBus and onStop unregisters it, so the @Subscribe handlers run only between those calls, and
 * most of them refetch the user and redraw. Two user fields are kept: cachedUser, filled in
 * onStart and read by logOut, and currentUser, filled by refreshUserInfo and read by the badge,
 * store and dashboard code. Callbacks that touch the view first check that the activity and view
 * still exist, because destroy clears both.
 */
package com.evveren.android.mvp.me;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.FemaleRewardsListRequest;
import com.evveren.android.data.response.FemaleRewardsListResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.event.DailyTaskCompleteMessageEvent;
import com.evveren.android.event.EventMarker;
import com.evveren.android.event.GenericMessageEvent;
import com.evveren.android.event.PcGirlCoinsChangeMessage;
import com.evveren.android.event.PcGirlDailyCompleteMessage;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MePresenterImpl implements MePresenter {

    private static final Logger logger = LoggerFactory.getLogger(MePresenterImpl.class);

    private Activity activity;
    private MeView view;
    /**
     * Set only by refreshUserInfo's callback, so it stays null until that fetch answers;
     * openWebStore and openPcGirlDashboard then return without action.
     */
    private OldUser currentUser;
    /**
     * Filled by the fetch started in onStart; logOut reads it to decide whether to report and send
     * the server logout and which login method to report.
     */
    private OldUser cachedUser;

    public MePresenterImpl(Activity activity, MeView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
    }

    /**
     * With both references cleared, isViewUnavailable returns true, so callbacks that arrive after
     * destroy leave the view alone.
     */
    @Override
    public void destroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onStart() {
        // Pairs with the unregister in onStop, so the event handlers below fire only while the
        // screen is started.
        EventBus.getDefault().register(this);
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                cachedUser = user;
                if (isViewUnavailable()) return;
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    public void releaseResources() {
    }

    /**
     * On error the count falls back to 0, so the view still gets currentUser. That user may still
     * be null if refreshUserInfo() has not answered.
     */
    private void loadBadgeCount() {
        // Called only from onDailyTaskComplete.
        DailyTaskManager.getInstance().getCompleteTaskCount(new FetchListener<Integer>() {
            @Override
            public void onFetched(Integer count) {
                if (isViewUnavailable()) return;
                view.showUserAtIndex(count, currentUser);
            }

            @Override
            public void onError(String message) {
                if (isViewUnavailable()) return;
                view.showUserAtIndex(0, currentUser);
            }
        });
    }

    /**
     * When the config marks the shop as native, only the empty state is hidden and no browser
     * opens; otherwise the user's token is added to the shop link and the link opens in an
     * external ACTION_VIEW activity.
     */
    public void openWebStore() {
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation information) {
                if (isViewUnavailable()) return;

                if (information.isNativeShop()) {
                    view.hideEmptyState();
                    return;
                }

                if(currentUser == null) return;

                // With link L and token T the URL becomes L?token=T.
                String webStoreUrl = information.getWebShopLink() + "?token=" + currentUser.getToken();

                // Logs the base link only, not the URL that carries the token.
                logger.debug("web store:{}", information.getWebShopLink());

                Uri uri = Uri.parse(webStoreUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // If no installed activity can view the URL, the exception is swallowed and the
                // tap has no effect.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignore) {
                }
            }

            @Override
            public void onError(String message) {
                if (isViewUnavailable()) return;
                view.hideEmptyState();
            }
        });
    }

    /**
     * True once destroy has cleared the view, or when IntentNavigator reports the activity gone.
     */
    public boolean isViewUnavailable() {
        return IntentNavigator.isActivityGone(activity) || this.view == null;
    }

    /**
     * Analytics and the server request happen only while cachedUser is set; the local logout, the
     * removal of the stored notification link and the jump to the login screen run in any case.
     */
    public void logOut() {
        if (cachedUser != null) {
            // 'FB' for a Facebook login, else 'phone'; the same two key/value pairs go to all
            // three trackers.
            String method = cachedUser.isLoginFromFB() ? "FB" : "phone";
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("LOG_OUT",
                    "method", method, "result", "user");
            AmplitudeUtils.getInstance().trackEventWithTwoKeyValues("LOG_OUT",
                    "method", method, "result", "user");
            DwhAnalyticUtil.getInstance().trackEvent("LOG_OUT",
                    "method", method, "result", "user");

            // The request takes its token from cachedUser, which was fetched in onStart() before
            // logout() below runs.
            BaseRequest request = new BaseRequest();
            request.setToken(cachedUser.getToken());
            // The call is queued asynchronously, so the local logout below does not wait for the
            // server's answer.
            BackendApiClient.getApiService().logOut(request)
                    .enqueue(new BackendApiClient.LogOnlyCallback<>());
        }
        LoginManager.getInstance().logout();
        PreferenceHelper.getInstance().remove("NOTIFICATION_LINK");
        IntentNavigator.openLoginClearTop(activity);
    }

    /**
     * Starts two independent fetches, the current user and then the options, whose answers may
     * arrive in either order.
     */
    public void refreshUserInfo() {
        logger.debug("refreshUserInfo()");
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                // Stored before the view check, so later badge, store and dashboard calls can use
                // it even if this view is already gone.
                currentUser = user;

                if (!IntentNavigator.isActivityGone(activity) && view != null) {
                    view.showUser(user);
                    if (user.isFemaleSupply()) {
                        // Only users flagged as female supply also request their reward amount.
                        loadFemaleRewards(user);
                    }
                }
            }
        });

        OptionManager.getInstance().getOnlineOption(new FetchListener<OnlineOption>() {
            @Override
            public void onFetched(final OnlineOption onlineOption) {
                // The voice option is requested only once the online option has arrived, because
                // showOptions needs both; an error at either stage leaves the options unshown.
                OptionManager.getInstance().getVoiceOption(new FetchListener<VoiceOption>() {
                    @Override
                    public void onFetched(VoiceOption voiceOption) {
                        if (isViewUnavailable()) return;
                        view.showOptions(onlineOption, voiceOption);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Each EventMarker posted while started triggers a fresh user fetch and redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewardUpdateResult(EventMarker messageEvent) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewUnavailable()) return;
                view.showUser(user);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDailyTaskComplete(DailyTaskCompleteMessageEvent event) {
        // Refreshes the badge count, which is shown together with currentUser.
        loadBadgeCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcGirlCoinsChange(PcGirlCoinsChangeMessage data) {
        //进行数据的更新
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewUnavailable()) return;
                view.showUser(user);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcGirlDailyComplete(PcGirlDailyCompleteMessage model) {
        // Shows the daily-complete state directly, without fetching anything.
        if (isViewUnavailable()) return;
        view.showPcGirlDailyComplete();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(GenericMessageEvent messageEvent) {
        // After a picture upload the user is fetched again, so the view shows the new data.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewUnavailable()) return;
                view.showUser(user);
            }
        });
    }

    /**
     * Builds the dashboard URL from the config, the user's token and the device language, opens it
     * in the in-app web view and sets the entry flag in preferences; a config error does nothing.
     */
    public void openPcGirlDashboard() {
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {

            @Override
            public void onFetched(AppConfigInformation information) {
                if (currentUser == null) return;
                if (isViewUnavailable()) return;

                // With dashboard URL D, token T and language G the result is D?token=T&lang=G.
                String dashboardUrl = information.getPcGirlDashboardUrl() + "?token="
                        + currentUser.getToken() + "&lang=" + DeviceInfo.getLanguage();

                logger.debug("pc enter:{}", information.getPcGirlDashboardUrl());

                IntentNavigator.openWebView(activity, dashboardUrl, "");
                // save the flag to preference.
                PreferenceHelper.getInstance().putBoolean(
                        "HAS_ENTER_PC_GIRL_DASHBOARD", true);

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Asks the backend for the reward list using the user's token and TimeUtil's time zone offset,
     * and passes the returned amount to showMessage.
     */
    private void loadFemaleRewards(final OldUser user) {

        FemaleRewardsListRequest request = new FemaleRewardsListRequest();
        request.setToken(user.getToken());
        request.setTimezone(TimeUtil.getTimeZoneOffsetHours());

        BackendApiClient.getApiService().getFemaleRewardsList(request)
                .enqueue(new Callback<HttpResponse<FemaleRewardsListResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<FemaleRewardsListResponse>> call, Response<HttpResponse<FemaleRewardsListResponse>> response) {
                        // Responses that ResponseUtils judges unsuccessful are dropped, and
                        // nothing is shown.
                        if (!ResponseUtils.isSuccessful(response)) {
                            return;
                        }
                        if (isViewUnavailable()) return;


                        FemaleRewardsListResponse body = response
                                .body().getData();

                        view.showMessage(body.getAmount());
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<FemaleRewardsListResponse>> call, Throwable t) {
                        // ignore error.
                    }
                });
    }
}
