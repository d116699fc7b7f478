/*
 * Drives the voice-matching screen. It loads the user, app config, version, notice, voice option,
 * rebuy gems and VIP status in parallel, and tryStartMatch marks the presenter started once all of
 * them have arrived. Starting a match runs a repeating timer that sends match requests, and the
 * token from the latest response is kept so that showMatch accepts only a match carrying it. A
 * received match goes through acceptance from both sides, a channel join in connectMatch and the
 * first remote user in showMessageFrom, and showDialog ends it, reports it and resets the
 * per-match flags.
 */
package com.evveren.android.chat;

import android.os.Handler;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.view.match.handler.HandlerChain;
import com.evveren.android.view.match.state.ActiveStateRule;
import com.evveren.android.view.match.state.InactiveStateRule;
import com.evveren.android.view.match.handler.LimitTimeActionHandler;
import com.evveren.android.view.match.handler.SpotlightActionHandler;
import com.evveren.android.chat.behavior.PcGirlStateBehavior;
import com.evveren.android.chat.behavior.UserBanBehavior;
import com.evveren.android.call.controller.MatchMessageListener;
import com.evveren.android.call.controller.RtcEventDispatcher;
import com.evveren.android.call.controller.RtcEventListener;
import com.evveren.android.call.task.CallCleanupTask;
import com.evveren.android.call.task.CallHangupTask;
import com.evveren.android.call.task.CallLeaveTask;
import com.evveren.android.call.task.CallNotifyTask;
import com.evveren.android.call.task.CallRefreshTask;
import com.evveren.android.call.task.CallStartTask;
import com.evveren.android.conversation.AdController;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.MatchSessionWorker;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.LogData;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.MatchScore;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.RebuyRemoteDataSource;
import com.evveren.android.data.source.remote.VIPRemoteDataSource;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.EndOfVoiceMatchRequest;
import com.evveren.android.data.request.SendVoiceMatchRequest;
import com.evveren.android.data.request.StartOfMatchRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.EndOfMatchResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.StartMatchResponse;
import com.evveren.android.data.response.StartOfMatchResponse;
import com.evveren.android.event.ConversationToken;
import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.event.EventMarker;
import com.evveren.android.event.EventTag;
import com.evveren.android.event.HasFaceAvatarMessageEvent;
import com.evveren.android.event.IntegerEventHandler;
import com.evveren.android.event.PcGirlMessage;
import com.evveren.android.event.PcGirlStateChangeMessage;
import com.evveren.android.event.SimpleConversationEvent;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.common.PeriodicTask;
import com.evveren.android.mvp.discover.helper.MatchNotificationHelper;
import com.evveren.android.mvp.vipstore.VipStatusInfo;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.AppsFlyerAnalytics;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.LogDataManager;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host calls init once, then the lifecycle methods onStart, onResume, pause and onStop, and
 * destroy at the end. Between onStart and onStop the same object is also registered on the default
 * EventBus.
 */
public class VoiceMatchPresenter implements MatchChatView {

    private static final Logger LOGGER = LoggerFactory.getLogger(VoiceMatchPresenter.class);

    /**
     * destroy sets these three references to null. After that isMatching reports true, so async
     * callbacks still in flight return before touching the views.
     */
    private BaseLocationActivity activity;
    private ChatPresenter view;
    private ChatHostView matchView;

    /**
     * tryStartMatch needs appConfig, appVersion, appNotice, voiceOption, vipStore and rebuyGem to
     * be non-null. Each is filled by its own asynchronous fetch, and loadCurrentUser sets
     * currentUser before those fetches are issued.
     */
    private AppConfigInformation appConfig;
    private AppVersionInformation appVersion;
    private AppNoticeInformation appNotice;
    private OldUser currentUser;
    private RebuyMatchGem rebuyGem;
    private VoiceOption voiceOption;
    private VipStatusInfo vipStore;
    /**
     * Created in init and set to null in destroy. tryStartMatch adds its handlers here, showStatus
     * dispatches ActiveStateRule through it, and refreshReadyStage dispatches InactiveStateRule.
     */
    private HandlerChain stageDispatcher;

    /**
     * Created in init. Every delayed task below is posted to it and removed from it, so any method
     * that touches these tasks needs init to have run first.
     */
    private Handler handler;
    /**
     * Added to the IM message receiver in init and removed in destroy.
     */
    private MatchMessageListener videoChatListener;
    /**
     * onFinish wraps streamListener in a new streamCallback and adds it to the channel controller.
     * hideLoading removes that callback again.
     */
    private RtcEventDispatcher streamListener;
    private RtcEventListener streamCallback;
    private CallHangupTask stopMatchTask;
    private CallRefreshTask matchTimeoutTask;
    /**
     * onMatchMessage removes and re-posts messageTimeoutTask 5000 ms ahead on each match message.
     * It therefore runs only after five seconds with no further match message.
     */
    private CallStartTask messageTimeoutTask;
    private CallCleanupTask connectTimeoutTask;
    private CallLeaveTask adStateTask;
    private CallNotifyTask acceptTimeoutTask;
    /**
     * Created by beginMatching and dropped by stopMatch. pause stops it and resume restarts the
     * same instance without replacing it.
     */
    private PeriodicTask autoMatchTimer;
    /**
     * Set by showMatch(OldMatch, boolean) when a match passes its checks, and set to null at the
     * end of showDialog.
     */
    private OldMatch currentMatch;

    // State
    private boolean suppressResume;


    /**
     * The last stage passed to showStatus. It starts at the int default of 0 and is compared on
     * every call so that a repeated stage is ignored.
     */
    private int matchStage;

    /**
     * Chooses which view callbacks report load success or failure. onStart sets START_NORMAL, and
     * setRecordingTrigger sets START_FINISHED when the user starts before the data has loaded.
     */
    private int startMode = StartMode.START_NORMAL;

    /**
     * Set by tryStartMatch once all data is present, and cleared when loading the user fails or
     * the view is gone. onStart uses it to choose a refresh over a full reload, and every can*
     * guard requires it.
     */
    private boolean started = false;
    /**
     * Set by onFinish and not cleared anywhere in this class. Every later onStart therefore calls
     * onFinish again, which registers the RTC listener afresh after onStop removed it.
     */
    private boolean pendingZegoStart = false;
    /**
     * True while streamCallback is registered with the channel controller. showMatch and
     * canReceiveMatch refuse matches until it is set.
     */
    private boolean zegoStarted = false;
    /**
     * Drives canAutoMatch on each timer tick and the -1 stage in pause. isFinished also counts it
     * as an active request, so showDialog can run while it is set.
     */
    private boolean matching = false;
    /**
     * Set by showMatch when a match is accepted into currentMatch and cleared by showDialog. While
     * it is set, canReceiveMatch rejects further matches.
     */
    private boolean received = false;
    /**
     * sentAccept records the local accept and receivedAccept the partner's. canConnectVoice needs
     * both before connectMatch joins the channel.
     */
    private boolean sentAccept = false;
    private boolean receivedAccept = false;
    /**
     * Set by connectMatch and cleared by resetConnectState. While it is set, canConnectVoice
     * blocks a second join for the same match.
     */
    private boolean videoChatting = false;
    /**
     * Set by showMessageFrom when the first remote user appears and cleared by showDialog. It
     * controls gem spending, VOICE_INFO events and whether onStop keeps the RTC listener.
     */
    private boolean voiceConnected = false;
    /**
     * Set by scheduleHangup and startVoiceMatch and cleared for each received match. It is passed
     * to onCurrentMatchScore.
     */
    private boolean userStopped = false;
    /**
     * Set by pause and cleared by resume. While it is set, canAutoMatch skips the timer's requests
     * and showMatch rejects incoming matches.
     */
    private boolean paused = false;
    /**
     * Set by resetState and cleared by each new match. endMatchSession saves the matched users
     * only when this flag is set and voice connected.
     */
    private boolean pendingRoomUpdate = false;
    /**
     * partnerJoined is set by updateMatchState. partnerAccepted is set by dismissDialog and sent
     * as wasReported by endMatchSession. connectMatch resets both at the start of each connection.
     */
    private boolean partnerJoined = false;
    private boolean partnerAccepted = false;
    /**
     * The inverse of showDialog's result. endMatchSession sends it as skip 1 or 0.
     */
    private boolean skipped = false;
    /**
     * Set when spendGemsForMatch sends its request and cleared for each new match.
     */
    private boolean spendRequested = false;

    /**
     * Both values are reset to an empty string for each match and in showDialog. Whether each one
     * is empty picks which VOICE_INFO event variant showDialog sends.
     */
    private String spendGemType;
    private String matchWithSpendGemType;

    /**
     * uids reported through updateMatchState during the current connection. endMatchSession
     * removes them from the room it saves, and connectMatch and resetConnectState empty the list.
     */
    private List<Long> excludedUids = new ArrayList<>();

    // start mode
    public static class StartMode {

        /**
         * START_NORMAL is a load started from onStart. START_FINISHED is a load started by the
         * user's start action before the data was ready.
         */
        public static final int START_NORMAL = 0;
        public static final int START_FINISHED = 1;
    }

    /**
     * matchRequestTime is in seconds and is used for waiting_time in showMatch. connectedTime is
     * in milliseconds, stamped by showMessageFrom, and 0 means voice never connected.
     */
    private long matchRequestTime;
    private long connectedTime;
    /**
     * The token from the latest successful match request. showMatch accepts only a match with an
     * equal token, and showDialog resets it to an empty string.
     */
    private String matchToken = null;
    /**
     * Set from the last request response. When it is true, onResume reloads the rebuy gems and VIP
     * status.
     */
    private boolean requestLimited = false;

    /**
     * Added to AdController in onStart and removed in onStop. Each ready notification recomputes
     * whether the ad entry is shown.
     */
    private AdController.AdListener screenStateListener = new AdController.AdListener() {

        @Override
        public void onAdReady() {
            updateAdState();
        }
    };

    /**
     * Only stores the collaborators. Handlers, tasks and the dispatcher are created later in init.
     */
    public VoiceMatchPresenter(ChatPresenter view, ChatHostView matchView, BaseLocationActivity activity) {
        this.view = view;
        this.matchView = matchView;
        this.activity = activity;

    }

