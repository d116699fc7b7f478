/*
 * Runs the discover page's random match: it takes match-room messages through the MatchMessageSink
 * callbacks, page actions through DiscoverViewCallback and MessageView, Agora engine callbacks,
 * pushed calls and EventBus events, and turns each into calls on a VideoMatchHelper delegate and
 * on the ChatFragmentView. Nearly every entry point first checks isMatchViewClosed or
 * isViewClosed; both return true once destroy has nulled the delegate, so late network and push
 * callbacks fall through. The expected order is attachView (creates the delegate), init (push
 * listener, stored match session), onStart/onStop around EventBus registration, and destroy last.
 * One-shot flags for the current video chat, such as canSendClap, faceDetectPending and
 * pendingSmileEffect, are armed in receiveVideoChat and cleared by the handler that uses them.
 * reportedUids is replaced on each startMatch, so screenshots start over for every search.
 */
package com.evveren.android.discover.presenter;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.util.ApiClient;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.MatchSessionWorker;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.conversation.RecentListBase;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.conversation.VideoRecentListLoader;
import com.evveren.android.conversation.VoiceRecentListLoader;
import com.evveren.android.store.StoreRepository;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.data.ReportOtherEventData;
import com.evveren.android.data.parameter.ReportScreenshotMessageParameter;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.LoadGoddessRequest;
import com.evveren.android.data.request.MatchReportRequest;
import com.evveren.android.data.request.MatchRoomLikeRequest;
import com.evveren.android.data.request.MatchRoomReportRequest;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.data.request.ReclaimDailyTaskRequest;
import com.evveren.android.data.request.SendClientEventRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.data.response.GetCurrentUserV4Response;
import com.evveren.android.data.response.GoddessWallResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.PayToUnbanResponse;
import com.evveren.android.data.response.ReclaimDailyTaskResponse;
import com.evveren.android.view.match.state.IntValueSink;
import com.evveren.android.discover.listener.ConversationCallListener;
import com.evveren.android.discover.listener.DiscoverViewCallback;
import com.evveren.android.discover.listener.JpushCallAdapter;
import com.evveren.android.discover.listener.MatchMessageDispatcher;
import com.evveren.android.event.ConversationMessageEvent;
import com.evveren.android.event.ConversationUpdateEvent;
import com.evveren.android.event.EmptyMessageEvent;
import com.evveren.android.event.NetworkChangeEvent;
import com.evveren.android.event.ReportScreenshotMessageEvent;
import com.evveren.android.event.ReturnFromMeEvent;
import com.evveren.android.event.SetMatchRoomEvent;
import com.evveren.android.event.TeamMessageReceiveEvent;
import com.evveren.android.event.UnbanSuccessEvent;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.discover.helper.DiscoverHelper;
import com.evveren.android.mvp.famous.match.FamousMatchActivity;
import com.evveren.android.mvp.notification.NotificationCenterActivity;
import com.evveren.android.mvp.spotlight.plan.goddess.GoddessActivity;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.PermissionUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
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

@SuppressWarnings("unchecked")
public class MatchPresenter implements MessageView, MatchMessageDispatcher.MatchMessageSink, DiscoverViewCallback {


    private static final Logger LOG = LoggerFactory.getLogger(MatchPresenter.class);
    /**
     * Host activity, used both as the Context for navigation and as the Activity for permission
     * requests; set by attachView and nulled by destroy.
     */
    private BaseLocationActivity activity;
    /**
     * Page view that shows every match state; nulled by destroy, so most calls on it sit behind an
     * isViewClosed or isMatchViewClosed check.
     */
    private ChatFragmentView matchView;
    /**
     * Delegate that owns the match flow, the Agora rendering and the loaded user, option and
     * config; created in attachView. A null delegate makes both closed checks return true, which
     * is how the presenter goes quiet after destroy.
     */
    private VideoMatchView matchDelegate;
    /**
     * Push call listener created in init and registered with PushMessageHandler; destroy removes
     * it before anything else is released.
     */
    private PushMessageHandler.CallListener pushListener;
    /**
     * One observer reused for every pushed call; it is added to the pending conversation's message
     * listeners and removed again when that call is answered, cancelled, missed or the presenter
     * is destroyed.
     */
    private ConversationCallListener conversationObserver;
    /**
     * Conversation of the pushed call now waiting for an answer. While it is non-null,
     * onIncomingVideoCall and onIncomingVoiceCall drop any further call; each call-ending path
     * sets it back to null.
     */
    private CombinedConversationWrapper conversation;
    /**
     * Last screenshot-report parameter received through ReportScreenshotMessageEvent, kept so
     * getReportScreenshotParameter can hand it out after the screenshot is taken.
     */
    private ReportScreenshotMessageParameter reportScreenshotParameter;
    /**
     * restartMatch hands this to startMatch as its token argument; exitMatch resets it to an empty
     * string.
     */
    private String pendingSkipReason;
    /**
     * Passed by restartMatch as startMatch's clearTips argument and read by checkVoiceCallState
     * and refreshVoiceCallState; exitMatch resets it to false.
     */
    private boolean isVoiceCall;
    /**
     * Listener removed from VideoRecentListLoader's change notifier in onStop.
     */
    private RecentListBase.DataChangeListener stateListener;
    /**
     * Gender chosen through setGenderFilter and waiting for onGenderSelected, which applies it
     * only on a confirmed selection and then empties it.
     */
    private String genderFilter;
    /**
     * Number of consecutive automatic skips. A manual skip, an accept or exitMatch sets it back to
     * 0; when it reaches the remote config's auto-skip stage, onMatchResult leaves the search and
     * asks whether the user is still there.
     */
    private int autoSkipCount = 0;
    /**
     * True from receiveVideoChat until a like message or a like-matched message arrives from the
     * current match.
     */
    private boolean hasPendingLike = false;
    /**
     * Lets only the first multi-face result after receiveVideoChat post the face count and prepare
     * the black screen.
     */
    private boolean multiFaceCheckPending = false;
    /**
     * Set by receiveVideoChat; onFaceDetect reports a face to the delegate at most once while this
     * is true.
     */
    private boolean faceDetectPending = false;
    /**
     * Allowance for one non-clap reaction per video chat to reach the delegate; re-armed by
     * receiveVideoChat.
     */
    private boolean canSendReaction = false;
    /**
     * Same allowance as canSendReaction, kept separately for the clap reaction.
     */
    private boolean canSendClap = false;
    /**
     * Makes onFaceDetect ignore its first callback after receiveVideoChat.
     */
    private boolean canSendFaceDetect = false;
    /**
     * Whether the translation tip may still be shown in this video chat; sendPendingSmile shows it
     * and clears the flag, updateSmileState may set it again.
     */
    private boolean pendingSmileEffect = false;
    /**
     * Uids already screenshotted during the current search, shared by onNewMatchUser and
     * receiveNewReport; startMatch replaces it with an empty list.
     */
    private List<Long> reportedUids = new ArrayList<>();
    /**
     * Whether the current match has been reported; reset when a new match is received and sent as
     * the result attribute by reportOtherUsers.
     */
    private boolean hasReported = false;

    /**
     * The other side accepted: the room shows the like as matched and the delegate refreshes its
     * match state.
     */
    @Override
    public void onAcceptCallback(OldMatchMessage matchMessage) {
        // Same guard as the other message handlers: a closed match view or a sender outside the
        // current room ends the call with no effect.
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        matchView.onReceiveLikeMatched(getOldMatch().isSpecialVoice());
        matchDelegate.refreshMatchState();

    }

    /**
     * Clears the delegate's accepted flag, which acceptMatch sets to true when this user accepts.
     */
    @Override
    public void onAcceptMatch(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        LOG.debug("receivedAcceptMatch :{}", matchMessage);

        // Only the flag changes here; the view is not told.
        matchDelegate.setAccepted(false);
    }

    /**
     * Black-screen and ready messages from the dispatcher are accepted and not acted on.
     */
    @Override
    public void onBlackScreen(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchReady(OldMatchMessage matchMessage) {

    }

    /**
     * Handles the end message of the current match when it comes from the room's first match user.
     */
    @Override
    public void onMatchMessageEnded(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        // In a room with several other users, an end message from any but the first match user
        // stops here.
        if (getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid() != matchMessage.getUid()) {
            return;
        }

        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);
    }

