/*
 * Presents the list of users who liked the current user: it pages the list through
 * LikeListManager, shows the like-me coin balance, and sends like, dislike and unlock requests to
 * the backend. init fills currentUser, and respondToLike ignores calls until that fetch has
 * returned; init also loads the unlock price. onStart fetches the coin balance and the first page.
 * Results can arrive after the screen is gone, so view updates pass through isViewDetached, either
 * directly or via setLoading, while shared state such as the list manager and the stored user is
 * still updated.
 */
package com.evveren.android.mvp.wholikeme;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.util.ApiClient;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FetchListener.LoggingFetchListener;
import com.evveren.android.callback.FinishListener.LoggingFinishListener;
import com.evveren.android.callback.UserCallback.UserCallbackAdapter;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.LikeListManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.NearbyLikeRequest;
import com.evveren.android.data.request.UnlockLikerRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.NearbyLikeResponse;
import com.evveren.android.data.response.UnlockLikerResponse;
import com.evveren.android.mvp.supmsgstore.SupMsgPair;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResponseUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeMePresenterImpl implements LikeMePresenter {

    /**
     * Set once in the constructor; isViewDetached also treats a null view as detached.
     */
    LikeMeView view;
    private Logger logger = LoggerFactory.getLogger(LikeMePresenterImpl.class);
    private OldUser currentUser;
    private LikeMeTableActivity activity;
    /**
     * Stays 100 until loadAppConfig replaces it with the configured unlock price; getCoinCount
     * returns this price, not the user's coin balance.
     */
    private int unlockPrice = 100;

    /**
     * Every loadMore call shares this listener. onError logs the error and clears the loading
     * state that loadMore set.
     */
    private FetchListener<List<LikeBean>> fetchCallback = new FetchListener<List<LikeBean>>() {
        // When detached it returns before clearing the loading state; otherwise the view gets the
        // page together with the manager's running total.
        @Override
        public void onFetched(List<LikeBean> data) {
            if (isViewDetached()) {
                return;
            }
            setLoading(false);
            view.setLikeList(data, LikeListManager.getInstance().getTotal());
        }

        @Override
        public void onError(String error) {
            logger.error("failed to load like list {}", error);
            setLoading(false);
        }
    };

    public LikeMePresenterImpl(LikeMeView view, LikeMeTableActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public int getCoinCount() {
        return unlockPrice;
    }

    @Override
    public void onStart() {
        this.loadLikeMeCoin();
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isReload) {
        // The flag passed is true only for a non-reload call while the manager reports
        // isListComplete; a reload always passes false.
        setLoading(!isReload && LikeListManager.getInstance().isListComplete());
        LikeListManager.getInstance().loadLikeList(isReload, fetchCallback);
    }

    /**
     * A no-op once detached, so every network callback can call it without its own check.
     */
    private void setLoading(boolean isLoading) {
        if (isViewDetached()) {
            return;
        }
        view.setLoading(isLoading);
    }

    private void loadAppConfig() {
        // A null config keeps the previous price, and an error is only logged, so unlockPrice can
        // stay at its default.
        AppInformationWorker.getInstance().getAppConfigInformation(new LoggingFetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation data) {
                if (data != null) {
                    unlockPrice = data.getUnlockProfilePrice();
                }
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app config information {}", error);
            }
        });
    }

    /**
     * Package-private so UnlockRequestCallback can reach it through its presenter reference; every
     * view update in this class goes through this check.
     */
    final boolean isViewDetached() {
        return IntentNavigator.isActivityGone(activity) || view == null;
    }

    /**
     * Takes the balance from a fresh user fetch rather than currentUser, which may not be set yet
     * when onStart runs.
     */
    private void loadLikeMeCoin() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser oldUser) {
                if (isViewDetached()) {
                    return;
                }
                view.setCoinCount(oldUser.getLikeMeCoin());
            }
        });
    }

    @Override
    public void init() {
        LoginManager.getInstance().fetchCurrentUser(new UserCallbackAdapter() {
            @Override
            public void onError() {
                super.onError();
                activity.finish();
            }

            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
        loadAppConfig();
    }

    @Override
    public void respondToLike(NearbyCardUser model, boolean isLike) {
        // like and dislike are public but read currentUser's token with no check, so calling them
        // directly needs init's fetch to have completed first.
        if (currentUser == null || model == null) {
            return;
        }
        if (isLike) {
            like(model);
        } else {
            dislike(model);
        }

    }

    @Override
    public void unlockLike(LikeBean bean) {
        // check getLikeMeCoin every time
        LoginManager.getInstance().fetchCurrentUser(new UnlockRequestCallback(this, bean));
    }

    /**
     * Shows loading until the request ends. A failure only clears loading and gives no feedback; a
     * success calls onLikeResult with true and then logs analytics.
     */
    public void like(final NearbyCardUser user) {
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(user.getUid());

        setLoading(true);
        BackendApiClient.getApiService().nearbyLike(request).enqueue(new Callback<HttpResponse<NearbyLikeResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<NearbyLikeResponse>> call, Throwable t) {
                setLoading(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<NearbyLikeResponse>> call, Response<HttpResponse<NearbyLikeResponse>> response) {
                setLoading(false);
                if (ResponseUtils.isSuccessful(response)) {
                    onLikeResult(user, true);

                    // Users for whom isLessOneDayCreate holds get events tagged sign_up d1 plus an
                    // Amplitude counter; others get the three-pair event only.
                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        FacebookAnalytics.getInstance().trackEventWithFourKeyValues("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true", "sign_up", "d1");
                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_nearby_like", 1.0);
                    } else {
                        FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                        DwhAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE", "action", "like", "mutual_like", "true", "like_list", "true");
                    }
                }
            }
        });
    }

    /**
     * The bean is marked unlocked even if the screen is gone, so the change survives; only the
     * view removal is skipped.
     */
    private void onUnlockResult(LikeBean bean, boolean result) {
        if (result) {
            bean.setUnlocked(true);
            if (isViewDetached()) {
                return;
            }
            view.removeLike(bean);
        } else {
            logger.debug("unLockResult false");
        }

    }

    /**
     * The match refresh and list removal run before the detached check, so the shared list stays
     * in step even when no view is shown; result is true for like and false for dislike.
     */
    private void onLikeResult(NearbyCardUser user, boolean result) {
        MatchUserWorker.getInstance().refresh();
        LikeListManager.getInstance().removeLike(user);
        if (isViewDetached()) {
            return;
        }
        view.showMatchResult(user, result, LikeListManager.getInstance().getTotal());
    }

    /**
     * Mirrors like, with the same loading and analytics pattern, but with false results; onFailure
     * runs the base callback's handling before clearing loading.
     */
    public void dislike(final NearbyCardUser user) {
        NearbyLikeRequest request = new NearbyLikeRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(user.getUid());
        setLoading(true);
        BackendApiClient.getApiService().nearbyDislike(request).enqueue(new ApiClient.IgnoreResponseCallback<HttpResponse<BaseResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                super.onFailure(call, t);
                setLoading(false);
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                setLoading(false);
                if (ResponseUtils.isSuccessful(response)) {
                    onLikeResult(user, false);

                    if (currentUser != null && currentUser.isLessOneDayCreate()) {
                        FacebookAnalytics.getInstance().trackEventWithFourKeyValues("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        DwhAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true", "sign_up", "d1");
                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_nearby_dislike", 1.0);
                    } else {
                        FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                        DwhAnalyticUtil.getInstance().trackEvent("NEARBY_SWIPE", "action", "dislike", "mutual_like", "false", "like_list", "true");
                    }
                }
            }
        });

    }

    /**
     * Keeps the presenter and the bean, so that the response callback nested inside it can reach
     * both.
     */
    class UnlockRequestCallback extends UserCallbackAdapter {
        final LikeMePresenterImpl presenter;
        final LikeBean bean;

        UnlockRequestCallback(LikeMePresenterImpl presenter, LikeBean bean) {
            this.presenter = presenter;
            this.bean = bean;
        }

        @Override
        public void onFetched(OldUser user) {
            // A null user or a gone screen abandons the unlock without a request or a loading
            // state.
            if (user == null || presenter.isViewDetached()) {
                return;
            }
            // With zero or fewer coins no request is sent; only a like_store analytics event is
            // logged, and the view is not told.
            if (user.getLikeMeCoin() <= 0) {
                if (user.isLessOneDayCreate()) {
                    FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("LIKE_LIST_UNLOCK", "result", "like_store", "sign_up", "d1");
                    DwhAnalyticUtil.getInstance().trackEvent("LIKE_LIST_UNLOCK", "result", "like_store", "sign_up", "d1");
                    AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_like_list_unlock", 1.0);
                } else {
                    FacebookAnalytics.getInstance().trackEventWithKeyValue("LIKE_LIST_UNLOCK", "result", "like_store");
                    DwhAnalyticUtil.getInstance().trackEvent("LIKE_LIST_UNLOCK", "result", "like_store");
                }
                return;
            }
            UnlockLikerRequest request = new UnlockLikerRequest();
            request.setToken(user.getToken());
            request.setTargetId(bean.getUser().getUid());
            presenter.setLoading(true);
            // The fetched user, not currentUser, goes to the response callback so its balances can
            // be updated and saved.
            BackendApiClient.getApiService().unlockLiker(request).enqueue(new UnlockResponseCallback(this, user));
        }

        /**
         * Updates the fetched user's money and coin balance from the response, saves it through
         * LoginManager, and reports the unlock to the presenter.
         */
        class UnlockResponseCallback implements Callback<HttpResponse<UnlockLikerResponse>> {
            final UnlockRequestCallback parent;
            final OldUser user;

            UnlockResponseCallback(UnlockRequestCallback parent, OldUser user) {
                this.parent = parent;
                this.user = user;
            }

            @Override
            public void onFailure(Call<HttpResponse<UnlockLikerResponse>> call, Throwable t) {
                parent.presenter.setLoading(false);
                parent.presenter.onUnlockResult(parent.bean, false);
            }

            @Override
            public void onResponse(Call<HttpResponse<UnlockLikerResponse>> call, Response<HttpResponse<UnlockLikerResponse>> response) {
                parent.presenter.setLoading(false);
                // Only when this check passes is body().getData() read. Balances are updated and
                // saved even if data.isUnlocked() is false, in which case the bean stays locked
                // and onUnlockResult is not called.
                if (ResponseUtils.isSuccessfulWithData(response)) {
                    UnlockLikerResponse data = response.body().getData();
                    user.setMoney(data.getMoney());
                    user.setLikeMeCoin(data.getLikeMeCoin());

                    if (!parent.presenter.isViewDetached()) {
                        parent.presenter.view.setCoinCount(user.getLikeMeCoin());
                    }

                    // Saved whether or not the view is still attached, so the new balance
                    // persists.
                    LoginManager.getInstance().setUser(user, new LoggingFinishListener());

                    if (data.isUnlocked()) {
                        // Sticky, so a subscriber that registers later still receives the pair
                        // carrying the liker's first name.
                        EventBus.getDefault().postSticky(new SupMsgPair("unlock_like_profile", parent.bean.getUser().getFirstName()));
                        parent.presenter.onUnlockResult(parent.bean, true);

                        if (user.isLessOneDayCreate()) {
                            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("LIKE_LIST_UNLOCK", "result", "unlock_succeed", "sign_up", "d1");
                            DwhAnalyticUtil.getInstance().trackEvent("LIKE_LIST_UNLOCK", "result", "unlock_succeed", "sign_up", "d1");
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_like_list_unlock", 1.0);
                        } else {
                            FacebookAnalytics.getInstance().trackEventWithKeyValue("LIKE_LIST_UNLOCK", "result", "unlock_succeed");
                            DwhAnalyticUtil.getInstance().trackEvent("LIKE_LIST_UNLOCK", "result", "unlock_succeed");
                        }
                    }
                } else {
                    // An unsuccessful response has the same effect as a network failure: only a
                    // debug log.
                    parent.presenter.onUnlockResult(parent.bean, false);
                }
            }
        }
    }
}