    /**
     * Each data callback calls this method. Only a call that finds every required value present
     * and the view still available goes on, so whichever fetch finishes last starts the screen.
     */
    private void tryStartMatch() {
        if (appVersion == null || appConfig == null
                || voiceOption == null || isMatching()
                || appNotice == null
                || vipStore == null) {
            return;
        }

        // Reads rebuyGem once, so the null check and the view callback use the same value.
        RebuyMatchGem rebuyGem = this.rebuyGem;

        if (rebuyGem == null) {
            return;
        }

        // Once started is true, onStart refreshes instead of reloading, and the can* guards begin
        // to pass.
        started = true;
        matchView.onRebuyMatchLoaded(rebuyGem);

        updateAdState();

        // START_FINISHED means the user pressed start before the data arrived, so the view
        // receives the update callback instead of the first-ready one. Both branches refresh the
        // ban view.
        if (startMode == StartMode.START_FINISHED) {
            matchView.onMatchOptionUpdated(currentUser, voiceOption);
            matchView.onRefreshBanView(appConfig, currentUser);
        } else {
            matchView.onMatchOptionReady(currentUser, voiceOption);
            LOGGER.debug("user ban init:{}", currentUser.getBannedType());
            matchView.onRefreshBanView(appConfig, currentUser);
        }

        // The handlers are added before showStatus(1), because the ActiveStateRule for stage 1 is
        // dispatched through this chain. If the order were reversed, the rule would be sent before
        // the handlers are added.
        stageDispatcher.addHandlers(
                new SpotlightActionHandler(currentUser),
                new PcGirlStateBehavior(currentUser, matchView),
                new UserBanBehavior(appConfig,
                        currentUser,
                        matchView,
                        view),
                new LimitTimeActionHandler()
        );

        // Entering the ready stage triggers an ActiveStateRule.
        showStatus(1);


    }