    @Override
    public void onMatchMessageIgnored(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || isFromCurrentMatch(matchMessage)) {
            return;
        }
    }

    @Override
    public void onMatchMessageDropped(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || isFromCurrentMatch(matchMessage)) {
            return;
        }
    }

    /**
     * A closed room from the current match is left to the delegate to tear down.
     */
    @Override
    public void onRoomClosed(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        matchDelegate.onRoomClosed();
    }

    /**
     * Takes one screenshot of the room's first match user the first time a new-user message
     * arrives during this search.
     */
    @Override
    public void onNewMatchUser(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        // The uid recorded is the first match user's, not the sender's, which may differ in a
        // multi-user room.
        long uid = getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
        if (reportedUids.contains(uid)) {
            return;
        }

        // Recording the uid before taking the screenshot means a repeated message for the same
        // user in this search takes no second screenshot; startMatch empties the list for the next
        // search.
        reportedUids.add(uid);
        AgoraEngine.getInstance().takeScreenshot(1, "");
    }

    /**
     * Shows a text message from the current match in the room and then passes it to the delegate.
     */
    @Override
    public void onMatchMessage(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        // Without a loaded user or app config the text is dropped, not kept for later.
        if (getOldUser() == null || matchDelegate.getAppConfig() == null) {
            return;
        }

        matchView.onReceiveTextMessage(matchMessage.getBody(), null, getOldMatch().isSpecialVoice());

        matchDelegate.onMatchMessage(matchMessage);
    }

    /**
     * Any like message from the current match ends the pending-like state set by receiveVideoChat.
     */
    @Override
    public void onLikeMessage(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        hasPendingLike = false;
    }

    /**
     * Her like answered his (type 20, or 1020 over the IM): the room shows the like matched, and no
     * like is pending any more.
     */
    @Override
    public void onLikeMatched(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        hasPendingLike = false;
        matchView.onReceiveLikeMatched(getOldMatch().isSpecialVoice());
    }

    /**
     * A refused match shows the view's add-friend request prompt, the same reaction as
     * onMatchDeclined.
     */
    @Override
    public void onMatchRefused(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        matchView.onReceiveAddFriendRequest(getOldMatch().isSpecialVoice());
    }

    // A message counts as current when it has no sender or comes from a user of the current room
    private boolean isFromCurrentMatch(OldMatchMessage matchMessage) {
        // A null message counts as current, so for a null message only the closed-view check
        // applies. Every caller runs this only after isMatchViewClosed returned false.
        if (matchMessage == null) {
            return true;
        }

        // Compares the sender's uid with each other user of the current room; the first hit
        // returns true, no hit returns false.
        for (OtherUserWrapper wrapper : getOldMatch().getMatchRoom().getOtherUserWrappers()) {
            if (wrapper.getUid() == matchMessage.getUid()) {
                return true;
            }
        }

        return false;
    }


    /**
     * Ends the punishment period and, if the page is still open, shows the punish dialog.
     */
    @Override
    public void finishPunish() {
        LOG.debug("finishPunishTips");
        // The delegate ends the punishment before the closed check, so it happens even with the
        // page closed.
        matchDelegate.finishPunish();

        if (isViewClosed()) {
            return;
        }

        matchView.showPunishDialog();
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
    }

    /**
     * Passes the state number straight to the delegate; stopMatching passes 0 and onViewReady
     * passes 1.
     */
    private void setMatchState(int state) {
        matchDelegate.setMatchState(state);
    }

    /**
     * Must run before init and before any method that reads the delegate, since almost all of them
     * dereference it.
     */
    @Override
    public void attachView(ChatFragmentView view, BaseLocationActivity activity) {
        matchView = view;
        this.activity = activity;
        // Each attach builds a fresh delegate bound to this presenter, the view and the activity,
        // dropping any state of an earlier one.
        matchDelegate = new VideoMatchHelper(this, view, activity);
    }

    /**
     * The null check lets this run before attachView and after destroy without effect.
     */
    @Override
    public void refreshView() {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.refreshView();
    }

    /**
     * The page shows its Start screen's data again, unless a search or a match is on: then it keeps
     * what it shows (the page comes back to the front, e.g. from another screen).
     */
    @Override
    public void syncRoomState() {
        if (isSearchOrMatchOn()) {
            return;
        }

        refreshView();
    }

    /** A search is on, or a match is coming in or in its room. */
    private boolean isSearchOrMatchOn() {
        // A null delegate counts as neither, so before attachView or after destroy syncRoomState
        // calls refreshView, which then returns at once.
        return matchDelegate != null && (matchDelegate.isMatchStarted() || matchDelegate.isMatchRunning());
    }

    @Override
    public void checkUserState() {
        if (!isMatchViewClosed() && matchDelegate.getOldUser() != null && !isVoiceCall) {
        }
    }

    /**
     * Unlike isMatchRunning this has no null check and needs an attached delegate; receiveMatch
     * tests the delegate before calling it.
     */
    public boolean isMatchStarted() {
        return matchDelegate.isMatchStarted();
    }

    /**
     * Asks the view to search again, as a follow-up start, only while the delegate is started and
     * not paused.
     */
    @Override
    public void onMatchCheck() {
        // A paused search stays paused: the check keeps a later match check from restarting it.
        if (isViewClosed() || !matchDelegate.isStarted() || matchDelegate.isMatchPaused()) {
            return;
        }

        matchView.startMatch(false);
    }

    @Override
    public void checkViewState() {
        if (isViewClosed()) {
            return;
        }
    }

    @Override
    public void checkStartedState() {
        if (matchDelegate.isStarted()) {
            return;
        }
    }

    /**
     * Reached when ending a match cannot complete; the user gets the no-network toast unless the
     * search is paused or the page is closed.
     */
    @Override
    public void retryEndOfMatch() {
        if (matchDelegate == null)
            return;

        // The checks run in this order, so a paused search shows no toast even on an open page.
        if (matchDelegate.isMatchPaused()) {
            return;
        }

        if (isViewClosed()) {
            return;
        }

        matchView.showNoNetworkToast();
    }

    @Override
    public void checkViewStateAgain() {
        if (isViewClosed()) {
            return;
        }
    }

    /**
     * Black-screen checks, rendering and the audio settings below go straight to the delegate or
     * the Agora engine singleton with no view check.
     */
    @Override
    public void detectBlackScreen() {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.detectBlackScreen();
    }

    @Override
    public void startRender() {
        if (matchDelegate != null)
            matchDelegate.startRender();
    }

    /**
     * Speaker and mute settings act on the shared AgoraEngine instance, not on the delegate.
     */
    @Override
    public void setSpeakerEnabled(boolean enabled) {
        AgoraEngine.getInstance().enableSpeaker(enabled);
    }

    @Override
    public void setMuted(boolean muted) {
        AgoraEngine.getInstance().setMuted(muted);
    }

    /**
     * Navigation actions start the other screen and then let the view release its match resources,
     * the same pattern as onOpenChat, onOpenStore, openNotification and openFamousMatch.
     */
    @Override
    public void onOpenMeTab() {
        if (isViewClosed()) {
            return;
        }

        // The cast picks the Context overload of the navigator.
        IntentNavigator.openMeTabDefault((Context) activity);
        matchView.onReleaseResources();
    }

    @Override
    public void onOpenChat() {
        if(isViewClosed())
            return;

        IntentNavigator.openChat((Context) activity);

        matchView.onReleaseResources();
    }

    @Override
    public void onOpenStore() {
        if(isViewClosed()){
            return;
        }

        IntentNavigator.openStore(activity, StoreChannel.discovery_video, null, true);

        matchView.onReleaseResources();
    }

    /**
     * Unlike onOpenStore, opening the VIP store from here does not release the view's resources.
     */
    @Override
    public void showVipStore(String source) {
        if (isViewClosed()) {
            return;
        }

        IntentNavigator.openVipStoreWithSource(activity, source);
    }

    @Override
    public void onOpenPage() {
        IntentNavigator.openWebDetailFromConfig(activity);
    }

    /**
     * Loads the goddess wall's users and opens the wall with them, as the Spotlight strip's More
     * does. The wall refuses an empty list, so without users nothing opens.
     */
    @Override
    public void openGoddessWall() {
        LoadGoddessRequest request = new LoadGoddessRequest();
        request.setToken(LoginManager.getInstance().getToken());
        BackendApiClient.getApiService().loadGoddessWall(request).enqueue(new Callback<HttpResponse<GoddessWallResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GoddessWallResponse>> call, Response<HttpResponse<GoddessWallResponse>> response) {
                // The response arrives after the request, so the page may have closed meanwhile;
                // this check comes before activity is used.
                if (isViewClosed() || !ResponseUtils.isSuccessful(response)) {
                    return;
                }
                // convert turns the response data into the list that travels, as JSON, in the
                // SPOT_LIGHT_LIST extra.
                List<GoddessUser> users = GoddessWallResponse.convert(response.body().getData());
                if (users.isEmpty()) {
                    return;
                }
                Intent intent = new Intent(activity, GoddessActivity.class);
                intent.putExtra("SPOT_LIGHT_LIST", JsonUtil.toJson(users));
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(Call<HttpResponse<GoddessWallResponse>> call, Throwable t) {
                // A network failure is only logged; the user sees nothing happen.
                LOG.error("openGoddessWall onFailure", t);
            }
        });
    }

    /**
     * A leave-room event, delivered on the main thread, ends the current match only while one is
     * running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(EmptyMessageEvent event) {
        if (isMatchViewClosed()) {
            return;
        }

        // Outside a running match the event is ignored, so it cannot end a search that has no
        // partner yet.
        if (!matchDelegate.isMatchRunning()) {
            return;
        }

        skipCurrentMatch();
    }

    /**
     * Forwards the new network state to the view for display.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkChangeEvent event) {
        if (isViewClosed()) {
            return;
        }

        matchView.onReceiveNetworkChangeMessage(event.getNetworkState());
    }

    /**
     * A report request from the server takes one screenshot of the reported user and stores the
     * parameter for getReportScreenshotParameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotMessageEvent event) {
        if (isViewClosed()) {
            return;
        }

        ReportScreenshotMessageParameter parameter = event.getReportScreenshotParameter();
        // A null parameter, or a user already in reportedUids, takes no screenshot and keeps the
        // previously stored parameter.
        if (parameter != null && !reportedUids.contains(parameter.getUserId())) {
            reportScreenshotParameter = parameter;
            reportedUids.add(Long.valueOf(parameter.getUserId()));
            AgoraEngine.getInstance().takeScreenshot(1, "");
        }
    }

    @Override
    public ReportScreenshotMessageParameter getReportScreenshotParameter() {
        return reportScreenshotParameter;
    }

    /**
     * Starts or continues a search. Callers pass first as true for a fresh start; onMatchResult,
     * skipMatch and restartMatch pass false.
     */
    @Override
    public void startMatch(boolean first, String token, boolean clearTips) {

        // A new list, not a cleared one, so screenshots are taken again for users met in this
        // search.
        reportedUids = new ArrayList<>();
        // Tells the delegate whether this is a fresh start or a follow-up after the previous match
        // ended.
        matchDelegate.setMatching(first);

        // Only a fresh start stamps the session start time: the stored session gets the current
        // time, or, if none can be read, a new live session is created with it. loadMatchSession
        // later reports and deletes this session.
        if (first) {
            LOG.debug("startMatch current utc time:{}", TimeUtil.formatCompactNow());
            MatchSessionWorker.getInstance().getMatchSession(new FetchListener<MatchSession>() {
                @Override
                public void onFetched(MatchSession result) {
                    result.setStartTime(TimeUtil.nowMillis());
                    MatchSessionWorker.getInstance().setMatchSession(result, new FinishListener.LoggingFinishListener());
                }

                @Override
                public void onError(String message) {
                    MatchSession matchSession = new MatchSession();
                    matchSession.setRequestType("live");
                    matchSession.setStartTime(TimeUtil.nowMillis());
                    MatchSessionWorker.getInstance().setMatchSession(matchSession, new FinishListener.LoggingFinishListener());
                }
            });
        }
    }

    /**
     * A declined match shows the add-friend request prompt, as onMatchRefused does.
     */
    @Override
    public void onMatchDeclined(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        matchView.onReceiveAddFriendRequest(getOldMatch().isSpecialVoice());
    }

    /**
     * Shows the option sheet with the current user, option, app config and filter fee tag, only
     * once the delegate has started.
     */
    @Override
    public void showGenderOptions() {
        if (!matchDelegate.isStarted()) {
            return;
        }

        matchView.onOptionsLoaded(getOldUser(), matchDelegate.getOnlineOption(), matchDelegate.getAppConfig(), matchDelegate.getMatchFilterFeeTag());
    }

    /**
     * Removes the gender filter from the current option and saves it; nothing happens without an
     * option.
     */
    @Override
    public void clearGenderOption() {
        if (matchDelegate.getOnlineOption() == null) {
            return;
        }

        OnlineOption onlineOption = matchDelegate.getOnlineOption();

        // An empty gender already means no filter, so no save is sent.
        if ("".equals(onlineOption.getGender())) {
            return;
        }

        // The delegate's own OnlineOption is changed in place before the save; on success the
        // delegate takes the saved result and the view shows it with the paused state.
        onlineOption.setGender("");
        OptionManager.getInstance().setOnlineOption(onlineOption, new FinishListener<OnlineOption>() {
            @Override
            public void onFinished(OnlineOption result) {
                if (isViewClosed()) {
                    return;
                }

                matchDelegate.setOnlineOption(result);
                matchView.saveVideoMatchOptionSucceed(result, matchDelegate.getOldUser(), isMatchPaused());
            }

            @Override
            public void onError(String message) {
                if (isViewClosed()) {
                    return;
                }

                matchView.onSaveVideoMatchOptionFailed();
            }
        });
    }

    /**
     * When a match message starts a match while the delegate is receiving one, the view shows the
     * match and the delegate moves on to the next step.
     */
    @Override
    public void onMatchStarted(OldMatchMessage matchMessage) {
        if (matchDelegate == null || isMatchViewClosed()) {
            return;
        }


        // Outside the receiving phase the start message changes nothing.
        if (matchDelegate.isReceivingMatch()) {
            matchView.onMatchRefreshed(matchDelegate.getOldMatch(), matchDelegate.getOldUser(), true);
            matchDelegate.startNextMatch();
        }
    }

    @Override
    public boolean isMatchRunning() {
        return matchDelegate != null && matchDelegate.isMatchRunning();
    }

    /**
     * The delegate records the timeout first, then the same path as a rejection runs, which skips
     * the current match when the view is open and the message is current.
     */
    @Override
    public void onMatchTimeout(OldMatchMessage matchMessage) {
        matchDelegate.onMatchTimeout();
        onMatchRejected(matchMessage);
    }

    /**
     * A rejection from the current match ends it through skipCurrentMatch, which does not start a
     * new search.
     */
    @Override
    public void onMatchRejected(OldMatchMessage matchMessage) {
        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        if (!CCApplication.getInstance().isInForeground()) {
            matchDelegate.isReceivingMatch();
        }

        // Runs in the foreground and the background alike; only the call before it depends on
        // foreground state.
        skipCurrentMatch();
    }

    /**
     * Applies the filter stored by setGenderFilter on a confirmed selection, through
     * setOnlineOption without starting a match.
     */
    @Override
    public void onGenderSelected(boolean selected) {
        if (selected) {

            // An empty stored gender applies nothing even on a confirmed selection.
            if (!TextUtils.isEmpty(genderFilter)) {
                // A copy is changed, so the delegate's option stays as it was until
                // setOnlineOption replaces it.
                OnlineOption option = new OnlineOption(matchDelegate.getOnlineOption());
                option.setGender(genderFilter);
                setOnlineOption(option, matchDelegate.getOldUser(), false);
            }

        }
        // Cleared on both paths so an old choice cannot apply to a later selection.
        genderFilter = "";
    }

    /**
     * Shows this user's reaction at once and sends it to the match; only the delegate's reaction
     * call is limited per video chat.
     */
    @Override
    public void sendReaction(String reaction) {
        if (isMatchViewClosed()) {
            return;
        }

        if (matchDelegate.getOldUser() == null) {
            return;
        }

        // The local reaction appears before anything is sent.
        matchView.onAppearReaction(true, reaction);

        // The reaction message goes out on every call, whatever the allowance flags say.
        MatchMessageSender.sendReactionMatchMessage(matchDelegate.getAppConfig(), matchDelegate.getOldMatch(), matchDelegate.getOldUser(), reaction);

        LOG.debug("sendReaction :{}, {}, {}", reaction, canSendClap, canSendReaction);

        // Clap and every other reaction have separate once-per-chat allowances, re-armed by
        // receiveVideoChat. Two claps in one chat: both are sent as messages, but only the first
        // reaches matchDelegate.sendReaction.
        if (reaction.equals("clap")) {
            if (canSendClap) {
                matchDelegate.sendReaction(reaction);
                canSendClap = false;
            }
        } else {
            if (canSendReaction) {
                matchDelegate.sendReaction(reaction);
                canSendReaction = false;
            }
        }
    }

    /**
     * Sends a text to the match, shows it in the room, and may add the translation tip.
     */
    @Override
    public void sendTextMessage(String message) {
        LOG.debug("sendTextMessage({}) isMatchViewClosed()", message, isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }

        // The delegate sends before the view shows the text, so the view shows it even if sending
        // later fails inside the delegate.
        matchDelegate.sendTextMessage(message);
        matchView.onSendTextMessage(message, getOldMatch().isSpecialVoice());

        // The tip is considered only when all hold: user and config loaded, device translatable,
        // the two translator languages differ, the config supports translation and the remote
        // config is in translation video mode. E.g. this user on "en" and the match on "es" passes
        // the language test; both on "en" does not.
        if (getOldUser() != null && matchDelegate.getAppConfig() != null && DeviceInfo.isTranslatable()
                && !getOldUser().getTranslatorLanguage().equals(matchDelegate.getOldMatch().getMatchUserTranslatorLanguage())
                && matchDelegate.getAppConfig().isSupportTranslator() && DefaultRemoteConfig.getInstance().isTranslationVideoMode()) {
            sendPendingSmile();
        }
    }

    /**
     * Passes whether the input is shown to the view, which does the rest.
     */
    @Override
    public void onSendTextClick(boolean show) {
        LOG.debug("sendTextMessage() isMatchViewClosed()", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }

        matchView.onSendTextMessageClicked(show);
    }

    /**
     * The keyboard height goes to the view with false as its second argument.
     */
    @Override
    public void updateKeyboardHeight(int height) {
        if (isMatchViewClosed()) {
            return;
        }

        matchView.onInputLayoutChanged(height, false);
    }

    /**
     * Tells the match user that this user is typing (match message type 17).
     */
    @Override
    public void onInputTyping() {
        if (isMatchViewClosed() || getOldMatch() == null || getOldUser() == null) {
            return;
        }

        // The fully qualified name selects the MatchMessageSender of the helper package, not the
        // imported conversation one; it sends type 17 from this user's uid with no payload.
        com.evveren.android.mvp.discover.helper.MatchMessageSender.sendMessage(getOldUser().getUid(), getOldMatch(), 17, null);
    }

    /**
     * Nearby matches people in the user's own area: the current option with location "local".
     */
    @Override
    public void openNearby() {
        if (isViewClosed() || matchDelegate.getOnlineOption() == null) {
            return;
        }

        // A copy of the current option with location "local" goes through setOnlineOption, which
        // sends no save if the result equals the current option.
        OnlineOption nearbyOption = new OnlineOption(matchDelegate.getOnlineOption());
        nearbyOption.setLocation("local");
        setOnlineOption(nearbyOption, getOldUser(), false);
    }

    /**
     * The VIP store was opened from the no-ads entrance; like the other pages opened from here,
     * the match releases its resources.
     */
    @Override
    public void onPrimeNoAd() {
        if (isViewClosed()) {
            return;
        }

        matchView.onReleaseResources();
    }

    /**
     * A detected smile settles the pending smile effect of this match.
     */
    @Override
    public void updateSmileState(boolean pending) {
        pendingSmileEffect = pending;
    }

    /**
     * Shows the saving state, puts the new option on the delegate and saves it through
     * OptionManager only when it differs from the old one.
     */
    @Override
    public void setOnlineOption(final OnlineOption onlineOption, final OldUser user, boolean isStartMatch) {
        // The view shows saving before anything else, including the unchanged case.
        matchView.onSaveVideoMatchOption();

        // The delegate's current option must not be null here, since equals is called on it.
        OnlineOption oldOnlineOption = matchDelegate.getOnlineOption();

        // The delegate takes the new option before the save result is known, on both outcomes.
        matchDelegate.setOnlineOption(onlineOption);

        // Equality is OnlineOption.equals; an unchanged option skips the save and only reports the
        // option to the view as updated.
        if (oldOnlineOption.equals(onlineOption)) {
            matchView.onVideoMatchOptionUpdated(onlineOption, user, matchDelegate.isMatchStarted());
            return;
        }
        OptionManager.getInstance().setOnlineOption(onlineOption, new FinishListener<OnlineOption>() {
            @Override
            public void onFinished(OnlineOption result) {
                // A null user skips both view updates even after a successful save.
                if (isViewClosed() || user == null) {
                    return;
                }

                matchView.saveVideoMatchOptionSucceed(result, matchDelegate.getOldUser(), isMatchPaused());
                matchView.onVideoMatchOptionUpdated(result, user, matchDelegate.isMatchStarted());
            }

            @Override
            public void onError(String message) {
                if (isViewClosed()) {
                    return;
                }

                matchView.onSaveVideoMatchOptionFailed();
            }
        });
    }


    @Override
    public void pause() {
        matchDelegate.pause();
    }

    /**
     * Starts a follow-up search with the stored reason and voice flag as startMatch's token and
     * clearTips; the session start time is left as it is.
     */
    @Override
    public void restartMatch() {
        startMatch(false, pendingSkipReason, isVoiceCall);
    }

    @Override
    public void resumeMatch() {
        matchDelegate.resumeMatch();
    }

    /**
     * Sets state 0 on the delegate and then pauses it, in that order; with no delegate it does
     * nothing.
     */
    @Override
    public void stopMatching() {
        if (matchDelegate == null) {
            return;
        }

        setMatchState(0);
        pause();
    }

    /**
     * Ends the current match without starting a new search and shows the skipped screen; used for
     * leave-room events, rejections, a left channel and exitMatchWithSkip.
     */
    private void skipCurrentMatch() {
        // Once true this stays true until exitMatch clears it, even if later matches are not
        // running.
        exitedMatch = exitedMatch || matchDelegate.isMatchRunning();
        // Marked as not skipped here, while skipMatch and onMatchResult mark it as skipped.
        matchDelegate.setMatchSkipped(false);

        // The match ends with event "skipped" and "0"; the first argument is false here and true
        // in skipMatch, onMatchResult, onCallEnded and exitMatch.
        matchDelegate.finishMatch(false, "skipped", "0");

        matchView.showSkipped(matchDelegate.getOldUser(), matchDelegate.getOnlineOption(), matchDelegate.getMatchToken(), matchDelegate.isRoomOpen(), matchDelegate.getAppConfig());

        // The state is reset after the view has read the delegate's user, option, token and room
        // state.
        matchDelegate.resetMatchState(true);

        // 设置SharedPreference
        boolean isNewUserFirstMatchResult = PreferenceHelper.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        // The new-user first-result flag (default true) turns false on the first match end after
        // the first-request flag (default false) was set; after that the condition stays false.
        // The same step runs in onMatchResult and onMatchTimeoutResult.
        boolean isAfterNewUserFirstMatchRequest = PreferenceHelper.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        // 首次请求匹配之后 && 是否是首次匹配结果
        if (isAfterNewUserFirstMatchRequest && isNewUserFirstMatchResult) {
            PreferenceHelper.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Null with no delegate; acceptMatch also tests for a delegate that holds no match.
     */
    @Override
    public OldMatch getOldMatch() {
        if (matchDelegate != null)
            return matchDelegate.getOldMatch();
        return null;
    }

    @Override
    public OldUser getOldUser() {
        if (matchDelegate != null)
            return matchDelegate.getOldUser();
        return null;
    }

    /**
     * Leaves the search: per-search counters are reset, the delegate's flow is stopped and the
     * match finished, then the view and delegate are cleared if the page is still open.
     */
    @Override
    public void exitMatch(boolean enabled) {
        LOG.debug("exitMatch isViewClosed={}", isViewClosed());
        // Reason, voice flag and auto-skip count go back to their start values before the flow
        // stops.
        pendingSkipReason = "";
        isVoiceCall = false;

        autoSkipCount = 0;
        // The flow stops before finishMatch so no new match arrives while the current one is
        // finished.
        matchDelegate.stopMatchFlow();

        // Read before finishMatch, while isMatchRunning still reflects the match being left.
        exitedMatch = exitedMatch || matchDelegate.isMatchRunning();

        // Any helper dialog still shown would stay over the stopped search, so it is dismissed.
        if (DiscoverHelper.getInstance().isShowing()) {
            DiscoverHelper.getInstance().dismiss();
        }
        // The only finishMatch call with "1" as its last argument.
        matchDelegate.finishMatch(true, "quit_matching", "1");

        // Everything above runs even with a closed page, so the flow is stopped and the match
        // finished in any case; only the view update and clearing below need an open page.
        if (isViewClosed()) {
            return;
        }

        matchView.onMatchStopped(enabled, matchDelegate.isMatchStarted(), matchDelegate.getOnlineOption(), matchDelegate.getOldUser(), matchDelegate.getAppConfig(),matchDelegate.getNearbyOption());

        // The delegate is cleared only after the view has read its option, user, config and nearby
        // option.
        matchDelegate.clearMatch();

        // The flag and the stored AUTO_SKIP_COUNT go back to their start values once the exit is
        // shown.
        exitedMatch = false;
        PreferenceHelper.getInstance().putInt("AUTO_SKIP_COUNT", 0);


        // enabled is false for the exit button, the no-match end and the auto-skip limit, which
        // flush the session stats and store IS_FROM_STAGE_TWO_TO_ONE; accepting a pushed call
        // passes true and skips both.
        if (!enabled) {
            loadMatchSession();
            PreferenceHelper.getInstance().putBoolean("IS_FROM_STAGE_TWO_TO_ONE", true);
        }
    }

    /**
     * The exit button skips a running match and leaves the search otherwise.
     */
    @Override
    public void onExitClick() {
        if (isViewClosed()) {
            return;
        }

        // With a partner on screen the button skips to the next match instead of leaving the
        // search.
        if (matchDelegate.isMatchRunning()) {
            skipMatch("skipped");
        } else {
            // This branch runs only when isMatchRunning was just false, so the stored value is
            // false; it is set back to false once exitMatch returns.
            PreferenceHelper.getInstance().putBoolean("CLICK_CONFIRMED_EXIT_MATCH", matchDelegate.isMatchRunning());
            exitMatch(false);
            PreferenceHelper.getInstance().putBoolean("CLICK_CONFIRMED_EXIT_MATCH", false);
        }
    }

    @Override
    public void openNotification() {
        if (isViewClosed()) {
            return;
        }

        IntentNavigator.launchActivity(activity, NotificationCenterActivity.class);

        matchView.onReleaseResources();
    }

    @Override
    public void setGenderFilter(String gender) {
        this.genderFilter = gender;
    }

    @Override
    public void exitMatchWithSkip() {
        skipCurrentMatch();

    }

    /**
     * Set when a running match ends through skipCurrentMatch, skipMatch or exitMatch; exitMatch
     * sets it back to false after updating the view.
     */
    private boolean exitedMatch;

    /**
     * A connection that could not be made ends the match as connect_failed, shows it as cancelled
     * and resets the match state, without starting a new search.
     */
    @Override
    public void onCallEnded() {
        LOG.debug("errorMatch isMatchViewClosed {}", isMatchViewClosed());

        if (isViewClosed()) {
            return;
        }

        // finishMatch runs before the view update so the view shows the state after the match has
        // ended.
        matchDelegate.finishMatch(true, "connect_failed", "0");

        matchView.onMatchCancelled(getOldUser(), matchDelegate.getOnlineOption());

        matchDelegate.resetMatchState(true);
    }

    /**
     * The view is told the data load is over, then the same steps as onCallEnded run.
     */
    @Override
    public void onMatchError() {
        if (isViewClosed()) {
            return;
        }

        matchView.onGetMatchDataFinished();
        onCallEnded();
    }

    /**
     * Starts the remote video of the room's first match user in the given view.
     */
    @Override
    public void startRemoteVideo(SurfaceView view) {
        if (isMatchViewClosed()) {
            return;
        }

        receiveVideoChat(view, getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
    }

    /**
     * The remote video starts: every per-chat one-shot flag is armed, then the delegate attaches
     * the video.
     */
    @Override
    public void receiveVideoChat(SurfaceView view, long uid) {
        LOG.debug("receiveVideoChat isMatchViewClosed={}", isMatchViewClosed());
        if (matchDelegate == null) {
            return;
        }

        // Each flag is cleared by its own handler: likes, the first multi-face result, the second
        // face detect, the translation tip and the two reaction allowances.
        hasPendingLike = true;
        multiFaceCheckPending = true;
        faceDetectPending = true;
        canSendFaceDetect = true;
        pendingSmileEffect = true;
        canSendReaction = true;
        canSendClap = true;

        // Runs after the flags so a callback set off by the delegate already sees them armed.
        matchDelegate.receiveVideoChat(view, uid);
    }

    /**
     * A new match is taken only while a search has started and the page is open; the gift sender
     * and the report flag follow the new match.
     */
    @Override
    public void receiveMatch(OldMatch match, boolean isAuto) {
        // The delegate is tested first because isMatchStarted has no null check of its own.
        if (matchDelegate != null && isMatchStarted()) {
            LOG.debug("receiveMatch canReceiveMatch {} match={}", matchDelegate.canReceiveMatch(), match);
            if (isViewClosed()) {
                return;
            }

            matchDelegate.receiveMatch(match, isAuto);
            // The gift sender is rebound to the new match and user so gifts go to the new partner.
            giftSender.bindMatch(getOldUser(), getOldMatch());
            // A report of the previous match does not carry over.
            hasReported = false;
        }
    }

    /**
     * This user accepts a match: the auto-skip run ends, the accept kind is recorded on the match,
     * a nearby match also sends a like, and the view shows the accept.
     */
    @Override
    public void acceptMatch(boolean isAutoMatch, OldMatch matchRoom) {
        LOG.debug("acceptMatch canAcceptMatch={}", matchDelegate != null && matchDelegate.canAcceptMatch(true));
        if (matchDelegate == null || matchRoom == null) {
            return;
        }

        // Any accept breaks a run of automatic skips.
        autoSkipCount = 0;

        // Set before the match check, so the flag changes even when no current match exists.
        matchDelegate.setAccepted(true);

        // Without a current match nothing is recorded or sent, and the view is not told.
        if (getOldMatch() == null) {
            return;
        }

        // The stage-three action distinguishes an automatic accept from a manual one.
        if (isAutoMatch) {
            getOldMatch().setStageThreeAction("auto_accept");
        } else {
            getOldMatch().setStageThreeAction("accept");
        }

        // Only nearby matches send a like to the server on accept; its response is ignored.
        if (matchRoom.isMatchWithNearby() && getOldUser() != null) {
            MatchRoomLikeRequest likeRequest = new MatchRoomLikeRequest();
            likeRequest.setToken(getOldUser().getToken());
            likeRequest.setTargetUid(matchRoom.getMatchRoom().getFirstMatchUserWrapper().getUid());
            likeRequest.setRoomId(getOldMatch().getChannelName());
            likeRequest.setMatchType("nearby_online");

            BackendApiClient.getApiService().matchRoomLike(likeRequest).enqueue(new ApiClient.IgnoreResponseCallback<>());
        }


        // The view update comes last, so the like is sent even if the page has closed.
        if (isViewClosed()) {
            return;
        }

        matchView.onMatchAccepted(matchRoom, getOldUser(), isAutoMatch);

    }

    /**
     * Ends the current match after a skip, automatic or manual, and then starts a new search or,
     * at the auto-skip limit, leaves the search.
     */
    @Override
    public void onMatchResult(boolean isAuto, String eventName, String skipType) {
        LOG.debug("skipMatch isMatchViewClosed={}", isMatchViewClosed());

        if (isMatchViewClosed()) {
            return;
        }

        // Automatic skips count up; a manual skip resets the count and, for a nearby match with a
        // user, sends a dislike.
        if (isAuto) {
            getOldMatch().setStageThreeAction("auto_skip");
            autoSkipCount += 1;
        } else {
            getOldMatch().setStageThreeAction("skip");
            autoSkipCount = 0;
            // Built like acceptMatch's like request, but sent to the dislike endpoint.
            if (getOldMatch().isMatchWithNearby() && getOldUser() != null) {
                MatchRoomLikeRequest likeRequest = new MatchRoomLikeRequest();
                likeRequest.setToken(getOldUser().getToken());
                likeRequest.setTargetUid(getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
                likeRequest.setRoomId(getOldMatch().getChannelName());
                likeRequest.setMatchType("nearby_online");

                BackendApiClient.getApiService().matchRoomDislike(likeRequest).enqueue(new ApiClient.IgnoreResponseCallback<>());
            }
        }

        // The view shows the partner leaving before the delegate marks the skip and finishes the
        // match.
        matchView.onMatchUserLeave(matchDelegate.getOldUser(), matchDelegate.getOnlineOption(), matchDelegate.isRoomOpen(), isAuto, matchDelegate.getAppConfig());

        matchDelegate.setMatchSkipped(true);

        // eventName is passed on as finishMatch's reason.
        matchDelegate.finishMatch(true, eventName, "0");

        LOG.debug("remote skip max :{} current : {}", matchDelegate.getRemoteConfig().getMatchAutoSkipStage(), autoSkipCount);
        // With an auto-skip stage of 3, the third automatic skip in a row (count 3) exits and asks
        // whether the user is still there; the first two start a new search. A stage of 0 or less
        // exits on every result.
        if (autoSkipCount >= matchDelegate.getRemoteConfig().getMatchAutoSkipStage()) {
            // Reset before exitMatch, which also resets it.
            autoSkipCount = 0;
            exitMatch(false);
            matchView.onConfirmStillThere();
        } else {
            startMatch(false, null, false);
        }


        // 设置SharedPreference
        boolean isNewUserFirstMatchResult = PreferenceHelper.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        // Same new-user flag step as in skipCurrentMatch.
        boolean isAfterNewUserFirstMatchRequest = PreferenceHelper.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        // 首次请求匹配之后 && 是否是首次匹配结果
        if (isAfterNewUserFirstMatchRequest && isNewUserFirstMatchResult) {
            PreferenceHelper.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    /**
     * Ends the current match for the given reason and starts the next search at once, unlike
     * skipCurrentMatch.
     */
    @Override
    public void skipMatch(String reason) {
        LOG.debug("skipVideoChat isMatchViewClosed {}", isMatchViewClosed());

        if (isMatchViewClosed()) {
            return;
        }

        // "skipped" (from the exit button) and "reporting" (from the report paths and
        // onMatchCompleted) set the skip type; any other reason leaves it unchanged.
        switch (reason) {
            case "skipped":
                getOldMatch().setSkipType("skip");
                break;
            case "reporting":
                getOldMatch().setSkipType("report");
                break;
            default:
                break;
        }

        getOldMatch();

        // Read before finishMatch, while isMatchRunning still reflects the match being skipped.
        exitedMatch = exitedMatch || matchDelegate.isMatchRunning();

        matchDelegate.finishMatch(true, reason, "0");

        matchView.onMatchUserLeave(matchDelegate.getOldUser(), matchDelegate.getOnlineOption(), matchDelegate.isRoomOpen(), false, matchDelegate.getAppConfig());

        matchDelegate.setMatchSkipped(true);

        // A follow-up search starts, so the session start time stays unchanged.
        startMatch(false, null, false);
    }


    /**
     * Shows the translation tip only while the flag is set and then clears it, so it appears at
     * most once per video chat unless updateSmileState sets it again.
     */
    private void sendPendingSmile() {
        if (pendingSmileEffect) {
            matchView.addTranslationTip(getOldMatch().isSpecialVoice());
        }
        pendingSmileEffect = false;
    }

    /**
     * A reaction from the current match is tracked, shown through the gift sender and recorded on
     * the match.
     */
    @Override
    public void onReactionReceived(OldMatchMessage matchMessage) {

        if (isMatchViewClosed() || !isFromCurrentMatch(matchMessage)) {
            return;
        }

        OldMatchMessage.Parameter parameter = JsonUtil.fromJson(matchMessage.getParameter(), OldMatchMessage.Parameter.class);

        LOG.debug("match message param:{}", parameter);

        // A null parameter falls back to "joy" and is not tracked; a parsed parameter's reaction
        // is tracked with both analytics services.
        String reactionEvent = parameter == null ? "joy" : parameter.getReactionEvent();
        if (parameter != null) {
            FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED",
                    "reactions", reactionEvent, "room_type", "video");
            DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED", "reactions",
                    reactionEvent, "room_type", "video");
        }

        // The reaction is shown as a received gift named after the reaction event.
        giftSender.receiveGift(new AppConfigInformation.Gift(reactionEvent));

        // Marks the match as having received a reaction, whatever its name.
        getOldMatch().setReceiveSmile(true);
    }

    /**
     * Reports a match user for an incomplete match to the server and marks the match's report
     * type; fake matches and a missing user send nothing.
     */
    @Override
    public void reportIncompleteMatch(long matchUid) {
        // The three checks run in order, so getOldMatch is read only on an open match view.
        if (isMatchViewClosed() || getOldMatch().isFakeMatch() || getOldUser() == null) {
            return;
        }

        OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
        parameter.setTargetUid(String.valueOf(matchUid));


        // 发出反馈
        MatchRoomReportRequest reportRequest = new MatchRoomReportRequest();
        // The request carries the user's token, the reported uid and the channel name as room id.
        reportRequest.setToken(getOldUser().getToken());
        reportRequest.setTargetUid(matchUid);
        reportRequest.setRoomId(getOldMatch().getChannelName());

        // 发出反馈给后台
        BackendApiClient.getApiService().matchInitiateReport(reportRequest).enqueue(new BackendApiClient.LogOnlyCallback<>());

        // The report type is set as soon as the request is queued, without waiting for its result.
        getOldMatch().setReportType("incomplete");
    }

    /**
     * Remote black-screen detection and its result go straight to the delegate when one exists.
     */
    @Override
    public void checkRemoteBlackScreen() {
        LOG.debug("detectBlackScreen detectRemoteBlackScreenRunnable");
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.detectRemoteBlackScreen();
    }

    @Override
    public void onRemoteBlackScreenDetected(int luminance) {
        LOG.debug("detectRemoteBlackScreen screenBright = {}", luminance);
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onRemoteBlackScreenDetected(luminance);
    }

    @Override
    public void updateUserCount(int userCount) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.updateUserCount(userCount);
    }

    /**
     * Conversation messages, conversation updates and match-room changes all refresh the combined
     * unread count while the page is open; the two handlers with this name differ only in event
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationMessageReceiveEvent(ConversationMessageEvent event) {
        // 通知推送进来需要刷新未读数量
        if (!isViewClosed()) {
            refreshUnreadCount();
        }
    }

    /**
     * EventBus picks this overload by its ConversationUpdateEvent parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConversationMessageReceiveEvent(ConversationUpdateEvent event) {
        if (!isViewClosed()) {
            refreshUnreadCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReturnFromMeEvent(ReturnFromMeEvent event) {
        if (isViewClosed()) {
            return;
        }

        matchView.onMatchViewRefresh();
    }

    /**
     * A match-room change also refreshes the unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMatchRoomEvent(SetMatchRoomEvent event) {
        if (!isViewClosed()) {
            refreshUnreadCount();
        }
    }

    /**
     * A team message refreshes only the team count, not the combined one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMessageReceiveEvent(TeamMessageReceiveEvent event) {
        if (!isViewClosed()) {
            refreshHollaTeamCount();
        }
    }

    /**
     * Sends a like for the room's first match user; on success the match gets message 1019 and
     * MATCH_LIKE_SEND is tracked.
     */
    @Override
    public void likeCurrentMatch(boolean isAudio) {
        if (isMatchViewClosed()) {
            return;
        }

        if (getOldUser() != null) {
            MatchRoomLikeRequest like = new MatchRoomLikeRequest();
            like.setToken(getOldUser().getToken());
            like.setTargetUid(getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            like.setRoomId(getOldMatch().getChannelName());
            // The match type is "voice" for an audio match and "online" otherwise; acceptMatch and
            // onMatchResult use "nearby_online".
            like.setMatchType(isAudio ? "voice" : "online");

            BackendApiClient.getApiService().matchRoomLike(like).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    // Runs later on the response, so the match and user are checked again before
                    // the message is sent.
                    if (ResponseUtils.isSuccessResponse(response) && getOldMatch() != null && getOldUser() != null) {
                        MatchMessageSender.sendMatchMessage1019(matchDelegate.getAppConfig(), getOldMatch(), getOldUser());
                        FacebookAnalytics.getInstance().trackEventWithMap("MATCH_LIKE_SEND", matchDelegate.getMatchSessionId());
                        DwhAnalyticUtil.getInstance().trackEvent("MATCH_LIKE_SEND", matchDelegate.getMatchSessionId());
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    //ignore
                }
            });

        }
    }

    /**
     * Same like request as likeCurrentMatch; on success it sends message 1020 and refreshes the
     * delegate's match state.
     */
    @Override
    public void likeCurrentMatchAndRefresh(boolean isAudio) {
        if (isMatchViewClosed()) {
            return;
        }

        if (getOldUser() != null) {
            MatchRoomLikeRequest like = new MatchRoomLikeRequest();
            like.setToken(getOldUser().getToken());
            like.setTargetUid(getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            like.setRoomId(getOldMatch().getChannelName());
            like.setMatchType(isAudio ? "voice" : "online");

            BackendApiClient.getApiService().matchRoomLike(like).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (!ResponseUtils.isSuccessResponse(response)) {

                        return;
                    }

                    if (getOldMatch() != null && getOldUser() != null) {
                        // The match and user are checked again because the response arrives after
                        // the request.
                        MatchMessageSender.sendMatchMessage1020(matchDelegate.getAppConfig(), getOldMatch(), getOldUser());
                    }

                    // The delegate is checked because destroy may have nulled it while the request
                    // was out.
                    if (matchDelegate != null) {
                        matchDelegate.refreshMatchState();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    //ignore
                }
            });

        }
    }

    /**
     * The match upsell is the view's popup with true; showMatchPopup calls the form with no
     * argument.
     */
    @Override
    public void showMatchUpsell() {
        if (isMatchViewClosed()) {
            return;
        }

        matchView.showMatchPopup(true);
    }

    /**
     * Unlike showMatchUpsell, this does no closed check before calling the view.
     */
    @Override
    public void showMatchPopup() {
        matchView.showMatchPopup();
    }

    @Override
    public void showMatchTip() {
        if (isMatchViewClosed()) {
            return;
        }

        matchView.showMatchTip();
    }

    /**
     * Returns false on a closed match view; otherwise the view decides from isVoiceCall.
     */
    @Override
    public boolean checkVoiceCallState() {
        if (isMatchViewClosed()) {
            return false;
        }

        return matchView.checkVoiceCallState(isVoiceCall);
    }

    @Override
    public void refreshVoiceCallState() {
        if (isMatchViewClosed()) {
            return;
        }

        matchView.setVoiceTipVisible(isVoiceCall);
    }

    /**
     * The match process timed out: the timeout is tracked and the new-user flag step runs before
     * the closed check, so both happen even with the page closed.
     */
    @Override
    public void onMatchTimeoutResult() {
        LOG.debug("match process time out");

        // Both analytics services get the delegate's match session id.
        FacebookAnalytics.getInstance().trackEventWithMap("MATCH_CONNECT_TIME_OUT", matchDelegate.getMatchSessionId());
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_CONNECT_TIME_OUT", matchDelegate.getMatchSessionId());

        // 设置SharedPreference
        boolean isNewUserFirstMatchResult = PreferenceHelper.getInstance().getBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        boolean isAfterNewUserFirstMatchRequest = PreferenceHelper.getInstance().getBoolean("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);

        // 首次请求匹配之后 && 是否是首次匹配结果
        if (isAfterNewUserFirstMatchRequest && isNewUserFirstMatchResult) {
            PreferenceHelper.getInstance().putBoolean("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }

        // The remaining steps need an open match view.
        if (isMatchViewClosed()) {
            return;
        }

        if (!getOldMatch().isSupportAgoraVideo()) {
            getOldMatch().isSpecialVoice();
        }

    }

    /**
     * These three forward to the delegate only when the match view is open.
     */
    @Override
    public void updateVideoView() {
        if (isMatchViewClosed())
            return;

        matchDelegate.updateVideoView();
    }

    @Override
    public void switchVideo() {
        if (isMatchViewClosed())
            return;

        matchDelegate.switchVideo();
    }

    @Override
    public void refreshMatchView() {
        if (isMatchViewClosed())
            return;

        matchDelegate.refreshMatchView();
    }

    /**
     * The measured luminance goes to the delegate when one exists.
     */
    @Override
    public void detectBlackScreen(int luminance) {
        LOG.debug("detectBlackScreen callBack DiscoverOnePPresenter  onDetectBlackScreen screenBright = {}", luminance);
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onBlackScreenDetected(luminance);
    }

    /**
     * Handles the number of faces found in the local video during a video chat.
     */
    @Override
    public void onMultiFacesDetected(int numberOfFaces) {

        LOG.debug("detect multi faces:{}", numberOfFaces);

        // Only the first result after receiveVideoChat posts the count on EventBus and prepares
        // the black screen.
        if (multiFaceCheckPending) {

            IntValueSink source = new IntValueSink();
            source.accept(numberOfFaces);
            EventBus.getDefault().post(source);

            matchDelegate.prepareBlackScreen();
        }

        // Cleared whatever the result, so later results only update the stored count.
        multiFaceCheckPending = false;

        // MATCH_DETECT_FACE_COUNT keeps the largest count seen: stored 1 and 3 detected stores 3;
        // a later 2 leaves 3. onFaceDetect writes 1 over it.
        if (numberOfFaces > PreferenceHelper.getInstance().getInt("MATCH_DETECT_FACE_COUNT")) {

            LOG.debug("detect multi faces:detect faces{}", numberOfFaces);

            PreferenceHelper.getInstance().putInt("MATCH_DETECT_FACE_COUNT", numberOfFaces);
        }
    }


    /**
     * Claims the reward of a completed daily task; on success the returned user is stored and, if
     * the page is open, the task is marked reclaimed and shown.
     */
    @Override
    public void claimCompleteTask(final DailyTask originDailyTask) {

        LOG.debug("claimCompleteTask :{}", originDailyTask);


        // Without a delegate or a user nothing is sent.
        if (matchDelegate != null && matchDelegate.getOldUser() != null) {
            ReclaimDailyTaskRequest request = new ReclaimDailyTaskRequest();
            request.setToken(matchDelegate.getOldUser().getToken());
            request.setTaskName(originDailyTask.getTaskName());

            Call<HttpResponse<ReclaimDailyTaskResponse>> queryCall = BackendApiClient.getApiService().reclaimDailyTask(request);

            queryCall.enqueue(new Callback<HttpResponse<ReclaimDailyTaskResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<ReclaimDailyTaskResponse>> call, Response<HttpResponse<ReclaimDailyTaskResponse>> response) {

                    // A failed or unsuccessful response ends the claim silently.
                    if (!ResponseUtils.isSuccess(response)) {
                        return;
                    }

                    ReclaimDailyTaskResponse dailyTaskResponse = response.body().getData();
                    OldUser oldUser = dailyTaskResponse.getCurrentUserV4Response().toOldUser();

                    // The user is stored and given to the delegate even if the page has closed;
                    // only the task and view steps below need it open.
                    LoginManager.getInstance().setUser(oldUser, new FinishListener.LoggingFinishListener());
                    if (matchDelegate != null) {
                        matchDelegate.updateUser(oldUser);
                    }

                    // The remaining steps need an open page.
                    if (isViewClosed())
                        return;

                    // The caller's own task object is changed before the view shows it and
                    // DailyTaskManager records the completion.
                    originDailyTask.setTaskStatus("reclaimed");

                    matchView.onSwitchRoom(originDailyTask);

                    DailyTaskManager.getInstance().updateCompleteTask(originDailyTask.getTaskName(), new FinishListener.LoggingFinishListener());

                    // Users created less than a day ago get an extra sign_up "d1" attribute and an
                    // Amplitude value of 1.0.
                    if (oldUser.isLessOneDayCreate()) {
                        DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_CLAIM_CLICK", "type", "rowdays_discovery", "days", String.valueOf(originDailyTask.getDayStreak()), "sign_up", "d1");
                        FacebookAnalytics.getInstance().trackEventWithThreeKeyValues("DAILY_TASK_CLAIM_CLICK", "type", "rowdays_discovery", "days", String.valueOf(originDailyTask.getDayStreak()), "sign_up", "d1");
                        AmplitudeUtils.getInstance().trackEventWithDoubleValue("d1_daily_task_reward", 1.0);

                    } else {
                        DwhAnalyticUtil.getInstance().trackEvent("DAILY_TASK_CLAIM_CLICK", "type", "rowdays_discovery", "days", String.valueOf(originDailyTask.getDayStreak()));
                        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("DAILY_TASK_CLAIM_CLICK", "type", "rowdays_discovery", "days", String.valueOf(originDailyTask.getDayStreak()));
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<ReclaimDailyTaskResponse>> call, Throwable t) {
                    //ignore
                }
            });
        }
    }

    /**
     * Shows the delegate's daily task; with no task nothing is shown.
     */
    @Override
    public void onDailyTaskClick() {

        DailyTask dailyTask = matchDelegate.getDailyTask();

        if (dailyTask == null) {
            return;
        }

        matchView.showDailyTask(dailyTask);
    }

    /**
     * The parameter has the same name as the field, so the caller's list, not the screenshot list,
     * is what is reported.
     */
    @Override
    public void reportOtherUsers(List<Long> reportedUids) {

        // "true" when the current match has been reported, "false" otherwise.
        String result = "false";

        if (hasReported) {
            result = "true";
        }

        Map<String, String> keys = new HashMap<>();
        keys.put("result", result);
        keys.put("reported_uid", JsonUtil.toJson(reportedUids));
        keys.put("source", "match");

        AmplitudeUtils.getInstance().trackEventWithMap("report_other", keys);
        DwhAnalyticUtil.getInstance().trackEvent("report_other", keys);
        FacebookAnalytics.getInstance().trackEventWithMap("report_other", keys);




        // The three analytics events are sent even without a delegate or user; only the server
        // event below needs them.
        if (matchDelegate == null || matchDelegate.getOldUser() == null) {
            return;
        }

        ReportOtherEventData reportOtherEventData = new ReportOtherEventData();
        reportOtherEventData.setReportUids(JsonUtil.toJson(reportedUids));
        reportOtherEventData.setResult(result);
        reportOtherEventData.setSource("match");


        // The server event carries the same uids, result and source as the analytics events, as
        // JSON attributes.
        SendClientEventRequest request = new SendClientEventRequest();
        request.setToken(matchDelegate.getOldUser().getToken());
        request.setEventName("report_other");
        request.setAttributes(JsonUtil.toJson(reportOtherEventData));

        BackendApiClient.getApiService().sendEvent(request).enqueue(new BackendApiClient.LogOnlyCallback<>());

    }

    /**
     * Built when the presenter is constructed, before attachView; its view callbacks check
     * isViewClosed because they can fire after destroy.
     */
    private GiftPresenter giftSender = GiftPresenter.create(new GiftPresenter.GiftView() {
        @Override
        public void showGiftResult(AppConfigInformation.Gift gift, boolean success) {
            if (isViewClosed())
                return;

            matchView.onGiftReceived(gift, success);
        }

        @Override
        public void showPrompt(StoreTip tip, StoreChannel channel) {
            if (isViewClosed())
                return;
            matchView.openStore(tip, channel);
        }
    }, true, "video");

    /**
     * Gift start shows the gift dialog only if the gift sender is idle; gift stop resets it.
     */
    @Override
    public void onGiftStart() {
        giftSender.showGiftDialogIfIdle();
    }

    @Override
    public void onGiftStop() {
        giftSender.reset();
    }

    /**
     * No null check: it needs an attached delegate.
     */
    @Override
    public boolean isRoomOpen() {
        return matchDelegate.isRoomOpen();
    }

    /**
     * The skip button is disabled on the view while the tip shows.
     */
    @Override
    public void showSkipTip() {
        if (isViewClosed()) {
            return;
        }

        matchView.onEnableSkipVideoChat(false);
    }

    @Override
    public void onStartAgora() {
        matchDelegate.onStartAgora();
    }

    @Override
    public void resetView() {
        matchDelegate.resetView();
    }

    @Override
    public void reloadView() {
        matchDelegate.reloadView();
    }

    /**
     * Callbacks after receiveVideoChat go: the first only clears canSendFaceDetect; the second
     * tells the delegate and stores 1 as the face count; later ones do nothing. So calls 1, 2, 3
     * give nothing, delegate plus store, nothing.
     */
    @Override
    public void onFaceDetect() {

        LOG.debug("detect face isMatchViewClosed(), canSendFaceDetect:{}", isMatchViewClosed(), canSendFaceDetect);

        if (isMatchViewClosed()) {
            return;
        }

        // The first callback is consumed here and does not reach the delegate.
        if (canSendFaceDetect) {
            canSendFaceDetect = false;
        } else {
            // Once faceDetectPending is cleared below, later callbacks pass without effect.
            if (faceDetectPending) {
                matchDelegate.onFaceDetect();

                PreferenceHelper.getInstance().putInt("MATCH_DETECT_FACE_COUNT", 1);
            }

            faceDetectPending = false;

        }
    }

    /**
     * For a temporarily banned user, offers a pay-to-unban purchase or the unban confirmation
     * depending on the unbans already bought.
     */
    @Override
    public void onPurchaseCheck() {
        if (isViewClosed() || matchDelegate.getOldUser() == null) {
            return;
        }

        // Users who are not temporarily banned see nothing.
        if (!matchDelegate.getOldUser().isTempBan()) {
            return;
        }


        // With no unban bought, the store's pay-to-unban products are loaded and offered if there
        // is at least one; any other count beyond 0 and 1 shows nothing.
        if (matchDelegate.getOldUser().getPayUnbanCount() == 0) {
            StoreRepository.getInstance().loadCoinProducts("getPayToUnbans", new FetchListener<GetCoinProductsResponse>() {
                @Override
                public void onFetched(GetCoinProductsResponse result) {
                    List<GetCoinProductsResponse.Product> products = result.getProducts();

                    if (isViewClosed()) {
                        return;
                    }

                    // A null or empty product list offers nothing; a load error is ignored as
                    // well.
                    if (products == null || products.size() == 0) {
                        return;
                    }

                    matchView.showPayToUnban(result);
                }

                @Override
                public void onError(String message) {
                    // ignore
                }
            });

        } else if (matchDelegate.getOldUser().getPayUnbanCount() == 1) {
            // An unban already bought: the unban confirm spends it.
            matchView.showMatchTip();
        }
    }

    /**
     * Spends a bought unban on the server; on success the returned pay-unban count and ban type
     * are copied onto the current user.
     */
    @Override
    public void payToUnban() {
        if (getOldUser() == null || isViewClosed()) {
            return;
        }

        // The view shows the pay step before the request is sent.
        matchView.onClickPayForUnlock();

        BaseRequest request = new BaseRequest();
        request.setToken(getOldUser().getToken());

        BackendApiClient.getApiService().payToUnban(request).enqueue(new Callback<HttpResponse<PayToUnbanResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<PayToUnbanResponse>> call, Throwable t) {
                if (isViewClosed()) {
                    return;
                }

                matchView.onPayForUnlockFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<PayToUnbanResponse>> call, Response<HttpResponse<PayToUnbanResponse>> response) {
                if (isViewClosed() || getOldUser() == null) {
                    return;
                }

                // On success the delegate and LoginManager get the updated user and
                // UnbanSuccessEvent goes out before the view shows the result.
                if (ResponseUtils.isSuccess(response)) {
                    GetCurrentUserV4Response currentUser = response.body().getData().getGetCurrentUserV4Response();
                    OldUser oldUser = getOldUser();
                    oldUser.setPayUnbanCount(currentUser.getPayUnbanCount());
                    oldUser.setBannedType(currentUser.getBanned());
                    matchDelegate.setOldUser(oldUser);
                    EventBus.getDefault().post(new UnbanSuccessEvent());
                    LoginManager.getInstance().setUser(oldUser, new FinishListener.LoggingFinishListener());
                    matchView.showUnbanSuccess(oldUser);
                    return;
                }

                // Any response that is not a success shows the failure, as a network failure does.
                matchView.onPayForUnlockFailed();
            }
        });
    }

    /**
     * Buys a pay-to-unban product; on success the user counts one bought unban, which
     * onPurchaseCheck then answers with the unban confirmation.
     */
    @Override
    public void purchaseUnbanProduct(GetCoinProductsResponse.Product product) {
        if (isViewClosed()) {
            return;
        }


        // The product becomes payment info tagged "pay_to_unban" and sent through the UNBAN store
        // channel.
        PayInfo payInfo = product.convertPayInfo("pay_to_unban");
        payInfo.setStoreChannel(StoreChannel.UNBAN);

        WXPurchaseHelper.getInstance().buyProduct(payInfo, new FinishListener<PurchaseResult>() {
            @Override
            public void onFinished(PurchaseResult result) {
                if (result == null || isViewClosed()) {
                    return;
                }

                OldUser oldUser = matchDelegate.getOldUser();

                if (oldUser == null) {
                    return;
                }

                // A purchase sets the count to 1, not a count from the server; payToUnban later
                // takes the server's count.
                oldUser.setPayUnbanCount(1);

                oldUser.setPayUnbanCount(1);
                matchDelegate.setOldUser(oldUser);
                LoginManager.getInstance().setUser(oldUser, new FinishListener.LoggingFinishListener());

                matchView.onPayForUnlockSuccess(oldUser);
            }

            @Override
            public void onError(String message) {
                if (isViewClosed()) {
                    return;
                }

                matchView.onPayForUnlockFailed();

            }
        });
    }

    /**
     * Starts a fresh search through the view, the same as the match notification link.
     */
    @Override
    public void startDiscoverMatch() {
        if (isViewClosed()) {
            return;
        }

        matchView.startMatch(true);
    }

    /**
     * Reports the room's first match user: the room gets message 1022, the server gets the report,
     * and the match is skipped with reason "reporting" whatever the outcome.
     */
    @Override
    public void reportMatchUser(String reportReason, int reportType) {
        if (isViewClosed()) {
            return;
        }

        // Without a match and room nothing is sent; the view only ends its reporting state.
        if (getOldMatch() != null && getOldMatch().getMatchRoom() != null) {
            matchView.onReporting();

            final long matchUID = getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
            // The uid is marked as reported before the request, so the mark stays even if the
            // request fails.
            matchDelegate.setReportedUid(true, matchUID);
            // The match user gets message 1022 before the server report is sent.
            MatchMessageSender.sendMatchMessage1022(matchDelegate.getAppConfig(), getOldMatch(), getOldUser());

            MatchReportRequest reportRequest = new MatchReportRequest();
            reportRequest.setToken(getOldUser().getToken());
            reportRequest.setRoomId(getOldMatch().getChannelName());
            reportRequest.setReason(reportReason);

            List<Long> targetIds = new ArrayList<>();
            targetIds.add(matchUID);
            // The target is sent as a JSON list holding the one uid, together with the channel
            // name as room id.
            reportRequest.setTargetUids(JsonUtil.toJson(targetIds));

            // 发出反馈给后台
            Call<HttpResponse<BaseResponse>> responseCall = BackendApiClient.getApiService().matchReport(reportRequest);
            responseCall.enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isMatchViewClosed()) {
                        return;
                    }

                    // One-person and two-person rooms both end the reporting view here; other room
                    // kinds skip that call.
                    if (getOldMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    } else if (getOldMatch().getMatchRoom().isMatchTwoPRoom()) {
                        matchView.onReportFinished();
                    }

                    // Only an ok response marks the report complete, but the match is skipped in
                    // both cases.
                    if (ResponseUtils.isOk(response)) {
                        getOldMatch().setReportType("complete");
                    }
                    // skipMatch starts the next search at once.
                    skipMatch("reporting");

                    // Set after the response even when it was not ok, unlike reportCurrentMatch,
                    // which does not set it.
                    hasReported = true;
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isMatchViewClosed()) {
                        return;
                    }

                    // On network failure the reporting view ends the same way, and the match is
                    // skipped too.
                    if (getOldMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    } else if (getOldMatch().getMatchRoom().isMatchTwoPRoom()) {
                        matchView.onReportFinished();
                    }

                    // 发出反馈不成功，也要跳过
                    skipMatch("reporting");
                }
            });

        } else {

            matchView.onReportFinished();
        }

    }

    /**
     * Reports the room's first match user through the newer report request, which takes a single
     * uid and no room id; the match is skipped whatever the outcome.
     */
    @Override
    public void reportCurrentMatch(String reportReason) {
        if (isViewClosed()) {
            return;
        }

        // Without a match and room the view only ends its reporting state.
        if (getOldMatch() != null && getOldMatch().getMatchRoom() != null) {
            matchView.onReporting();

            MatchMessageSender.sendMatchMessage1022(matchDelegate.getAppConfig(), getOldMatch(), getOldUser());

            final long matchUID = getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
            matchDelegate.setReportedUid(true, matchUID);

            // Unlike reportMatchUser, only one-person rooms end the reporting view and hasReported
            // stays unchanged.
            NewMatchReportRequest reportRequest = new NewMatchReportRequest();
            reportRequest.setToken(getOldUser().getToken());
            reportRequest.setReason(reportReason);
            reportRequest.setTargetUid(matchUID);

            BackendApiClient.getApiService().newMatchReport(reportRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isMatchViewClosed()) {
                        return;
                    }

                    if (getOldMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    }

                    skipMatch("reporting");
                }

                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isMatchViewClosed()) {
                        return;
                    }

                    // Same handling as the failure path, plus marking the report complete on an ok
                    // response.
                    if (getOldMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    }

                    if (ResponseUtils.isOk(response)) {
                        getOldMatch().setReportType("complete");
                    }
                    skipMatch("reporting");
                }
            });

        } else {

            matchView.onReportFinished();
        }
    }

    /**
     * A pushed video call: the conversation is loaded and either accepted at once or shown
     * ringing.
     */
    @Override
    public void onIncomingVideoCall(long targetUid, final String channelName, final String token, final boolean showTips, final String source) {

        // Only one pushed call is handled at a time; a second one during a pending call is only
        // logged.
        if (conversation != null) {
            LOG.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }

        ConversationManager.getInstance().getConversationByUid(targetUid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper result) {
                if (isViewClosed()) {
                    return;
                }

                // The conversation is kept and the shared observer attached, so the call's later
                // messages reach this presenter until the call ends.
                conversation = result;
                conversationObserver.setConversation(result, channelName, token);
                ConversationMessageManager.getInstance().addMessageListener(result, conversationObserver);

                // showTips true accepts the call directly; false leaves it ringing on the view.
                if (showTips) {
                    onVideoCallAccepted(result, channelName, token, source);
                } else {
                    matchView.onReceivedVideoCall(result, channelName, token, source);
                }

            }
        });

    }

    /**
     * Friend, left, resumed, blocked, invited and expired messages are accepted from the
     * dispatcher and not acted on.
     */
    @Override
    public void onFriendRequest(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchLeft(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchResumed(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchBlocked(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchInvited(OldMatchMessage matchMessage) {

    }

    @Override
    public void onMatchExpired(OldMatchMessage matchMessage) {

    }

    /**
     * Must follow attachView: it registers the push call listener, initialises the delegate and
     * reports any stored match session.
     */
    @Override
    public void init() {

        // Both listeners are created here so destroy can remove exactly these instances.
        pushListener = new JpushCallAdapter(this);
        conversationObserver = new ConversationCallListener(this);
        PushMessageHandler.addCallListener(pushListener);

        // The delegate initialises after the push listener is registered.
        matchDelegate.init();

        // A session stored by an earlier search is reported and deleted when the page starts.
        loadMatchSession();

    }

    /**
     * Reports the stored match session to analytics and deletes it, if it is complete.
     */
    public void loadMatchSession() {

        MatchSessionWorker.getInstance().getMatchSession(new FetchListener<MatchSession>() {
            @Override
            public void onFetched(MatchSession result) {

                // A session is reported only with a start time, at least one request and type
                // "live"; otherwise it stays stored. E.g. a session created by onError below has
                // start time 0 and stays until startMatch stamps it.
                if ((result.getStartTime() == 0) || (result.getRequestCount() == 0) || !"live".equals(result.getRequestType())) {
                    return;
                }

                Map<String, String> args = MatchStatsUtils.buildSessionStats(result);

                DwhAnalyticUtil.getInstance().trackEvent("MATCH_SESSION", args);

                // Deleted only after tracking, so an unreported session is never dropped here.
                MatchSessionWorker.getInstance().deleteMatchSession(new FinishListener.LoggingFinishListener());
            }

            // When no session can be read, an empty live session is stored for startMatch to
            // stamp.
            @Override
            public void onError(String message) {
                MatchSession session = new MatchSession();
                session.setRequestType("live");
                MatchSessionWorker.getInstance().setMatchSession(session, new FinishListener.LoggingFinishListener());

            }
        });

    }

    /**
     * The location tip is shown only on an open page whose view allows video.
     */
    @Override
    public boolean shouldShowLocationTip() {
        return !isViewClosed() && matchView.isVideoPermitted();
    }


    /**
     * Asks for coarse and fine location once, when IS_CHECK_LOCATION was set and the permission is
     * missing.
     */
    @Override
    public void checkLocationPermission() {
        boolean isCheckLocation = PreferenceHelper.getInstance().getBoolean("IS_CHECK_LOCATION", false);
        // With the permission already granted, or the flag unset, no request is made.
        if (PermissionUtils.hasLocationPermission() || !isCheckLocation) {
            return;
        }

        PreferenceHelper.getInstance().putBoolean("IS_CHECK_LOCATION", false);
        // The flag is cleared before the request; the answer arrives in the activity's
        // onRequestPermissionsResult with request code 7.
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        }, 7);

    }

    @Override
    public void onMatchSkip() {
        if (isViewClosed())
            return;


        if (matchDelegate != null)
            matchDelegate.onMatchSkip();
    }

    @Override
    public void updateMatchVolume(int mCurrentVolume) {
        if (isMatchViewClosed()) {
            return;
        }


        matchView.onVoiceLevelReceived(mCurrentVolume);
    }

    /**
     * Unregisters from EventBus before stopping the delegate, so no event reaches a stopped
     * delegate.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        matchDelegate.onStop();

        VideoRecentListLoader.notifyDataChanged().removeListener(stateListener);
    }

    /**
     * Registers with EventBus and starts the delegate; onStop undoes both.
     */
    @Override
    public void onStart() {
        EventBus.getDefault().register(this);
        matchDelegate.onStart();

        // Events missed while unregistered are made up for by refreshing both counts here.
        refreshHollaTeamCount();
        refreshUnreadCount();
    }

    @Override
    public void onPauseMatch() {
        if (isMatchViewClosed()) {
            return;
        }

        matchDelegate.pauseMatch();
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onSwitchChanged(enabled);
    }

    /**
     * A pushed voice call, handled like onIncomingVideoCall: accepted at once with showTips,
     * otherwise shown as a request.
     */
    @Override
    public void onIncomingVoiceCall(long targetUid, final String channelName, final String token, final boolean showTips, final String source) {

        if (conversation != null) {
            LOG.debug("there is a videocall exist. Ignore other videocalls");

            return;
        }

        ConversationManager.getInstance().getConversationByUid(targetUid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper result) {
                if (isViewClosed()) {
                    return;
                }

                conversation = result;
                conversationObserver.setConversation(result, channelName, token);

                ConversationMessageManager.getInstance().addMessageListener(result, conversationObserver);

                // The accept path goes through onVoiceCallAnswered, which leaves the search before
                // the view takes the call.
                if (showTips) {
                    onVoiceCallAnswered(result, channelName, token, source);
                } else {
                    matchView.onVideoCallRequested(result, channelName, token, source);
                }
            }
        });
    }

    /**
     * A user leaving during the receiving phase refreshes the view with false, where
     * onMatchStarted passes true.
     */
    @Override
    public void onUserLeft(OldMatchMessage matchMessage) {

        if (matchDelegate != null && !isMatchViewClosed() && matchDelegate.isReceivingMatch()) {

            matchView.onMatchRefreshed(matchDelegate.getOldMatch(), matchDelegate.getOldUser(), false);

        }
    }

    /**
     * Accepting a pushed voice call leaves the search, stops Agora and hands the call to the view.
     */
    @Override
    public void onVoiceCallAnswered(CombinedConversationWrapper result, String channelName, String token, String source) {

        // Read before exitMatch ends the match, so the view learns whether a match was running.
        final boolean running = matchDelegate != null && matchDelegate.isMatchRunning();

        // true keeps exitMatch from flushing the session and from storing the stage flag.
        exitMatch(true);
        // Agora stops before the view takes the call.
        stopAgoraAndRefresh();
        if (matchView == null) {
            return;
        }

        matchView.onVideoCallAccepted(result, channelName, token, source, running);

        // Clearing the pending call lets the next pushed call in.
        conversation = null;

        // The observer is detached from this call's conversation.
        ConversationMessageManager.getInstance().removeMessageListener(result, conversationObserver);
    }

    /**
     * A cancelled call clears the pending call and detaches the observer; a closed page does
     * neither.
     */
    @Override
    public void cancelVoiceCall(CombinedConversationWrapper result, String channelName, String source) {
        if (isViewClosed()) {
            return;
        }

        matchView.onRejectedVoiceCall();
        conversation = null;
        ConversationMessageManager.getInstance().removeMessageListener(result, conversationObserver);
    }

    @Override
    public void cancelVideoCall(CombinedConversationWrapper result, String channelName, String source) {
        if (isViewClosed()) {
            return;
        }

        matchView.onRejectedVideoCall();
        conversation = null;
        ConversationMessageManager.getInstance().removeMessageListener(result, conversationObserver);
    }

    /**
     * A missed call also sends a type 7 message with the missed-call text into the caller's
     * conversation.
     */
    @Override
    public void onCallMissed(CombinedConversationWrapper result, String channelName, String source) {
        if (isViewClosed()) {
            return;
        }

        matchView.onRejectedVideoCall();
        conversation = null;
        // The missed-call text comes from the app's string resources.
        ConversationMessageManager.sendMessageType7(result, ResourceUtils.getString(R.string.discover_missed_video_call), new FinishListener.LoggingFinishListener<>());
        ConversationMessageManager.getInstance().removeMessageListener(result, conversationObserver);
    }

    /**
     * A pushed call this page can take neither now nor beside a running match: it is only logged.
     * The push goes on to the next call listener or the push fallback, which rings it, so the
     * caller gets no missed-call text and a call pending on this page keeps its conversation.
     */
    @Override
    public void onCallMissed() {
        LOG.debug("pushed call missed by the match page");
    }

    /**
     * Checks whether the user can pay the female filter fee; VIP users pay the VIP fee.
     */
    @Override
    public void showDiscoverFilter() {
        // E.g. VIP fee 5 and normal fee 10: a VIP user with 4 coins gets no-money, with 5 gets
        // success.
        int fee = getOldUser().getIsVip() ? matchDelegate.getAppConfig().getMatchFilterFee_VIP() : matchDelegate.getAppConfig().getMatchFilterFee();
        // Money equal to the fee counts as enough.
        if (getOldUser().getMoney() < fee) {
            matchView.onSelectFemaleNoMoney();
        } else {
            matchView.onSelectFemaleSuccess();
        }
    }

    /**
     * Same fee check as showDiscoverFilter, reported through the male callbacks.
     */
    @Override
    public void checkFilterFee() {
        int fee = getOldUser().getIsVip() ? matchDelegate.getAppConfig().getMatchFilterFee_VIP() : matchDelegate.getAppConfig().getMatchFilterFee();
        if (getOldUser().getMoney() < fee) {
            matchView.onSelectMaleNoMoney();
        } else {
            matchView.onSelectMaleSuccess();
        }
    }

    /**
     * Accepting a pushed video call: same steps as onVoiceCallAnswered, ending in the view's
     * accepted-video-call handler.
     */
    @Override
    public void onVideoCallAccepted(final CombinedConversationWrapper result, final String channelName, final String token, final String source) {

        final boolean running = matchDelegate != null && matchDelegate.isMatchRunning();

        exitMatch(true);
        stopAgoraAndRefresh();
        if (matchView == null) {
            return;
        }

        matchView.onAcceptedVideoCall(result, channelName, token, source, running);

        conversation = null;

        ConversationMessageManager.getInstance().removeMessageListener(result, conversationObserver);
    }

    /**
     * Only stops Agora through the delegate.
     */
    @Override
    public void stopAgoraAndRefresh() {
        matchDelegate.stopAgora();
    }

    /**
     * Shows the voice level of the room's first match user, for special-voice matches only.
     */
    @Override
    public void onAudioVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (isMatchViewClosed()) {
            return;
        }

        // Voice levels matter only for special-voice matches; others return here.
        if (!getOldMatch().isSpecialVoice()) {
            return;
        }

        if (speakers == null) {
            return;
        }

        for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {

            // Only the first match user's entry is shown.
            if (info.uid != getOldMatch().getMatchRoom().getFirstMatchUserWrapper().getUid()) {
                continue;
            }

            // Divides by 2.55 and truncates: volume 255 gives 100, 128 gives 50.
            matchView.onVoiceLevelUpdated((int) (info.volume / 2.55F));
        }
    }

    /**
     * Passes a voice user to the delegate, for special-voice matches only.
     */
    @Override
    public void handleVoiceUser(long uid) {
        if (isMatchViewClosed() || !getOldMatch().isSpecialVoice()) {
            return;
        }

        matchDelegate.handleVoiceUser(uid);
    }

    /**
     * Leaving the Agora channel ends the current match through skipCurrentMatch, without a new
     * search.
     */
    @Override
    public void onChannelLeft(int totalTxBytes, int totalRxBytes) {

        if (isMatchViewClosed()) {
            return;
        }

        if (!CCApplication.getInstance().isInForeground()) {
            matchDelegate.isReceivingMatch();
        }

        // The traffic totals play no part in this.
        skipCurrentMatch();
    }

    @Override
    public void onRemoteUserJoined(int uid) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onRemoteUserJoined(uid);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, short delay, short lost) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onNetworkQuality(uid, txQuality, delay, lost);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onRemoteVideoStats(stats);
    }

    @Override
    public void onMatchUpdated(OldMatch match) {
        if (matchDelegate == null) {
            return;
        }

        matchDelegate.onMatchUpdated(match);
    }

    @Override
    public void onNetworkRecovered() {

    }

    @Override
    public void onConnectionLost() {

    }

    /**
     * No match was found: the search is left and the view gets the current option and user again.
     */
    @Override
    public void onMatchEnded() {

        if (isViewClosed()) {
            return;
        }

        if (matchDelegate.getOnlineOption() == null || matchDelegate.getOldUser() == null) {
            return;
        }

        // exitMatch(false) also reports and deletes the stored session.
        exitMatch(false);

        matchView.updateOptions(matchDelegate.getOnlineOption(), matchDelegate.getOldUser());

        // MATCH_NOMATCH is tracked after the view update.
        FacebookAnalytics.getInstance().trackEvent("MATCH_NOMATCH");
        DwhAnalyticUtil.getInstance().trackEvent("MATCH_NOMATCH");
    }

    /**
     * A finished screenshot goes to the delegate while the match view is open.
     */
    @Override
    public void onScreenshotTaken(Bitmap bitmap) {
        if (isMatchViewClosed()) {
            return;
        }

        matchDelegate.onScreenshotTaken(bitmap);
    }

    /**
     * Screenshot through the shared Agora engine, with 10 where the report paths pass 1.
     */
    @Override
    public void takeScreenshot() {
        AgoraEngine.getInstance().takeScreenshot(10, "");
    }

    /**
     * Both closed checks treat a missing delegate as closed; otherwise the delegate's own flags
     * decide.
     */
    @Override
    public boolean isMatchViewClosed() {
        return matchDelegate == null || matchDelegate.isMatchViewClosed();
    }

    /**
     * No null check: it needs an attached delegate.
     */
    @Override
    public boolean isMatchPaused() {
        return matchDelegate.isMatchPaused();
    }

    /**
     * A match finished elsewhere: a stale match is removed from the recent lists, the current one
     * is skipped.
     */
    @Override
    public void onMatchCompleted(OldMatch match, boolean reported) {
        // The report type is set first, whichever branch runs.
        if (reported) {
            match.setReportType("complete");
        }

        // Reference comparison: only the exact OldMatch object now current counts; another match
        // is removed from both recent lists by its first user's uid.
        if (isViewClosed() || getOldMatch() != match) {
            VideoRecentListLoader.notifyDataChanged().removeItem(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
            VoiceRecentListLoader.notifyDataChanged().removeItem(match.getMatchRoom().getFirstMatchUserWrapper().getUid());

        } else {
            // For the current match, skipMatch starts the next search.
            skipMatch("reporting");

            if (reported) {
                hasReported = true;
            }

        }
    }

    /**
     * A match switched elsewhere: a stale match's stored user is deleted; the current one is
     * marked reported and sent message 1022.
     */
    @Override
    public void onMatchSwitched(OldMatch match) {
        long matchEndedId = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
        // The same reference comparison as onMatchCompleted.
        if (isViewClosed() || getOldMatch() != match) {
            MatchUserWorker.getInstance().deleteMatchUser(matchEndedId, new FinishListener.LoggingFinishListener());
        } else {
            matchDelegate.setReportedUid(true, matchEndedId);

            MatchMessageSender.sendMatchMessage1022(matchDelegate.getAppConfig(), getOldMatch(), getOldUser());
        }
    }

    /**
     * Loads the conversation stored under uid 1 and, only if it is the team conversation, shows
     * its unread count.
     */
    private void refreshHollaTeamCount() {

        ConversationManager.getInstance().getConversationByUid(1L, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {

            @Override
            public void onFetched(CombinedConversationWrapper result) {

                // A result that is not the team conversation shows nothing at all.
                if (!result.isHollaTeam()) {
                    return;
                }

                List<CombinedConversationWrapper> results = new ArrayList<>();
                results.add(result);

                // The unread count is loaded for a one-item list holding that conversation.
                ConversationMessageManager.getInstance().loadUnreadCounts(results, new FetchListener<List<CombinedConversationWrapper>>() {
                    @Override
                    public void onFetched(List<CombinedConversationWrapper> result) {

                        if (result != null) {

                            for (CombinedConversationWrapper wrapper : result) {

                                // The first team entry's count is shown; if none is found, 0 is
                                // shown.
                                if (wrapper.isHollaTeam()) {
                                    showUnreadCount(wrapper.getUnreadCount());

                                    return;
                                }
                            }

                        }

                        LOG.error("refreshHollaTeamCount fail:{}");

                        // A result with no team entry shows 0, the same as a load error.
                        showUnreadCount(0);
                    }

                    @Override
                    public void onError(String message) {
                        LOG.error("refreshHollaTeamCount fail:{}", message);
                        showUnreadCount(0);
                    }
                });
            }
        });
    }

    /**
     * Shows the team count only while the page is open.
     */
    private void showUnreadCount(int hollaTeamUnreadCount) {
        if (isViewClosed()) {
            return;
        }

        matchView.showHollaTeamCount(hollaTeamUnreadCount);
    }

    /**
     * Sums the unread counts of all conversations and hands the total to refreshMatchCount.
     */
    private void refreshUnreadCount() {

        ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                ConversationMessageManager.getInstance().loadUnreadCounts(result, new FetchListener<List<CombinedConversationWrapper>>() {
                    @Override
                    public void onFetched(List<CombinedConversationWrapper> result) {
                        // E.g. conversations with 2 and 3 unread give 5.
                        int unreadCount = 0;

                        for (CombinedConversationWrapper wrapper : result) {
                            unreadCount += wrapper.getUnreadCount();
                        }

                        refreshMatchCount(unreadCount);
                    }

                    @Override
                    public void onError(String message) {
                        // A failure in either step passes 0 on, so the badge still gets the match
                        // count.
                        refreshMatchCount(0);
                    }
                });
            }

            @Override
            public void onError(String message) {
                refreshMatchCount(0);
            }
        });
    }

    /**
     * Adds the match users not yet clicked to the given count and shows the total. E.g. 5 unread
     * and 4 match users of which 1 was clicked gives 8.
     */
    private void refreshMatchCount(final int unreadCount) {

        MatchUserWorker.getInstance().getMatchHistoryList(false, new FetchListener<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> result) {

                int matchUnreadCount = 0;
                // A null list counts as no match users.
                if (result != null) {
                    for (OldMatchUser matchUser : result) {
                        if (!matchUser.isClickMatch()) {
                            matchUnreadCount += 1;
                        }
                    }
                }
                if (isViewClosed()) {
                    return;
                }

                // Counting happens before the closed check; only the display needs the page open.
                matchView.showMatchCount(matchUnreadCount + unreadCount);
            }

            @Override
            public void onError(String message) {
                if (isViewClosed()) {
                    return;
                }

                // If the match history cannot be loaded, only the conversation count is shown.
                matchView.showMatchCount(unreadCount);
            }
        });

    }

    /**
     * Opens the configured activity page in an external app with the user's token; needs delegate,
     * config and user.
     */
    @Override
    public void openWebStore() {
        if (matchDelegate == null || matchDelegate.getAppConfig() == null || matchDelegate.getOldUser() == null) {
            return;
        }

        // The token is appended as "?token=" plus the token: a URL ending in /event becomes
        // /event?token=abc.
        String activityUrl = matchDelegate.getAppConfig().getActivityUrl() + "?token=" + matchDelegate.getOldUser().getToken();

        LOG.debug("web store:{}", matchDelegate.getAppConfig().getActivityUrl());

        Uri uri = Uri.parse(activityUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // When no app can open the URL, the exception is swallowed and nothing opens.
        try {

            activity.startActivity(intent);

        } catch (final ActivityNotFoundException e) {
            // ignore
        }
    }

    /**
     * On pause the voice tip follows whether the match is special-voice.
     */
    @Override
    public void onPause() {

        if (isMatchViewClosed()) {
            return;
        }

        matchView.setVoiceTipVisible(getOldMatch().isSpecialVoice());

    }

    /**
     * Prepares the black screen and then resets rendering, in that order.
     */
    @Override
    public void prepareBlackScreen() {

        if (matchDelegate == null) {
            return;
        }

        matchDelegate.prepareBlackScreen();

        // Runs after prepareBlackScreen.
        matchDelegate.resetRender();
    }

    @Override
    public void removeBlur() {
        LOG.debug("removeBlur isMatchViewClosed()", isMatchViewClosed());

        matchDelegate.removeBlur();
    }

    /**
     * Starts black-screen detection on the delegate when one exists.
     */
    @Override
    public void onDetectBlackScreen() {

        LOG.debug("detectBlackScreen detectBlackScreenRunnable");

        if (matchDelegate == null) {
            return;
        }

        matchDelegate.startBlackScreenDetect();

    }

    /**
     * The close button closes the match through the delegate while the page is open.
     */
    @Override
    public void onCloseClicked() {
        if (isViewClosed())
            return;

        matchDelegate.closeMatch();
    }

    /**
     * Resets the page to its start state and, if the delegate has started, turns on the local
     * camera and refreshes both counts.
     */
    @Override
    public void onViewReady() {
        if (isViewClosed()) {
            return;
        }

        if (matchDelegate == null) {
            return;
        }

        // The view is told whether the search counts as running: started and not paused.
        matchView.onMatchStateReset(matchDelegate.isStarted() && !matchDelegate.isMatchPaused(), matchDelegate.getOldUser());

        // A delegate that has not started stops after the reset, with no camera and no counts.
        if (!matchDelegate.isStarted()){
            return;
        }

        // State 1 is set before rendering and the local video start.
        setMatchState(1);

        matchDelegate.startRender();
        matchDelegate.startLocalVideo();

        refreshHollaTeamCount();
        refreshUnreadCount();
    }

    /**
     * The own camera's preview starts. With no search or match on, the page is readied as by
     * onViewReady; during one only the camera comes back, with no Start screen over it.
     */
    @Override
    public void startPreview() {
        if (isSearchOrMatchOn()) {
            matchDelegate.startRender();
            matchDelegate.startLocalVideo();
            return;
        }

        onViewReady();
    }

    @Override
    public void showSkipOptionTip() {

        if (matchDelegate == null) {
            return;
        }

        matchDelegate.showSkipOptionTip();
    }


    /**
     * Shows the rebuy offer with the delegate's rebuy gem amount, config and user.
     */
    @Override
    public void showMatchDetail() {
        if (isViewClosed()) {
            return;
        }

        matchView.showRebuy(matchDelegate.getRebuyMatchGem(), matchDelegate.getAppConfig(), matchDelegate.getOldUser());
    }

    @Override
    public void showMatchUserCard() {
        LOG.debug("dis match user little card ");
        if (isViewClosed()) {
            return;
        }

        matchView.bindMatchUser(getOldMatch());
    }

    @Override
    public void showMatchDescription() {
        LOG.debug("dis match user des ");
        if (isViewClosed()) {
            return;
        }

        matchView.onMatchDescriptionDisabled();
    }

    /**
     * The link text is used as the VIP store's source.
     */
    @Override
    public void onNotificationFromText(String link) {
        if (isViewClosed()) {
            return;
        }

        IntentNavigator.openVipStoreWithSource(activity, link);
    }

    @Override
    public void onNotificationLink(String link) {
        handleNotificationLink(link);
    }

    /**
     * Separate from isMatchViewClosed: both treat a missing delegate as closed, but the delegate
     * answers each one by its own flag.
     */
    public boolean isViewClosed() {
        return matchDelegate == null || matchDelegate.isViewClosed();
    }

    /**
     * Opens the famous-match screen, releases the view's resources and tracks NF_ENTER.
     */
    @Override
    public void openFamousMatch() {
        if (isViewClosed()) {
            return;
        }

        IntentNavigator.launchActivity(activity, FamousMatchActivity.class);

        matchView.onReleaseResources();

        // Tracked after the navigation has started.
        FacebookAnalytics.getInstance().trackEvent("NF_ENTER");
    }

    /**
     * Runs a notification link: internal links open pages of the app, any other link opens in a
     * web view with token and language added.
     */
    public void handleNotificationLink(final String link) {

        if (TextUtils.isEmpty(link)) {
            return;
        }

        if (isViewClosed()) {
            return;
        }

        // Internal links must match one case exactly; any other string with the prefix, such as
        // another query, does nothing but is still cleared below.
        if (link.startsWith("evveren://")) {
            switch (link) {
                case "evveren://chat":
                    onOpenChat();
                    break;
                case "evveren://me":
                    onOpenMeTab();
                    break;
                case "evveren://notification":
                    openNotification();
                    break;
                case "evveren://discover?action=genderOptions":
                    showGenderOptions();
                    break;
                case "evveren://discover?action=match":
                    // Starts a fresh search on the view directly.
                    matchView.startMatch(true);
                    break;
                case "evveren://discover?action=store":
                    onOpenStore();
                    break;
                case "evveren://me?action=preview":
                    // The three me-tab actions open the me tab at indexes 1, 2 and 3.
                    IntentNavigator.openMeTab(activity, 1);
                    break;
                case "evveren://me?action=about":
                    IntentNavigator.openMeTab(activity, 2);
                    break;
                case "evveren://me?action=edit":
                    IntentNavigator.openMeTab(activity, 3);
                    break;
                default:
                    break;
            }
        } else {
            // A fresh user is fetched first so the link carries a current token.
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(OldUser user) {
                    if (isViewClosed()) {
                        return;
                    }

                    // Token and device language are appended: link L becomes L?token=T&lang=X.
                    final String finalLink = link + "?token=" + user.getToken() + "&lang=" + DeviceInfo.getLanguage();
                    IntentNavigator.openWebView(activity, finalLink, "");
                }
            });
        }

        // Removed as soon as a non-empty link is handled on an open page, before the user fetch
        // returns, so the stored link runs at most once.
        PreferenceHelper.getInstance().remove("NOTIFICATION_LINK");

    }

    /**
     * Releases the presenter: push listener first, then the pending call's observer, then the
     * delegate, then every reference.
     */
    @Override
    public void destroy() {

        // Removed first so no pushed call arrives while the rest is torn down.
        PushMessageHandler.removeCallListener(pushListener);

        // A pending call's conversation stops delivering messages to the observer before the
        // observer is dropped.
        if (conversation != null) {
            ConversationMessageManager.getInstance().removeMessageListener(conversation, conversationObserver);
        }
        conversation = null;

        conversationObserver = null;

        // The delegate is destroyed while it is still reachable; nulling it afterwards makes every
        // later callback see a closed page.
        matchDelegate.destroy();

        // With these references gone, isViewClosed and isMatchViewClosed return true for any
        // callback that still arrives.
        pushListener = null;
        activity = null;
        matchView = null;
        matchDelegate = null;


    }
}