    // fetch app config information
    private void fetchAppConfig() {
        // On success the config is stored and the start is retried. On failure the data-failed
        // view for the current startMode is shown. Both paths stop if the view has gone.
        AppInformationWorker.getInstance()
                .getAppConfigInformation(new FetchListener.LoggingFetchListener<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation information) {
                        if (isMatching()) {
                            return;
                        }

                        appConfig = information;
                        tryStartMatch();
                    }

                    @Override
                    public void onError(String why) {
                        LOGGER.error("failed to get app config information {}", why);
                        if (isMatching()) {
                            return;
                        }

                        if (startMode == StartMode.START_FINISHED) {
                            matchView.onGetMatchDataWithMatchFailed(currentUser);
                        } else {
                            matchView.onGetMatchDataFailed(currentUser);
                        }
                    }
                });

    }

    // 获得app notice
    private void fetchAppNotice() {
        // Same flow as the config fetch, for the notice information that tryStartMatch also
        // requires.
        AppInformationWorker.getInstance()
                .getAppNoticeInformation(new FetchListener.LoggingFetchListener<AppNoticeInformation>() {
                    @Override
                    public void onFetched(AppNoticeInformation information) {
                        if (isMatching()) {
                            return;
                        }

                        appNotice = information;
                        tryStartMatch();
                    }

                    @Override
                    public void onError(String why) {
                        LOGGER.error("failed to get app notice information {}", why);
                        if (isMatching()) {
                            return;
                        }

                        if (startMode == StartMode.START_FINISHED) {
                            matchView.onGetMatchDataWithMatchFailed(currentUser);
                        } else {
                            matchView.onGetMatchDataFailed(currentUser);
                        }
                    }
                });
    }

    // get app version
    private void fetchAppVersion() {
        // Same flow as the config fetch, for the version information.
        AppInformationWorker.getInstance()
                .getAppVersionInformation(new FetchListener.LoggingFetchListener<AppVersionInformation>() {
                    @Override
                    public void onFetched(AppVersionInformation information) {
                        if (isMatching()) {
                            return;
                        }

                        appVersion = information;
                        tryStartMatch();
                    }

                    @Override
                    public void onError(String why) {
                        LOGGER.error("failed to get app version information {}", why);
                        if (isMatching()) {
                            return;
                        }

                        if (startMode == StartMode.START_FINISHED) {
                            matchView.onGetMatchDataWithMatchFailed(currentUser);
                        } else {
                            matchView.onGetMatchDataFailed(currentUser);
                        }
                    }
                });
    }

    /**
     * Unlike the other fetches, success stores the option and retries the start without first
     * checking the view. tryStartMatch makes that check itself.
     */
    private void fetchVoiceOption() {
        OptionManager.getInstance()
                .getVoiceOption(new FetchListener<VoiceOption>() {
                    @Override
                    public void onFetched(VoiceOption model) {
                        showVoiceOption(model);
                        tryStartMatch();
                    }

                    @Override
                    public void onError(String why) {
                        LOGGER.error("failed to get video match option {}", why);
                        if (isMatching()) {
                            return;
                        }

                        if (startMode == StartMode.START_FINISHED) {
                            matchView.onGetMatchDataWithMatchFailed(currentUser);
                        } else {
                            matchView.onGetMatchDataFailed(currentUser);
                        }
                    }
                });
    }


    /**
     * True only when the config has a country list that contains the user's country, and any
     * missing piece gives false. The result decides whether gems are spent when a match is
     * received (showMatch) or when voice connects (showMessageFrom).
     */
    private boolean isEarlierGemsCountry() {
        return appConfig != null
                && currentUser != null
                && appConfig.getEarlierGemsCountry() != null
                && appConfig.getEarlierGemsCountry().contains(currentUser.getCountry());
    }

    /**
     * The ad entry is shown only when AdController reports a delay of exactly 0. A delay of 5, for
     * example, hides it.
     */
    private void updateAdState() {
        if (isMatching()) {
            return;
        }

        int delay = AdController.getInstance().getDelay(true);

        LOGGER.debug("onAdStateChange(): remain = {}", delay);
        boolean show = delay == 0;
        matchView.updateAdVisibility(show, currentUser);
    }

    /**
     * The fresh config is stored even when the view is gone, because the assignment comes before
     * the view check.
     */
    private void checkTempBan() {
        AppInformationWorker.getInstance()
                .getAppConfigInformation(new FetchListener.LoggingFetchListener<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation information) {
                        appConfig = information;
                        if (isMatching()) {
                            return;
                        }

                        // 1L * 60 * 60 is 3600. The ban view is refreshed only for a temporary ban
                        // whose getTempBanSecond is below that: 1800 refreshes it, 7200 does not.
                        if (currentUser != null
                                && currentUser.isTempBan()
                                && appConfig.getTempBanSecond() < 1L * 60 * 60) {
                            matchView.onRefreshBanView(appConfig, currentUser);
                        }
                    }

                    @Override
                    public void onError(String why) {
                    }
                });
    }

    /**
     * Used by onStart and the EventBus handlers after balance or profile changes. It updates the
     * cached user and notifies the view twice, once with the refreshed data and once with the user
     * change.
     */
    private void refreshCurrentUser() {
        LoginManager.getInstance()
                .fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(OldUser user) {
                        if (isMatching()) {
                            return;
                        }

                        currentUser = user;
                        matchView.onGetMatchDataRefreshed(user);
                        matchView.onUserChanged(user);
                    }
                });
    }

    /**
     * Reloads the stored voice option and pushes it to the view. Errors are ignored, so the cached
     * option stays as it was.
     */
    private void refreshVoiceOption() {
        OptionManager.getInstance()
                .getVoiceOption(new FetchListener<VoiceOption>() {
                    @Override
                    public void onFetched(VoiceOption model) {
                        LOGGER.debug("refresh video match option:{}", model);

                        if (isMatching()) {
                            return;
                        }

                        showVoiceOption(model);
                        matchView.onVoiceOptionChanged(model, currentUser);
                    }

                    @Override
                    public void onError(String why) {
                    }
                });
    }

    /**
     * Tells the backend a match has started, using the room id from currentMatch. currentUser and
     * currentMatch must be non-null when this is called. The response carries the new balance and
     * a cost breakdown.
     */
    private void spendGemsForMatch() {
        spendRequested = true;
        StartOfMatchRequest request = new StartOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setRoomId(currentMatch.getChannelName());
        BackendApiClient.getApiService()
                .startOfMatch(request)
                .enqueue(new Callback<HttpResponse<StartOfMatchResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<StartOfMatchResponse>> call, Throwable t) {
                        LOGGER.warn("on failed to startVideoChat request", t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<StartOfMatchResponse>> call, Response<HttpResponse<StartOfMatchResponse>> response) {
                        if (ResponseUtils.isSuccess(response)) {
                            StartOfMatchResponse body = response.body().getData();

                            int money = body.getMoney();
                            // Everything below, including the gem message and the SPEND_GEMS
                            // events, runs only when the returned balance differs from the cached
                            // one. An unchanged balance sends nothing further.
                            if (money != currentUser.getMoney()) {
                                currentUser.setMoney(money);
                                // The new balance is saved before the view check, so it is kept
                                // even if the screen has gone.
                                LoginManager.getInstance()
                                        .setUser(currentUser, new FinishListener.LoggingFinishListener());

                                if (isMatching()) {
                                    return;
                                }


                                StartOfMatchResponse.MatchCost matchCost = body.getCost();

                                // Each later check overwrites the earlier one, so retail outranks
                                // monthly and monthly outranks free. For example, free 1 and
                                // retail 2 give "retail". All zeros leave the field unchanged.
                                if (matchCost != null) {
                                    if (matchCost.getFree() > 0) {
                                        spendGemType = "free";
                                    }

                                    if (matchCost.getMonthly() > 0) {
                                        spendGemType = "monthly";
                                    }

                                    if (matchCost.getRetail() > 0) {
                                        spendGemType = "retail";
                                    }

                                    if (!TextUtils.isEmpty(spendGemType) && currentMatch != null && currentUser != null) {
                                        MatchMessageSender.sendGemMatchMessage(appConfig, currentMatch, currentUser, spendGemType);
                                        // buildEventParams turns the gender filter into the reason
                                        // value and adds sign_up d1 for accounts less than a day
                                        // old.
                                        Map<String, String> buildEventParams = buildEventParams(voiceOption.getGender(), currentUser.isLessOneDayCreate(), spendGemType);
                                        FacebookAnalytics.getInstance()
                                                .trackEventWithMap("SPEND_GEMS", buildEventParams);
                                        AmplitudeUtils.getInstance().trackEventWithMap("SPEND_GEMS", buildEventParams);
                                        DwhAnalyticUtil.getInstance().trackEvent("SPEND_GEMS", buildEventParams);

                                        if (currentUser.isLessOneDayCreate() && "free".equals(spendGemType)) {
                                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_spend_gem_free", 1.0);
                                        }

                                    }
                                }

                                // Sent whenever the balance changed, whether or not a cost
                                // breakdown came back.
                                AppsFlyerAnalytics.getInstance().trackEvent("SPEND_GEMS");
                            }
                        }
                    }
                });

    }

    /**
     * The auto-match timer calls this on each tick. A valid response either stops at a request
     * limit or records the token that showMatch will require. A forbidden response clears the
     * gender filter and reports that gems are insufficient.
     */
    private void sendMatchRequest() {
        LOGGER.debug("sendMatchRequest()");
        SendVoiceMatchRequest request = new SendVoiceMatchRequest();
        request.setToken(currentUser.getToken());
        request.setAppVersion("1.2.0");
        SendVoiceMatchRequest.SetVoiceMatchOption option = new SendVoiceMatchRequest.SetVoiceMatchOption();
        // Languages are sent whenever an option exists. Gender is sent only when isSpendGemsGender
        // is true.
        if (voiceOption != null) {
            option.setLanguages(voiceOption.getLanguages());
            if (voiceOption.isSpendGemsGender()) {
                option.setGender(voiceOption.getGender());
            }
        }
        request.setOption(option);

        BackendApiClient.getApiService()
                .sendVoiceMatchRequest(request)
                .enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                        // On a transport failure the timer stops, a hangup is scheduled 1500 ms
                        // later with stopByUser false, and the view shows the failure.
                        if (isMatching()) {
                            return;
                        }

                        // if something wrong with the API for any reason
                        stopMatch();
                        scheduleHangup(false);
                        matchView.onMatchRequestFailed();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                        if (ResponseUtils.isValidResponse(response)) {
                            StartMatchResponse body = response.body().getData();

                            // A non-zero spare count goes to the view. A request limit shows the
                            // limit dialog and returns before a new token is stored, so matchToken
                            // keeps the value from the previous request.
                            if (!isMatching()) {
                                if (body.getSpareTimes() != 0) {
                                    matchView.onPageSelected(body.getSpareTimes());
                                }

                                requestLimited = body.isRequestLimit();
                                if (body.isRequestLimit()) {
                                    if (currentUser == null) {
                                        return;
                                    }

                                    // If the user is not banned and VoiceMinManager's service is
                                    // active with isMaxActive false, openMaxActivity runs first.
                                    // The dialog follows 200 ms later, after checking the view
                                    // again.
                                    if (!currentUser.isBanned() && VoiceMinManager.getInstance().isServiceActive() && !VoiceMinManager.getInstance().isMaxActive()) {
                                        VoiceMinManager.getInstance().openMaxActivity();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isMatching()) {
                                                    return;
                                                }
                                                matchView.showLimitDialog(currentUser, voiceOption, appConfig);
                                            }
                                        }, 200);
                                    } else {
                                        matchView.showLimitDialog(currentUser, voiceOption, appConfig);
                                    }
                                    return;
                                }
                            }

                            // Each successful request replaces the token, so only a match for the
                            // latest request passes showMatch.
                            matchToken = response.body().getData().getMatchToken();
                            boolean isFirstReceive = PreferenceHelper.getInstance()
                                    .getBoolean("IS_NEW_FIRST_REQUEST", true);
                            // This flag is cleared on every request and set again only for a new
                            // registration's first request. showMatch therefore logs
                            // MATCH_1ST_RECEIVE only when the latest request was that first one.
                            PreferenceHelper.getInstance()
                                    .putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
                            // Seconds since the epoch. showMatch subtracts this value to get the
                            // waiting time.
                            matchRequestTime = TimeUtil.nowSeconds();

                            if (currentUser != null && currentUser.isNewRegistration()) {
                                PreferenceHelper.getInstance()
                                        .putBoolean("IS_NEW_USER_FIRST_MATCH_REQUEST", false);

                                // IS_NEW_FIRST_REQUEST defaults to true and is set to false here,
                                // so the MATCH_1ST_REQUEST events fire once per stored
                                // preferences.
                                if (isFirstReceive) {
                                    FacebookAnalytics.getInstance()
                                            .trackEventWithMap("MATCH_1ST_REQUEST", getExtraParams());
                                    LogDataManager.getInstance().saveLog(
                                            new LogData(TimeUtil.nowMillis(), "Event track- MATCH_1ST_REQUEST", getExtraParams().toString(), 3));
                                    AmplitudeUtils.getInstance().trackEventWithMap("MATCH_1ST_REQUEST", getExtraParams());
                                    DwhAnalyticUtil.getInstance().trackEvent("MATCH_1ST_REQUEST", getExtraParams());
                                    AppsFlyerAnalytics.getInstance()
                                            .trackEventWithMap("MATCH_1ST_REQUEST", getExtraParams());
                                    PreferenceHelper.getInstance()
                                            .putBoolean("IS_NEW_FIRST_REQUEST", false);
                                    PreferenceHelper.getInstance()
                                            .putBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", true);
                                    if (currentUser.isLessOneDayCreate()) {
                                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_request", 1.0);
                                    }
                                }
                            }


                            // This local spendGemType hides the field of the same name. It uses
                            // the same retail over monthly over free priority and feeds only the
                            // VOICE_REQUEST events below.
                            StartMatchResponse.MatchCost matchCost = response.body().getData().getCost();
                            String spendGemType = "";

                            if (matchCost != null) {
                                if (matchCost.getFree() > 0) {
                                    spendGemType = "free";
                                }

                                if (matchCost.getMonthly() > 0) {
                                    spendGemType = "monthly";
                                }

                                if (matchCost.getRetail() > 0) {
                                    spendGemType = "retail";
                                }
                            }

                            // The IM flags from the response are copied into the cached config and
                            // saved, so later reads of appConfig see them.
                            if (appConfig != null) {
                                appConfig.setEnableIMMatchMsg(response.body().getData().isEnableIMMatchMsg());

                                appConfig.setConvUserImType(response.body().getData().getConvUserImType());
                                AppInformationWorker.getInstance().setAppConfigInformation(appConfig, new FinishListener.LoggingFinishListener());
                            }

                            // There are four event variants. Accounts under a day old add sign_up
                            // d1, and a girl gender filter with a known spend type adds
                            // spend_gem_type.
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                if (voiceOption != null && voiceOption.isGirlGender() && !TextUtils.isEmpty(spendGemType)) {
                                    FacebookAnalytics.getInstance()
                                            .trackEventWithMapAndTwoKeyValues("VOICE_REQUEST", getExtraParams(), "spend_gem_type", spendGemType, "sign_up", "d1");
                                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_REQUEST", getExtraParams(), "spend_gem_type", spendGemType, "sign_up", "d1");
                                } else {
                                    FacebookAnalytics.getInstance()
                                            .trackEventWithMapAndKeyValue("VOICE_REQUEST", getExtraParams(), "sign_up", "d1");
                                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_REQUEST", getExtraParams(), "sign_up", "d1");
                                }

                                AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_voice_request", 1.0);
                            } else {
                                if (voiceOption != null && voiceOption.isGirlGender() && !TextUtils.isEmpty(spendGemType)) {
                                    FacebookAnalytics.getInstance()
                                            .trackEventWithMapAndKeyValue("VOICE_REQUEST", getExtraParams(), "spend_gem_type", spendGemType);
                                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_REQUEST", getExtraParams(), "spend_gem_type", spendGemType);
                                } else {
                                    FacebookAnalytics.getInstance()
                                            .trackEventWithMap("VOICE_REQUEST", getExtraParams());
                                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_REQUEST", getExtraParams());
                                }
                            }

                            LogDataManager.getInstance().saveLog(
                                    new LogData(TimeUtil.nowMillis(), "VOICE_REQUEST:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams().toString(), 3));

                            // Each successful request adds one to the stored session's request
                            // count.
                            MatchSessionWorker.getInstance()
                                    .getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
                                        @Override
                                        public void onFetched(MatchSession model) {
                                            model.setRequestCount(model.getRequestCount() + 1);
                                            MatchSessionWorker.getInstance()
                                                    .setMatchSession(model, new FinishListener.LoggingFinishListener());
                                        }
                                    });
                        } else if (ResponseUtils.isForbidden(response)) {
                            if (view == null || voiceOption == null || currentUser == null || isMatching()) {
                                return;
                            }
                            // The old gender is kept for view.onNoticeShown. The filter is then
                            // cleared, any active request or match is ended through showDialog,
                            // and both the voice and online options are saved without a gender.
                            String gender = voiceOption.getGender();
                            voiceOption.setGender("");
                            showDialog(true, "quit_matching", "1");
                            matchView.onVoiceOptionChanged(voiceOption, currentUser);
                            OptionManager.getInstance().setVoiceOption(voiceOption, new FinishListener.LoggingFinishListener());
                            OptionManager.getInstance().getOnlineOption(new FetchListener<OnlineOption>() {
                                @Override
                                public void onFetched(OnlineOption model) {
                                    model.setGender("");
                                    OptionManager.getInstance().setOnlineOption(model, new FinishListener.LoggingFinishListener());
                                }

                                @Override
                                public void onError(String why) {

                                }
                            });
                            view.onNoticeShown(gender);
                            matchView.onGemsNotEnough();
                        }
                    }
                });
    }

    /**
     * Called after each accept. It goes on only when both sides have accepted and no connection is
     * in progress, so in the usual case the second accept is the one that joins the channel.
     */
    private void connectMatch() {

        if (!canConnectVoice()) {
            return;
        }
        showStatus(5);

        LOGGER.debug("match process connect");
        videoChatting = true;
        TimeUtil.nowMillis();
        // The accept timeout is cancelled once the connection begins.
        handler.removeCallbacks(acceptTimeoutTask);

        FacebookAnalytics.getInstance().trackEventWithMap("VOICE_CONNECT", getExtraParams());
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CONNECT", getExtraParams());
        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "VOICE_CONNECT:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams().toString(), 3));
        // The partner flags start fresh for each connection, and the exclusion list is emptied so
        // that endMatchSession filters only users reported during this call.
        partnerJoined = false;
        partnerAccepted = false;

        currentMatch.setStageThreeAction("auto_accept");
        setRecording(true);
        excludedUids.clear();
        // Joins the channel with the key and name carried by the current match. The RTC listener
        // registered in onFinish then receives the channel events.
        AgoraEngine.getInstance()
                .joinChannel(currentMatch.getChannelKey(), currentMatch.getChannelName());

        handler.removeCallbacks(connectTimeoutTask);
        MatchSessionWorker.getInstance()
                .getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
                    @Override
                    public void onFetched(MatchSession model) {
                        // Counting is skipped if the match or view disappeared before the session
                        // loaded. One-person rooms count in connectCount and two-person rooms in
                        // connectPairCount.
                        if (isRecording()) {
                            return;
                        }

                        if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                            model.setConnectCount(model.getConnectCount() + 1);

                        } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                            model.setConnectPairCount(model.getConnectPairCount() + 1);

                        }

                        MatchSessionWorker.getInstance()
                                .setMatchSession(model, new FinishListener.LoggingFinishListener());
                    }
                });
    }

    /**
     * Called on match receipt, on request failure and from startMatch. It does not touch received
     * or currentMatch, so a held match survives it.
     */
    private void stopMatch() {
        LOGGER.debug("stopMatch with mIsMatching {}", matching);
        if (!matching) {
            return;
        }

        autoMatchTimer.cancel();
        autoMatchTimer = null;
        matching = false;
        handler.removeCallbacks(matchTimeoutTask);
    }


    /**
     * Resets only when connectMatch had marked a connection. showDialog calls it when a match
     * ends.
     */
    private void resetConnectState() {
        if (!videoChatting) {
            return;
        }

        videoChatting = false;
        partnerJoined = false;
        partnerAccepted = false;
        excludedUids.clear();
    }

    private void clearSpendRequested() {
        if (!spendRequested) {
        }
    }

    /**
     * Starts a full load, from onStart when not started and from setRecordingTrigger. If the view
     * is gone when the user arrives, started is cleared so that the next onStart reloads.
     */
    private void loadCurrentUser() {
        LoginManager.getInstance()
                .fetchCurrentUser(new UserCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        if (isMatching()) {
                            started = false;
                            return;
                        }
                        currentUser = user;

                        // The six fetches start together. Each one's success leads to
                        // tryStartMatch, and the last one to complete starts the screen.
                        fetchAppConfig();

                        fetchAppVersion();

                        fetchAppNotice();

                        fetchVoiceOption();

                        loadAdditionalData();

                        loadAdditionalState();


                        // For a new registration, the login data is refreshed and fetched again.
                        // The result replaces currentUser and becomes the user identity for the
                        // analytics trackers.
                        if (user.isNewRegistration()) {
                            LoginManager.getInstance().refresh();
                            LoginManager.getInstance()
                                    .fetchCurrentUser(new UserCallback() {
                                        @Override
                                        public void onFetched(OldUser user) {
                                            currentUser = user;
                                            AmplitudeUtils.getInstance()
                                                    .trackUserLogin(user);
                                            FacebookAnalytics.getInstance()
                                                    .setUserInfo(user);
                                        }

                                        @Override
                                        public void onError() {
                                            LOGGER.error("fail to get current user");
                                            if (isMatching()) {
                                                return;
                                            }
                                            started = false;

                                            if (startMode == StartMode.START_FINISHED) {
                                                matchView.onGetMatchDataWithMatchFailed(currentUser);
                                            } else {
                                                matchView.onGetMatchDataFailed(currentUser);
                                            }
                                        }

                                        @Override
                                        public void onNeedLogin() {
                                            if (isMatching()) {
                                                return;
                                            }

                                            // When login is needed, the screen closes and the
                                            // login screen opens with the back stack cleared.
                                            activity.finish();
                                            IntentNavigator.openLoginClearTop(activity);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError() {
                        LOGGER.error("fail to get current user");
                        if (isMatching()) {
                            return;
                        }
                        started = false;

                        if (startMode == StartMode.START_FINISHED) {
                            matchView.onGetMatchDataWithMatchFailed(currentUser);
                        } else {
                            matchView.onGetMatchDataFailed(currentUser);
                        }

                    }

                    @Override
                    public void onNeedLogin() {
                        if (isMatching()) {
                            return;
                        }
                        activity.finish();
                        IntentNavigator.openLoginClearTop(activity);
                    }
                });
    }

    /**
     * True only in a one-person room after showMessageFrom has marked voice as connected.
     */
    @Override
    public boolean isVoiceEnabled() {
        return currentMatch != null
                && currentMatch.getMatchRoom().isMatchOnePRoom()
                && voiceConnected;
    }

    /**
     * Asks endMatchSession to save this match's users when the match ends. showMatch clears the
     * request for each new match.
     */
    @Override
    public void resetState() {
        this.pendingRoomUpdate = true;
    }

    /**
     * Returns a new empty map on each call, so callers can add keys without leaking them into
     * other events.
     */
    @Override
    public Map<String, String> getExtraParams() {
        return new HashMap<String, String>();
    }

    @Override
    public AppConfigInformation getAppConfig() {
        return appConfig;
    }


    /**
     * Removes the RTC listener added by onFinish and clears zegoStarted. pendingZegoStart stays
     * set, so the next onStart registers a new listener.
     */
    @Override
    public void hideLoading() {
        LOGGER.debug("stopZego mIsStartedZego:{}", zegoStarted);
        if (!zegoStarted) {
            return;
        }

        AgoraEngine.getInstance()
                .getChannelController()
                .removeListener(streamCallback);
        zegoStarted = false;
    }

    /**
     * Returns true when the activity is gone or matchView is null. It returns false whenever
     * VoiceMinManager is in RANDOM_CHAT mode and matchView is set, whatever state the activity is
     * in. Callbacks across the class return early when it is true.
     */
    @Override
    public boolean isMatching() {
        if (VoiceMinManager.MatchMode.RANDOM_CHAT == VoiceMinManager.getInstance().getMatchMode() && matchView != null) {
            return false;
        }
        return IntentNavigator.isActivityGone(activity) || matchView == null;
    }

    /**
     * Sets partnerAccepted, which endMatchSession sends as wasReported.
     */
    @Override
    public void dismissDialog() {
        partnerAccepted = true;
    }

    /**
     * Reloads the user, then the voice option, and refreshes the temp-ban config separately. The
     * option is stored even when the view has gone, but the view is notified only while it exists.
     */
    @Override
    public void clearMatch() {
        LoginManager.getInstance()
                .fetchCurrentUser(new UserCallback.UserCallbackAdapter() {

                    @Override
                    public void onFetched(OldUser user) {
                        if (isMatching()) {
                            return;
                        }
                        currentUser = user;
                        matchView.onGetMatchDataRefreshed(user);

                        OptionManager.getInstance()
                                .getVoiceOption(new FetchListener<VoiceOption>() {
                                    @Override
                                    public void onFetched(VoiceOption model) {
                                        voiceOption = model;
                                        if (isMatching()) {
                                            return;
                                        }
                                        matchView.onVoiceOptionLoaded(model, user);
                                    }

                                    @Override
                                    public void onError(String why) {

                                    }
                                });

                    }
                });
        checkTempBan();
    }

    @Override
    public boolean isStarted() {
        return started;
    }


    /**
     * EventBus delivers these on the main thread and only while the presenter is registered
     * between onStart and onStop. This one and the next two reload the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdRewardUpdateResult(EventMarker result) {
        refreshCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClaimPrimeGemsSuccess(EventTag result) {
        refreshCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasFaceAvatar(HasFaceAvatarMessageEvent event) {
        refreshCurrentUser();
    }

    /**
     * The new state is applied only when a user is loaded and no request or match is active.
     * Otherwise it is not stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcGirlStateChange(PcGirlStateChangeMessage event) {
        if (getUser() != null && !isFinished()) {
            currentUser.setPcGirlState(event.getStateChangeParameter().getState());
            matchView.onUserChanged(currentUser);
        }
    }

    /**
     * Reloads the user so the view picks up the changed profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(IntegerEventHandler result) {
        refreshCurrentUser();
    }

    @Override
    public void onStart() {
        // EventBus register throws if the subscriber is already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AdController.getInstance().addListener(screenStateListener);
        // Once onFinish has run, every onStart calls it again. This restores the RTC listener that
        // onStop removed.
        if (pendingZegoStart) {
            onFinish();
        }

        // After a completed start, only the data that can change is refreshed. Otherwise a full
        // load begins in START_NORMAL mode.
        if(started) {
            if (!isMatching()) {
                matchView.onHideDetail();
            }
            refreshCurrentUser();
            refreshVoiceOption();

            refreshAdditionalData();

            updateAdState();
        } else {
            startMode = StartMode.START_NORMAL;
            loadCurrentUser();
        }
    }

    @Override
    public void onStop() {

        // Events and ad notifications stop until the next onStart.
        EventBus.getDefault().unregister(this);


        AdController.getInstance().removeListener(screenStateListener);
        if (!isReady()){
            if (isVoiceEnabled()) {
                return;
            }
            isOnePRoomReceived();
        }
        // The RTC listener is removed only when voice is not connected, so an active voice call
        // keeps receiving channel events while the screen is stopped.
        if (!voiceConnected) {
            hideLoading();
        }
    }

    /**
     * This handler and the next two pass ban types 1, 2 and 0 respectively to handleBan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PcGirlMessage result) {
        handleBan(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(SimpleConversationEvent result) {
        handleBan(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(DefaultConversationEvent result) {
        handleBan(0);
    }

    /**
     * Reloads the user, the rebuy gems with VIP status, and the voice option.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(EmptyConversationEvent event) {
        refreshCurrentUser();
        refreshAdditionalData();
        refreshVoiceOption();
    }

    /**
     * Also reached through showEmptyState. Once paused is set, timer ticks send no request and
     * incoming matches are rejected until resume.
     */
    @Override
    public void pause() {
        paused = true;
        if (matching) {
            // The -1 stage is entered only while a request is running.
            showStatus(-1);
        }
        LOGGER.debug("pause() mIsPaused={}, ", paused);
        matchView.pause();
        handler.removeCallbacks(matchTimeoutTask);
        // While a request or match is active, the timer is stopped rather than cancelled, so
        // resume can restart the same one. The server is also asked to cancel the pending voice
        // request, and success only records events.
        if (isFinished()) {
            if (autoMatchTimer != null) {
                autoMatchTimer.stop();
            }
            BaseRequest request = new BaseRequest();
            request.setToken(currentUser.getToken());
            BackendApiClient.getApiService()
                    .cancelVoiceRequest(request)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            if (ResponseUtils.isValidResponse(response)) {
                                FacebookAnalytics.getInstance().trackEventWithMap("VOICE_REQUEST_CANCEL", getExtraParams());
                                DwhAnalyticUtil.getInstance().trackEvent("VOICE_REQUEST_CANCEL", getExtraParams());

                                LogDataManager.getInstance().saveLog(
                                        new LogData(TimeUtil.nowMillis(), "VOICE_REQUEST_CANCEL:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams().toString(), 3));
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

                        }
                    });
        }
    }

    @Override
    public VoiceOption getVoiceOption() {
        return voiceOption;
    }

    /**
     * Registers the RTC listener if it is not registered yet and the view is available, setting
     * both flags. canReceiveMatch depends on zegoStarted.
     */
    @Override
    public void onFinish() {
        if (canStartZego()) {
            zegoStarted = true;
            pendingZegoStart = true;
            streamCallback = new RtcEventListener(streamListener);
            AgoraEngine.getInstance()
                    .getChannelController()
                    .addListener(streamCallback);
        }
    }

    /**
     * A match is accepted only after start, with the RTC listener registered, no match already
     * held and the view available.
     */
    private boolean canReceiveMatch() {
        LOGGER.debug("canReceiveMatch mIsStarted={} mIsStartedZego={} mIsReceivedMatch={}", started, zegoStarted, received);
        return started
                && zegoStarted
                && !received
                && !isMatching();
    }

    /**
     * Checked on every timer tick. Ticks are skipped while paused, when the view is gone, or when
     * the voice tab is not current.
     */
    private boolean canAutoMatch() {
        LOGGER.debug("mIsStarted={}, mIsMatching={}, mIsPaused={},isCurrentVoice = {}", started, matching, paused, matchView != null && matchView.isCurrentVoice());
        return started
                && matching
                && !paused
                && !isMatching()
                && matchView.isCurrentVoice();
    }

    /**
     * Blocks a second timer while one is running.
     */
    private boolean canStartMatching() {
        LOGGER.debug("mIsStarted={}, mIsMatching={} mIsPaused={}", started, matching, paused);
        return started
                && !matching
                && !isMatching();
    }

    /**
     * For example, sentAccept true with receivedAccept false returns false, so the first of two
     * accepts does not join the channel.
     */
    private boolean canConnectVoice() {
        LOGGER.debug("mIsStarted={} mIsSentAccept={} mIsReceivedAccept={} mIsVideoChating={}", started, sentAccept, receivedAccept, videoChatting);
        return started
                && sentAccept
                && receivedAccept
                && !videoChatting
                && !isRecording();
    }

    /**
     * Each side may accept once. Calling with sender true after sentAccept is already set returns
     * false, so a duplicate local accept is ignored. Both sides also need a held match with a
     * room.
     */
    private boolean canAcceptMatch(boolean sender) {
        return started
                && zegoStarted
                && received
                && (sender && !sentAccept || !sender && !receivedAccept)
                && !isRecording();
    }

    /**
     * Registration happens only once per hideLoading cycle and only while the view is available.
     */
    private boolean canStartZego() {
        LOGGER.debug("canStartZego mIsStartedAgora={}, isViewClosed={} mIsOnePEnabled={}", zegoStarted, isMatching());
        return !zegoStarted
                && !isMatching();
    }

    /**
     * Delegates to resume, then reloads the rebuy gems and VIP status if the last request hit the
     * limit.
     */
    @Override
    public void onResume() {
        if (!isMatching() && started) {
            boolean isMatchingNow = matching;
        }
        resume();
        if (requestLimited) {
            refreshAdditionalData();
        }
    }

    @Override
    public void showEmptyState() {
        pause();
    }

    /**
     * Returns the same fresh map as getExtraParams. It is used for the VOICE_INFO events.
     */
    public Map<String, String> getTrackingCopy() {
        return getExtraParams();
    }

    @Override
    public void scheduleHangup(boolean stopByUser) {
        // Removing before posting leaves at most one pending stop. It runs 1500 ms later unless
        // startMatch, showDialog or destroy removes it first.
        userStopped = true;
        handler.removeCallbacks(stopMatchTask);
        stopMatchTask.setHangupRequested(stopByUser);
        handler.postDelayed(stopMatchTask, 1500L);
    }

    /**
     * A repeated stage is ignored, so a handler never sees the same transition twice. Only stage 1
     * sends ActiveStateRule. Stage numbers used in this class: 0 after init, 1 ready, 2 matching,
     * 3 match received, 4 accepted, 5 connecting, 6 voice connected, -1 paused while matching.
     */
    @Override
    public void showStatus(int stage) {
        LOGGER.debug("updateMatchStageStatus:{}", stage);
        // matchStage starts at 0, so the showStatus(0) call in init returns here without any
        // dispatch.
        if (stage == matchStage) {
            return;
        }

        // Only the ready stage produces an ActiveStateRule.
        if (stage == 1) {
            stageDispatcher.dispatch(new ActiveStateRule());
        }
        matchStage = stage;
    }

    @Override
    public void resume() {
        // Runs only with the view available and the voice tab current, and does nothing while
        // suppressResume is set.
        if (!isMatching() && matchView.isCurrentVoice()) {
            boolean suppress = suppressResume;
            if (!suppress) {
                LOGGER.debug("voice resume final:{}", suppress);
                paused = false;
                LOGGER.debug("online option resume mIsPaused={}, option:{}", paused, voiceOption);
                // Only a running request session is resumed. Its timer restarts, the stage goes
                // back to 2, and the session's request count increases by one.
                if (matching) {
                    matchView.onConfigOptionReady(appConfig, currentUser, voiceOption);
                    if (autoMatchTimer != null) {
                        autoMatchTimer.resume();
                    }
                    handler.removeCallbacks(matchTimeoutTask);
                    showStatus(2);
                    MatchSessionWorker.getInstance()
                            .getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
                                @Override
                                public void onFetched(MatchSession model) {
                                    model.setRequestCount(model.getRequestCount() + 1);
                                    MatchSessionWorker.getInstance()
                                            .setMatchSession(model, new FinishListener.LoggingFinishListener());
                                }
                            });
                }
            }
        }
    }

    @Override
    public OldMatch getCurrentMatch() {
        return currentMatch;
    }

    @Override
    public void setSuppressResume(boolean suppress) {
        // When this is true, resume leaves paused set and the timer stopped.
        suppressResume = suppress;
    }

    @Override
    public boolean isFinished() {
        // True from beginMatching until stopMatch and from showMatch until showDialog. showDialog,
        // pause and onPcGirlStateChange all branch on it.
        LOGGER.debug("isMatchingOrMatched mIsMatching:{}, mIsReceivedMatch:{}", matching, received);
        return matching || received;
    }

    @Override
    public void acceptMatch(boolean byMe) {
        // A local accept (byMe true) sets sentAccept, and a partner accept sets receivedAccept.
        // The accept happens at stage 4 and is then handed to connectMatch.
        LOGGER.debug("acceptMatch(): byMe = {}", byMe);
        if (!canAcceptMatch(byMe)) {
            return;
        }

        showStatus(4);
        if (byMe) {
            sentAccept = true;
            // If the match supports voice accept, an accept message is sent to the other side.
            // Otherwise the local accept counts for both sides, so connectMatch can go on at once.
            if (currentMatch.isSupportVoiceAccept()) {
                MatchMessageSender.sendMatchAcceptMessage(appConfig, currentMatch, currentUser);
                if (!receivedAccept) {
                    handler.removeCallbacks(acceptTimeoutTask);
                    currentMatch.isSpecialVoice();
                }
            } else {
                receivedAccept = true;
            }
        } else {
            receivedAccept = true;
        }

        // Only a local accept notifies the view.
        if (byMe) {
            matchView.onMatchAccepted(currentMatch);
        }
        // connectMatch returns early until both accept flags are set.
        connectMatch();
        handler.removeCallbacks(matchTimeoutTask);
    }

    @Override
    public void setRecording(boolean isActive) {
        if (!voiceConnected && currentMatch != null) {
            getExtraParams();
        }
    }

    /**
     * Reports only the "matching" flag, which is set while the auto-request timer runs. It is
     * false again once a match is received, because showMatch calls stopMatch.
     */
    @Override
    public boolean isReady() {
        return matching;
    }

    @Override
    public void onMatchMessage(OldMatchMessage message) {
        // Messages are ignored once the view has gone.
        if (isMatching()) {
            return;
        }

        handler.removeCallbacks(messageTimeoutTask);
        handler.postDelayed(messageTimeoutTask, 5000L);
    }

    /**
     * True when a one-person room match is held, whether or not voice has connected yet.
     */
    public boolean isOnePRoomReceived() {
        return currentMatch != null
                && currentMatch.getMatchRoom().isMatchOnePRoom()
                && received;
    }

    @Override
    public boolean isSentAccept() {
        return sentAccept;
    }

    @Override
    public RebuyMatchGem getRebuyGem() {
        return rebuyGem;
    }

    @Override
    public void startVoiceMatch(boolean isActive) {
        // This is the user's start action. It enables audio and hands off to setRecordingTrigger,
        // and isActive is passed on to beginMatching, where it gates MATCH_SESSION_START.
        if (isMatching()) {
            return;
        }

        userStopped = true;
        AgoraEngine.getInstance().enableAudio(true);
        setRecordingTrigger(isActive);
    }

    @Override
    public void refreshReadyStage() {
        // InactiveStateRule is sent only at stage 1, the only stage that sent ActiveStateRule. The
        // null check covers calls after destroy.
        HandlerChain dispatcher = stageDispatcher;
        if (dispatcher != null && matchStage == 1) {
            dispatcher.dispatch(new InactiveStateRule());
        }
    }

    @Override
    public void showEmptyState2() {

    }

    @Override
    public void destroy() {
        LOGGER.debug("onDestroy");

        // showDialog runs first because it ends any active request or match and needs the handler,
        // tasks and view, all of which are released below.
        showDialog(true, "quit_app", "1");

        hideLoading();

        // refreshReadyStage checks for a null dispatcher, so it is safe after this point.
        stageDispatcher.destroy();
        stageDispatcher = null;
        IMManager.getInstance()
                .getMessageReceiver()
                .removeMatchListener(videoChatListener);
        videoChatListener = null;

        streamListener = null;
        streamCallback = null;

        // The pending callbacks are removed while the task references still exist.
        handler.removeCallbacks(stopMatchTask);
        handler.removeCallbacks(matchTimeoutTask);
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(acceptTimeoutTask);
        handler.removeCallbacks(adStateTask);
        handler.removeCallbacks(messageTimeoutTask);

        stopMatchTask = null;
        matchTimeoutTask = null;
        connectTimeoutTask = null;
        acceptTimeoutTask = null;
        adStateTask = null;
        messageTimeoutTask = null;

        // Once matchView is null, isMatching returns true, so late async callbacks return early.
        matchView = null;
        view = null;
        activity = null;

    }

    @Override
    public void init() {
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one, normally the main thread.
        handler = new Handler();

        // Every task and listener receives the ChatPresenter view when it is created.
        videoChatListener = new MatchMessageListener(view);
        streamListener = new RtcEventDispatcher(view);
        stopMatchTask = new CallHangupTask(view);
        matchTimeoutTask = new CallRefreshTask(view);
        messageTimeoutTask = new CallStartTask(view);
        connectTimeoutTask = new CallCleanupTask(view);
        adStateTask = new CallLeaveTask(view);
        acceptTimeoutTask = new CallNotifyTask(view);
        // Add listener
        IMManager.getInstance()
                .getMessageReceiver()
                .addMatchListener(videoChatListener);

        stageDispatcher = new HandlerChain();

        // A no-op, because matchStage already holds 0.
        showStatus(0);
    }

    @Override
    public boolean isRecording() {
        // True when there is nothing a match callback could act on: the view is gone, no match is
        // held, or the match has no room. Most match-session updates check it before using
        // currentMatch.
        return isMatching() || currentMatch == null || currentMatch.getMatchRoom() == null;
    }

    @Override
    public boolean isPaused() {
        // Returns voiceConnected, which showMessageFrom sets and showDialog clears.
        return voiceConnected;
    }

    private void setRecordingTrigger(boolean isActive) {
        // There are three cases. If the screen is not started, a START_FINISHED load begins. If a
        // request is already running, the view is only told the start finished. Otherwise the view
        // is told of success and beginMatching starts the timer.
        showStatus(2);

        if (!started) {
            startMode = StartMode.START_FINISHED;

            loadCurrentUser();
        } else if (matching) {
            matchView.onMatchStartFinished(currentUser, appConfig, voiceOption, vipStore);

        } else {
            matchView.onMatchStartSuccess(currentUser, appConfig, voiceOption, vipStore);
            beginMatching(isActive);
        }
        // IS_FIRST_MATCH_FILTER_TOAST defaults to true, so the filter tips flag is set only on the
        // first start stored in preferences.
        if (PreferenceHelper.getInstance()
                .getBoolean("IS_FIRST_MATCH_FILTER_TOAST", true)) {
            PreferenceHelper.getInstance()
                    .putBoolean("SHOULD_SHOW_VIDEO_FILTER_TIPS", true);
            PreferenceHelper.getInstance()
                    .putBoolean("IS_FIRST_MATCH_FILTER_TOAST", false);
        }
    }

    @Override
    public OldUser getUser() {
        return currentUser;
    }

    @Override
    public boolean isConnected() {
        return videoChatting;
    }

    private void endMatchSession(String stopReason) {
        // showDialog calls this before clearing the match fields, because the request reads
        // currentMatch, connectedTime, voiceConnected, skipped and partnerAccepted.
        if (currentUser == null) {
            return;
        }

        int isSkip = skipped ? 1 : 0;

        // The match is kept in a local for the callback. Retrofit's enqueue answers
        // asynchronously, by which time showDialog has already set currentMatch to null.
        OldMatch matchRoom = currentMatch;

        EndOfVoiceMatchRequest request = new EndOfVoiceMatchRequest();
        request.setToken(currentUser.getToken());
        request.setVoiceConnected(voiceConnected);
        request.setStopReason(stopReason);

        long elapsedTime = TimeUtil.nowMillis() - connectedTime;
        EndOfVoiceMatchRequest.MatchEvent matchEvent = new EndOfVoiceMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        if (voiceOption != null) {
            matchEvent.setGenderOption(MatchStatsUtils.getVoiceGenderLabel(voiceOption));
        }

        // For example, a call connected 45,800 ms ago reports 45 seconds. A connectedTime of 0
        // means voice never connected and reports 0.
        if (connectedTime == 0) {
            matchEvent.setDuration(0L);
        } else {
            matchEvent.setDuration(elapsedTime / 1000);
        }

        // Only the first matched user's uid is sent, serialised as a JSON list.
        List<Long> list = new ArrayList<>();
        list.add(currentMatch.getMatchRoom().getFirstMatchUserWrapper().getUid());

        matchEvent.setMatchedIds(JsonUtil.toJson(list));
        matchEvent.setRoomId(currentMatch.getChannelName());
        matchEvent.setSkip(isSkip);
        request.setMatchEvent(matchEvent);
        request.setWasReported(partnerAccepted);

        BackendApiClient.getApiService()
                .endOfVoiceMatch(request)
                .enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
                        clearSpendRequested();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                        if (ResponseUtils.isSuccess(response)) {
                            if (isMatching()) {
                                return;
                            }
                            EndOfMatchResponse matchResponse = response.body().getData();

                            MatchScore score = matchResponse.getMatchScore();
                            // When the reward total is positive, the match score total is added to
                            // the cached user's score, so 120 plus 15 stores 135, and the result
                            // is saved.
                            if (matchResponse.getRewardInfo().getTotalScore() > 0) {
                                if (currentUser != null) {
                                    int totalScore = currentUser.getMatchScore() + score.getTotalScore();
                                    currentUser.setMatchScore(totalScore);
                                    LoginManager.getInstance()
                                            .setUser(currentUser, new FinishListener.LoggingFinishListener());
                                }
                            }

                            clearSpendRequested();

                            // The view is checked again after saving, and the score is shown only
                            // if it is positive.
                            if (isMatching()) {
                                return;
                            }

                            if (score.getTotalScore() > 0) {
                                matchView.onCurrentMatchScore(matchRoom, userStopped, score);
                            }
                        }
                    }
                });

        // The room is saved only when voice connected and resetState asked for it during this
        // match.
        if (voiceConnected && pendingRoomUpdate) {
            MatchRoom tempRoom = new MatchRoom(currentMatch.getMatchRoom()
                    .getMatchUserList(), currentMatch.getMatchRoom()
                    .getCombinedConversationWrappers());
            List<OldMatchUser> sortedUsers = tempRoom.getMatchUserList();
            // Users reported through updateMatchState are removed from the room. The
            // LongSparseArray gives a uid lookup and collapses duplicate uids.
            if (excludedUids.size() > 0) {
                android.support.v4.util.LongSparseArray<Long> array = new android.support.v4.util.LongSparseArray<>();

                for (Long uid : excludedUids) {
                    array.put(uid.longValue(), uid);
                }

                Iterator<OldMatchUser> iterator = sortedUsers.iterator();
                while (iterator.hasNext()) {
                    OldMatchUser matchUser = iterator.next();

                    if (array.get(matchUser.getUid()) != null) {
                        iterator.remove();
                    }
                }

                tempRoom.setMatchUserList(sortedUsers);
            }

            // The remaining users are stamped with the current time and origin "voice". A
            // ConversationToken event is posted once the room is saved.
            if (sortedUsers.size() > 0) {
                for (OldMatchUser user : sortedUsers) {
                    user.setMatchTime(TimeUtil.nowSeconds());
                    user.setOrigin("voice");
                }

                tempRoom.setMatchUserList(sortedUsers);
                MatchUserWorker.getInstance()
                        .setMatchRoom(tempRoom, new FinishListener<MatchRoom>() {
                            @Override
                            public void onFinished(MatchRoom room) {
                                EventBus.getDefault()
                                        .post(new ConversationToken());
                            }

                            @Override
                            public void onError(String why) {

                            }
                        });
            }
        }
    }

    /**
     * Cancels any delayed stop from scheduleHangup and returns to the ready stage.
     */
    @Override
    public void startMatch() {
        // stopMatch runs first, so the timer and the matching flag are cleared before the stage
        // changes.
        stopMatch();
        handler.removeCallbacks(stopMatchTask);

        showStatus(1);

    }

    @Override
    public void showMatch(OldMatch model) {
        // This variant only records events for a received command. It adds a second event when the
        // screen is started, listening and not paused, and changes no match state.
        if (isMatching() || !matchView.isCurrentVoice()) {
            return;
        }

        DwhAnalyticUtil.getInstance().trackEvent("IM_COMMAND_MESSAGE_RECEIVED");

        FacebookAnalytics.getInstance()
                .trackEvent("IM_COMMAND_MESSAGE_RECEIVED");

        LOGGER.debug("receiveCommandMatch :{}", model.getMatchToken());

        if (!started
                || !zegoStarted
                || paused) {
            return;
        }

        FacebookAnalytics.getInstance()
                .trackEvent("IM_VOICE_VALID_COMMAND_MESSAGE_RECEIVED");
        DwhAnalyticUtil.getInstance().trackEvent("IM_VOICE_VALID_COMMAND_MESSAGE_RECEIVED");
    }

    @Override
    public void showToast(String why) {
        // Does nothing without a held match and room, or when the match is fake. Otherwise the
        // text goes out through MatchMessageSender for the current match.
        if (isRecording()) {
            return;
        }

        if (currentMatch.isFakeMatch()) {
            return;
        }

        MatchMessageSender.sendMatchMessage1001(appConfig, currentMatch, currentUser, why);
    }

    @Override
    public void showMatch(OldMatch model, boolean isFromMinMaxService) {
        // A match passes three checks before it is taken: canReceiveMatch, not paused, and a token
        // equal to matchToken. It is then stored, the per-match flags are reset, requesting stops,
        // and gems may be spent.
        LOGGER.debug("receiveMatch :{}", model);

        FacebookAnalytics.getInstance()
                .trackEventWithMap("VOICE_RECEIVED_TOTAL", getExtraParams());
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_TOTAL", getExtraParams());

        // When a match from the VoiceMinManager service is rejected, sendOnepSkipMatch is also
        // called. IM-delivered matches are only logged.
        if (isFromMinMaxService) {
            LogDataManager.getInstance().saveLog(
                    new LogData(TimeUtil.nowMillis(), "VOICE_RECEIVED_TOTAL:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams().toString(), 3));
            if (!canReceiveMatch()) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");
                if (currentUser != null) {
                    MatchNotificationHelper.sendOnepSkipMatch(model, currentUser, null);
                }
                return;
            }

            if (paused) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");

                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");
                if (currentUser != null) {
                    MatchNotificationHelper.sendOnepSkipMatch(model, currentUser, null);
                }
                return;
            }

            // For example, a request returned token A and a match arrives with B: it is logged as
            // "invalid" and ignored. An empty matchToken, as after showDialog, rejects every
            // match.
            if (TextUtils.isEmpty(matchToken) || !matchToken.equals(model.getMatchToken())) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");
                if (currentUser != null) {
                    MatchNotificationHelper.sendOnepSkipMatch(model, currentUser, null);
                }
                return;
            }
        } else {
            DwhAnalyticUtil.getInstance().trackEvent("IM_COMMAND_MESSAGE_RECEIVED");

            FacebookAnalytics.getInstance()
                    .trackEvent("IM_COMMAND_MESSAGE_RECEIVED");

            if (!canReceiveMatch()) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "stage2");

                return;
            }

            if (paused) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "popup");

            }

            if (TextUtils.isEmpty(matchToken) || !matchToken.equals(model.getMatchToken())) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED_INVALID", getExtraParams(), "ignore", "invalid");

                return;
            }

            FacebookAnalytics.getInstance()
                    .trackEvent("IM_VOICE_VALID_COMMAND_MESSAGE_RECEIVED");
            DwhAnalyticUtil.getInstance().trackEvent("IM_VOICE_VALID_COMMAND_MESSAGE_RECEIVED");


        }

        // One-person rooms count in receiveCount and two-person rooms in receivePairCount.
        MatchSessionWorker.getInstance()
                .getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
                    @Override
                    public void onFetched(MatchSession model) {
                        if (isRecording()) {
                            return;
                        }

                        if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                            model.setReceiveCount(model.getReceiveCount() + 1);

                        } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                            model.setReceivePairCount(model.getReceivePairCount() + 1);

                        }

                        MatchSessionWorker.getInstance()
                                .setMatchSession(model, new FinishListener.LoggingFinishListener());
                    }
                });

        // currentMatch is replaced and the accept and spend flags start clean. canAcceptMatch and
        // canConnectVoice rely on these values for the new match.
        showStatus(3);
        userStopped = false;
        sentAccept = false;
        receivedAccept = false;
        received = true;
        pendingRoomUpdate = false;
        spendRequested = false;
        currentMatch = model;
        spendGemType = "";
        matchWithSpendGemType = "";

        // For example, a request sent at 1000 s and a match received at 1012 s give a waiting_time
        // of "12". A value of 0 or less sends the event without it.
        long wastedWaiting = TimeUtil.nowSeconds() - matchRequestTime;
        if (currentUser.isLessOneDayCreate()) {
            if (wastedWaiting > 0) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndTwoKeyValues("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(wastedWaiting), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(wastedWaiting), "sign_up", "d1");
            } else {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED", getExtraParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED", getExtraParams(), "sign_up", "d1");
            }

            AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_voice_received", 1.0);
        } else {
            if (wastedWaiting > 0) {
                FacebookAnalytics.getInstance()
                        .trackEventWithMapAndKeyValue("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(wastedWaiting));
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED", getExtraParams(), "waiting_time", String.valueOf(wastedWaiting));
            } else {
                FacebookAnalytics.getInstance()
                        .trackEventWithMap("VOICE_RECEIVED", getExtraParams());
                DwhAnalyticUtil.getInstance().trackEvent("VOICE_RECEIVED", getExtraParams());
            }
        }

        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "VOICE_RECEIVED:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams() + " waiting time:" + String.valueOf(wastedWaiting), 3));
        // Cleared so that the next waiting time is measured from the next request.
        matchRequestTime = 0L;

        boolean isFirstReceive = PreferenceHelper.getInstance()
                .getBoolean("IS_MATCH_1ST_RECEIVE", true);
        boolean isAfterNewUserRequest = PreferenceHelper.getInstance()
                .getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        // The event fires only for a new registration on its first receive, and only when the
        // latest request was that user's first request.
        if (currentUser.isNewRegistration() && isFirstReceive && isAfterNewUserRequest) {

            FacebookAnalytics.getInstance()
                    .trackEventWithMap("MATCH_1ST_RECEIVE", getExtraParams());
            AmplitudeUtils.getInstance().trackEventWithMap("MATCH_1ST_RECEIVE", getExtraParams());
            DwhAnalyticUtil.getInstance().trackEvent("MATCH_1ST_RECEIVE", getExtraParams());
            PreferenceHelper.getInstance()
                    .putBoolean("IS_MATCH_1ST_RECEIVE", false);

            LogDataManager.getInstance().saveLog(
                    new LogData(TimeUtil.nowMillis(), "Event track- MATCH_1ST_RECEIVE", getExtraParams().toString(), 3));
        }

        // Requesting stops once a match is held.
        stopMatch();

        // In countries from the earlier-gems list, gems are spent when the match is received.
        // Elsewhere showMessageFrom spends them when voice connects.
        if (voiceOption.isSpendGemsGender() && isEarlierGemsCountry()) {
            spendGemsForMatch();
        }

        matchView.onMatchReceived(model, currentUser, vipStore);
    }

    /**
     * Runs once per matching session, since canStartMatching needs "matching" to be false. The
     * timer and the flag are set together, which stopMatch depends on when it cancels the timer.
     */
    private void beginMatching(boolean isActive) {
        // Auto-requests run only after the start and while the view is available.
        if (!canStartMatching()) {
            return;
        }

        matching = true;
        autoMatchTimer = new PeriodicTask(new Runnable() {
            @Override
            public void run() {
                LOGGER.debug("auto match isViewClosed={} isPaused={}", isMatching(), paused);

                if (!canAutoMatch()) {
                    return;
                }

                sendMatchRequest();
            }
        }, 100, 10 * 1000);
        autoMatchTimer.schedule();

        // MATCH_SESSION_START is recorded only for an active start and when a tick could send a
        // request right now. Accounts under a day old get the sign_up d1 variant.
        if (canAutoMatch() && isActive) {
            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_match_session_voice", 1.0);
                FacebookAnalytics.getInstance().trackEventWithMapAndKeyValue("MATCH_SESSION_START", getExtraParams(), "sign_up", "d1");
                DwhAnalyticUtil.getInstance().trackEvent("MATCH_SESSION_START", getExtraParams(), "sign_up", "d1");
                AmplitudeUtils.getInstance().trackEventWithMapAndKeyValue("MATCH_SESSION_START", getExtraParams(), "sign_up", "d1");
            } else {
                FacebookAnalytics.getInstance().trackEventWithMap("MATCH_SESSION_START", getExtraParams());
                DwhAnalyticUtil.getInstance().trackEvent("MATCH_SESSION_START", getExtraParams());
                AmplitudeUtils.getInstance().trackEventWithMap("MATCH_SESSION_START", getExtraParams());
            }
        }

        if (!paused) {
            handler.removeCallbacks(matchTimeoutTask);
        }
    }

    @Override
    public void updateMatchState(boolean softAccept, long uid) {
        // Each call records the uid, and endMatchSession removes these uids from the room it
        // saves.
        partnerJoined = true;
        excludedUids.add(uid);

    }

    @Override
    public void showMessageFrom(long uid, String mSid) {
        if (isMatching()) {
            return;
        }

        // The local user's own uid is ignored, and so is any user after the first, so the
        // connection is stamped once per match and only while a match is held.
        if (currentUser == null || uid == currentUser.getUid() || voiceConnected || isRecording()) {
            return;
        }

        voiceConnected = true;
        showStatus(6);
        // Milliseconds since the epoch. endMatchSession and showDialog derive the call duration
        // from it.
        connectedTime = TimeUtil.nowMillis();

        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(adStateTask);
        matchView.attachToMatchUserView(uid, mSid, currentMatch);

        if (currentUser.isLessOneDayCreate()) {
            FacebookAnalytics.getInstance()
                    .trackEventWithMapAndKeyValue("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
            DwhAnalyticUtil.getInstance().trackEvent("VOICE_SUCCESS", getExtraParams(), "sign_up", "d1");
            AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_voice_success", 1.0);
            if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_voice_success_f", 1.0);
            } else {
                AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_voice_success_m", 1.0);
            }
        } else {
            FacebookAnalytics.getInstance()
                    .trackEventWithMap("VOICE_SUCCESS", getExtraParams());
            DwhAnalyticUtil.getInstance().trackEvent("VOICE_SUCCESS", getExtraParams());
        }

        LogDataManager.getInstance().saveLog(
                new LogData(TimeUtil.nowMillis(), "VOICE_SUCCESS:" + TimeUtil.formatDateTime(TimeUtil.nowMillis()), getExtraParams().toString(), 3));

        // This is the counterpart of the earlier-gems check in showMatch, so gems are spent at
        // connection in every other country.
        if (voiceOption.isSpendGemsGender() && !isEarlierGemsCountry()) {
            spendGemsForMatch();
        }

        MatchSessionWorker.getInstance().getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
            @Override
            public void onFetched(MatchSession model) {
                if (isRecording()) {
                    return;
                }

                // One-person rooms count a success, split further into fake-match, female and male
                // counts. Two-person rooms count a pair success.
                if (currentMatch.getMatchRoom().isMatchOnePRoom()) {
                    model.setSuccessCount(model.getSuccessCount() + 1);
                    if (currentUser != null && currentUser.isLessOneDayCreate())
                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_success", 1.0);

                    if (currentMatch != null) {
                        if (currentMatch.isFakeMatch()) {
                            model.setSuccessVideoCount(model.getSuccessVideoCount() + 1);
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_success_v", 1.0);
                            }
                        }
                        if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isFemale()) {
                            model.setSuccessFemaleCount(model.getSuccessFemaleCount() + 1);
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_success_f", 1.0);
                            }
                        }
                        if (currentMatch.getMatchRoom().getFirstMatchUserWrapper().isMale()) {
                            model.setSuccessMaleCount(model.getSuccessMaleCount() + 1);
                            if (currentUser != null && currentUser.isLessOneDayCreate()) {
                                AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_success_m", 1.0);
                            }
                        }
                    }
                } else if (currentMatch.getMatchRoom().isMatchTwoPRoom()) {
                    model.setSuccessPairCount(model.getSuccessPairCount() + 1);
                    if (currentUser != null && currentUser.isLessOneDayCreate())
                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_success_pair", 1.0);
                }
                MatchSessionWorker.getInstance()
                        .setMatchSession(model, new FinishListener.LoggingFinishListener());
            }
        });
    }

    @Override
    public void showDialog(boolean result, String message, String from) {
        // Does nothing unless a request or match is active. A true result sends a skip notice for
        // the held match, and false marks it skipped.
        if (!isFinished()) {
            return;
        }

        skipped = !result;
        LOGGER.debug("finishMatch :{}, match:{}", result, currentMatch);

        if (currentMatch != null && result) {
            MatchNotificationHelper.sendOnepSkipMatch(currentMatch, currentUser, null);
        }

        // Only a held match is reported and its channel left. The per-match fields are read here
        // before they are cleared at the end.
        if (received) {
            endMatchSession(message);
            AgoraEngine.getInstance()
                    .leaveChannel2();
        }

        if (voiceConnected) {
            boolean isPartnerJoined = partnerJoined;
        }
        // Whether spendGemType and matchWithSpendGemType are empty picks one of four VOICE_INFO
        // variants. Amplitude receives the event only when isFemaleSupply is true.
        if (voiceConnected) {
            if (!TextUtils.isEmpty(spendGemType)) {
                if (!TextUtils.isEmpty(matchWithSpendGemType)) {
                    FacebookAnalytics.getInstance()
                            .trackEventWithMapAndTwoKeyValues("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType, "match_with_spend_gem_type", matchWithSpendGemType);

                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType, "match_with_spend_gem_type", matchWithSpendGemType);

                    if (currentUser.isFemaleSupply()) {
                        AmplitudeUtils.getInstance()
                                .trackEventWithMapAndTwoKeyValues("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType, "match_with_spend_gem_type", matchWithSpendGemType);
                    }
                } else {
                    FacebookAnalytics.getInstance()
                            .trackEventWithMapAndKeyValue("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType);

                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType);

                    if (currentUser.isFemaleSupply()) {
                        AmplitudeUtils.getInstance()
                                .trackEventWithMapAndKeyValue("VOICE_INFO", getTrackingCopy(), "spend_gem_type", spendGemType);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(matchWithSpendGemType)) {
                    FacebookAnalytics.getInstance()
                            .trackEventWithMapAndKeyValue("VOICE_INFO", getTrackingCopy(), "match_with_spend_gem_type", matchWithSpendGemType);

                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_INFO", getTrackingCopy(), "match_with_spend_gem_type", matchWithSpendGemType);

                    if (currentUser.isFemaleSupply()) {
                        AmplitudeUtils.getInstance()
                                .trackEventWithMapAndKeyValue("VOICE_INFO", getTrackingCopy(), "match_with_spend_gem_type", matchWithSpendGemType);
                    }
                } else {
                    FacebookAnalytics.getInstance()
                            .trackEventWithMap("VOICE_INFO", getTrackingCopy());
                    DwhAnalyticUtil.getInstance().trackEvent("VOICE_INFO", getTrackingCopy());

                    if (currentUser.isFemaleSupply()) {
                        AmplitudeUtils.getInstance()
                                .trackEventWithMap("VOICE_INFO", getTrackingCopy());
                    }
                }
            }
        }

        if (connectedTime > 0) {
            // Seconds of connected time. For example, 25 s lands in the 10 to 30 bucket and 61 s
            // in the 60 to 180 bucket, while more than 180 s falls to the last branch.
            final long elapsedTime = (TimeUtil.nowMillis() - connectedTime) / 1000;
            MatchSessionWorker.getInstance().getMatchSession(new FetchListener.LoggingFetchListener<MatchSession>() {
                @Override
                public void onFetched(MatchSession model) {
                    if (currentMatch == null) {
                        return;
                    }

                    model.setTotalTimeDuration(model.getTotalTimeDuration() + elapsedTime);
                    if (getUser() != null && getUser().isLessOneDayCreate())
                        AmplitudeUtils.getInstance().trackEventWithIntValue("1st_day_match_duration_total", 1);
                    if (elapsedTime > 0 && elapsedTime <= 10) {
                        model.setBetweenZeroToTenCount(model.getBetweenZeroToTenCount() + 1);
                        if (getUser() != null && getUser().isLessOneDayCreate())
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_10", 1.0);
                    } else if (elapsedTime > 10 && elapsedTime <= 30) {
                        model.setBetweenTenToThirtyCount(model.getBetweenTenToThirtyCount() + 1);
                        if (getUser() != null && getUser().isLessOneDayCreate())
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_10_30", 1.0);
                    } else if (elapsedTime > 30 && elapsedTime <= 60) {
                        model.setBetweenThirtyToSixtyCount(model.getBetweenThirtyToSixtyCount() + 1);
                        if (getUser() != null && getUser().isLessOneDayCreate())
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_30_60", 1.0);
                    } else if (elapsedTime > 60 && elapsedTime <= 180) {
                        model.setBetweenSixtyToHundrendEightyCount(model.getBetweenSixtyToHundrendEightyCount() + 1);
                        if (getUser() != null && getUser().isLessOneDayCreate())
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_60_180", 1.0);
                    } else {
                        model.setBeyondHundrendEightyCount(model.getBeyondHundrendEightyCount() + 1);
                        if (getUser() != null && getUser().isLessOneDayCreate())
                            AmplitudeUtils.getInstance().trackEventWithDoubleValue("1st_day_match_180", 1.0);
                    }

                    MatchSessionWorker.getInstance().setMatchSession(model, new FinishListener.LoggingFinishListener());
                }
            });
        }

        // The connection flags and exclusion list are cleared before all six pending tasks are
        // cancelled.
        resetConnectState();

        handler.removeCallbacks(stopMatchTask);
        handler.removeCallbacks(matchTimeoutTask);
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(acceptTimeoutTask);
        handler.removeCallbacks(adStateTask);
        handler.removeCallbacks(messageTimeoutTask);

        // With matchToken back to an empty string, any match arriving before the next successful
        // request fails the token check.
        sentAccept = false;
        receivedAccept = false;
        received = false;
        currentMatch = null;
        voiceConnected = false;
        spendGemType = "";
        matchWithSpendGemType = "";
        matchToken = "";
        connectedTime = 0;

        view.onHideDetail();
    }


    /**
     * Maps the gender filter to a reason: "M" gives "guys only", "F" "girls only", "L" "lgbtq". A
     * null or unknown gender gives an empty reason. For example, ("F", true, "free") gives reason
     * "girls only", type "free" and sign_up "d1".
     */
    private Map<String, String> buildEventParams(String gender, boolean newUser, String type) {
        String reason = "";
        if (gender != null) {
            switch (gender) {
                case "M":
                    reason = "guys only";
                    break;
                case "F":
                    reason = "girls only";
                    break;
                case "L":
                    reason = "lgbtq";
                    break;
                default:
                    reason = "";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);
        params.put("type", type);
        if (newUser) {
            params.put("sign_up", "d1");
        }
        return params;
    }

    @Override
    public void showUser(OldUser model) {
        // Replaces the cached user without notifying the view.
        currentUser = model;
    }

    @Override
    public void showVoiceOption(VoiceOption model) {
        // Replaces the cached option. tryStartMatch and the request builder read it from here.
        voiceOption = model;
    }

    private void handleBan(int type) {
        // Needs both a user and a config, and stores the ban type even when the view is gone.
        if (getUser() == null || getAppConfig() == null) {
            return;
        }

        currentUser.setBannedType(type);
        LOGGER.debug("user ban event:{}", currentUser.getBannedType());
        if (matchView == null) {
            return;
        }

        // During an active request or match, a ban makes the view call onEnabledChanged(true).
        // Otherwise the ban view is redrawn.
        if (isFinished() && currentUser.isBanned()) {
            view.onEnabledChanged(true);
        } else {
            matchView.onRefreshBanView(appConfig, currentUser);
        }
    }

    // VIP status, the last of what tryStartMatch waits for besides the rebuy gems.
    private void loadAdditionalState() {
        // Failure goes to onAdditionalDataFailed, which shows the data-failed view for the current
        // startMode.
        new VIPRemoteDataSource() {
        }.getVIPStatus(new BaseDataSource.GetDataSourceCallback<VipStatusInfo>() {
            @Override
            public void onLoaded(VipStatusInfo info) {
                if (isMatching()) {
                    return;
                }
                vipStore = info;
                // A refresh after the start only updates the status.
                if (!started) {
                    tryStartMatch();
                }
            }

            @Override
            public void onDataNotAvailable() {
                onAdditionalDataFailed();
            }
        });
    }

    // Rebuy match gems.
    private void loadAdditionalData() {
        // Before the start, new gems feed tryStartMatch. After it, they go straight to the view.
        new RebuyRemoteDataSource().getRebuyMatchGems(currentUser, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onLoaded(RebuyMatchGem gem) {
                if (isMatching()) {
                    return;
                }
                rebuyGem = gem;
                if (!started) {
                    tryStartMatch();
                } else {
                    matchView.onRebuyMatchLoaded(gem);
                }
            }

            @Override
            public void onDataNotAvailable() {
                onAdditionalDataFailed();
            }
        });
    }

    /**
     * Shared failure path for the rebuy-gem and VIP loads. It does nothing once the view has gone.
     */
    private void onAdditionalDataFailed() {
        if (isMatching()) {
            return;
        }
        if (startMode == StartMode.START_FINISHED) {
            matchView.onGetMatchDataWithMatchFailed(currentUser);
        } else {
            matchView.onGetMatchDataFailed(currentUser);
        }
    }

    /**
     * Called from onStart, from onResume after a request limit, and from the VIP refresh event.
     */
    private void refreshAdditionalData() {
        loadAdditionalData();
        loadAdditionalState();
    }
}
