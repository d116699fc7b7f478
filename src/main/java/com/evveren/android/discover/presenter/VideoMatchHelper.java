package com.evveren.android.discover.presenter;

import android.graphics.Bitmap;
import android.view.SurfaceView;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.DailyTaskManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.conversation.RemoteConfigManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.RebuyMatchGem;
import com.evveren.android.data.RemoteConfig;
import com.evveren.android.data.request.CancelMatchRequest;
import com.evveren.android.data.request.SendOnlineMatchRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.StartMatchResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.RebuyRemoteDataSource;
import com.evveren.android.discover.listener.AgoraEventHandler;
import com.evveren.android.discover.listener.MatchMessageDispatcher;
import com.evveren.android.discover.listener.OldMatchMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.SimpleConversationEvent;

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

/**
 * Runs one video match after another for MatchPresenter: loads the user, app config, match
 * option and remote config, asks the backend to queue the user (MatchRequest/Online/create),
 * takes the match that arrives over the IM socket, accepts it, joins its RTC channel and ends it
 * (MatchRequest/cancel while still queued). The page is told through ChatFragmentView.
 */
public class VideoMatchHelper implements VideoMatchView {

    private static final Logger LOG = LoggerFactory.getLogger(VideoMatchHelper.class);

    /**
     * Frame luminance (0-255) under which a camera picture counts as black.
     */
    private static final int BLACK_LUMINANCE = 20;

    /** The app's version, as the code sends it with its requests. */
    private static final String APP_VERSION = "1.2.0";

    private MatchPresenter presenter;
    private ChatFragmentView view;
    private BaseLocationActivity activity;

    private OldMatchMessageHandler imHandler;
    private AgoraEventHandler rtcHandler;

    private OldUser oldUser;
    private AppConfigInformation appConfig;
    private OnlineOption onlineOption;
    private AppNearbyOptionInformation nearbyOption;
    private RemoteConfig remoteConfig;
    private RebuyMatchGem rebuyMatchGem;
    private DailyTask dailyTask;

    private OldMatch oldMatch;
    private String matchToken;

    /** The user, app config and match option are loaded: the page can open its camera and match. */
    private boolean started;
    /** The page renders the local camera. */
    private boolean rendering;
    /** Queued for a match (a match request is out). */
    private boolean matching;
    /** A match arrived and waits for both accepts or runs. */
    private boolean receivingMatch;
    private boolean acceptedByMe;
    private boolean acceptedByOther;
    /** The remote video is shown. */
    private boolean videoChatting;
    private boolean paused;
    /** pauseMatch took the user out of the queue: resumeMatch queues again. */
    private boolean requeueOnResume;
    private boolean skipped;
    private boolean punished;
    private boolean faceDetected;
    private boolean localBlack;
    private boolean remoteBlack;
    private boolean destroyed;
    private int matchState;
    private int userCount;
    private long videoStartedAt;
    private SurfaceView remoteView;
    private Bitmap lastScreenshot;
    private final List<Long> reportedUids = new ArrayList<>();

    public VideoMatchHelper(MatchPresenter presenter, ChatFragmentView view, BaseLocationActivity activity) {
        this.presenter = presenter;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void init() {
        imHandler = new OldMatchMessageHandler(presenter);
        IMManager.getInstance().getMessageReceiver().addMatchListener(imHandler);
        EventBus.getDefault().register(this);

        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(OldUser user) {
                oldUser = user;
                OptionManager.getInstance().setCurrentUser(user);
                AgoraEngine.getInstance().setCurrentUser(user);
                loadMatchData();
            }

            @Override
            public void onError() {
                LOG.warn("current user not loaded");
            }

            @Override
            public void onNeedLogin() {
                LOG.warn("no signed-in user for the video match");
            }
        });
    }

    /**
     * Loads what a match request needs; the page hears once the user, config and option are in.
     */
    private void loadMatchData() {
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation result) {
                appConfig = result;
                notifyDataReady();
            }

            @Override
            public void onError(String msg) {
                LOG.warn("app config: {}", msg);
            }
        });
        AppInformationWorker.getInstance().getAppVersionInformation(new FetchListener.LoggingFetchListener<AppVersionInformation>() {
            @Override
            public void onFetched(AppVersionInformation result) {
                if (isViewClosed() || result == null) {
                    return;
                }
                AppVersionInformation.VersionUpdate forced = result.getForcedVersionUpdate();
                AppVersionInformation.VersionUpdate recommended = result.getRecommendVersionUpdate();
                if (forced != null && forced.shouldUpdate(APP_VERSION)) {
                    view.onForceUpdate(forced);
                } else if (recommended != null && recommended.shouldUpdate(APP_VERSION)) {
                    view.onRecommendUpdate(recommended);
                }
            }
        });
        AppInformationWorker.getInstance().getAppNoticeInformation(new FetchListener.LoggingFetchListener<AppNoticeInformation>() {
            @Override
            public void onFetched(AppNoticeInformation result) {
                if (!isViewClosed() && result != null && result.getLaunchNoticeList() != null && !result.getLaunchNoticeList().isEmpty()) {
                    view.onNoticeInfoChanged(result);
                }
            }
        });
        AppInformationWorker.getInstance().getAppNearbyOptionInformation(new FetchListener.LoggingFetchListener<AppNearbyOptionInformation>() {
            @Override
            public void onFetched(AppNearbyOptionInformation result) {
                nearbyOption = result;
            }
        });
        OptionManager.getInstance().getOnlineOption(new FetchListener<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption result) {
                onlineOption = result;
                notifyDataReady();
            }

            @Override
            public void onError(String msg) {
                LOG.warn("online option: {}", msg);
            }
        });
        RemoteConfigManager.getInstance().getRemoteConfig(new FetchListener.LoggingFetchListener<RemoteConfig>() {
            @Override
            public void onFetched(RemoteConfig result) {
                remoteConfig = result;
            }
        });
        new RebuyRemoteDataSource().getRebuyMatchGems(oldUser, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onLoaded(RebuyMatchGem gem) {
                rebuyMatchGem = gem;
            }

            @Override
            public void onDataNotAvailable() {
                LOG.warn("rebuy match gems not loaded");
            }
        });
        DailyTaskManager.getInstance().setCurrentUser(oldUser);
        DailyTaskManager.getInstance().getDailyTasks(new FetchListener.LoggingFetchListener<List<DailyTask>>() {
            @Override
            public void onFetched(List<DailyTask> result) {
                dailyTask = result == null || result.isEmpty() ? null : result.get(0);
            }
        });
    }

    private void notifyDataReady() {
        if (isViewClosed() || oldUser == null || appConfig == null || onlineOption == null) {
            return;
        }
        view.setIdolIcon(appConfig);
        view.onGetMatchDataSuccess(oldUser, onlineOption);
        view.onRefreshBanView(appConfig, oldUser);
        if (!started) {
            started = true;
            // The page's start (onViewReady) waited for these loads: it runs again now.
            view.scheduleViewAppear();
        }
    }

    /** A temporary ban that the IM tells of (MessageEventHandler): the page shows it at once, as the voice page does. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(SimpleConversationEvent event) {
        if (!isViewClosed() && oldUser != null) {
            oldUser.setBannedType(2);
            view.onRefreshBanView(appConfig, oldUser);
        }
    }

    /** The end of a ban that the IM or the voice page tells of: the page's ban views go. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(DefaultConversationEvent event) {
        if (!isViewClosed() && oldUser != null) {
            oldUser.setBannedType(0);
            view.showUnbanSuccess(oldUser);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        if (matching) {
            cancelMatchRequest();
        }
        leaveRoom();
        if (imHandler != null) {
            IMManager.getInstance().getMessageReceiver().removeMatchListener(imHandler);
            imHandler = null;
        }
        EventBus.getDefault().unregister(this);
        presenter = null;
        view = null;
        activity = null;
    }

    @Override
    public void onStart() {
        paused = false;
    }

    @Override
    public void onStop() {
        paused = true;
    }

    // ---- state

    @Override
    public OldUser getOldUser() {
        return oldUser;
    }

    @Override
    public void setOldUser(OldUser user) {
        oldUser = user;
    }

    @Override
    public void updateUser(OldUser user) {
        oldUser = user;
        OptionManager.getInstance().setCurrentUser(user);
    }

    @Override
    public AppConfigInformation getAppConfig() {
        return appConfig;
    }

    @Override
    public OnlineOption getOnlineOption() {
        return onlineOption;
    }

    @Override
    public void setOnlineOption(OnlineOption option) {
        onlineOption = option;
    }

    @Override
    public AppNearbyOptionInformation getNearbyOption() {
        return nearbyOption;
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Override
    public RebuyMatchGem getRebuyMatchGem() {
        return rebuyMatchGem;
    }

    @Override
    public DailyTask getDailyTask() {
        return dailyTask;
    }

    /**
     * True when the chosen gender filter costs gems.
     */
    @Override
    public boolean getMatchFilterFeeTag() {
        return onlineOption != null && onlineOption.getFee() > 0;
    }

    @Override
    public OldMatch getOldMatch() {
        return oldMatch;
    }

    @Override
    public Map<String, String> getMatchSessionId() {
        Map<String, String> params = new HashMap<>();
        if (oldMatch != null) {
            params.put("room_id", oldMatch.getChannelName());
            params.put("match_id", oldMatch.getMatchId());
        }
        if (matchToken != null) {
            params.put("match_token", matchToken);
        }
        return params;
    }

    @Override
    public String getMatchToken() {
        return matchToken;
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isMatchStarted() {
        return matching;
    }

    @Override
    public boolean isMatchRunning() {
        return receivingMatch || videoChatting;
    }

    @Override
    public boolean isReceivingMatch() {
        return receivingMatch;
    }

    @Override
    public boolean isMatchPaused() {
        return paused;
    }

    @Override
    public boolean isRoomOpen() {
        return oldMatch != null && acceptedByMe && acceptedByOther;
    }

    @Override
    public boolean isViewClosed() {
        return destroyed || view == null;
    }

    @Override
    public boolean isMatchViewClosed() {
        return isViewClosed() || activity == null || activity.isFinishing();
    }

    @Override
    public boolean canReceiveMatch() {
        return matching && !receivingMatch && !punished && !isViewClosed();
    }

    @Override
    public boolean canAcceptMatch(boolean byMe) {
        return receivingMatch && oldMatch != null && (byMe ? !acceptedByMe : !acceptedByOther);
    }

    // ---- the match flow

    @Override
    public void setMatching(boolean first) {
        LOG.debug("setMatching first={}", first);
        requestMatch();
    }

    @Override
    public void startNextMatch() {
        clearMatch();
        requestMatch();
    }

    /**
     * Queues the user for a video match with the current option. The match itself comes later
     * over the IM socket (OldMatchMessageHandler).
     */
    private void requestMatch() {
        if (oldUser == null || isViewClosed()) {
            return;
        }
        matching = true;
        SendOnlineMatchRequest request = new SendOnlineMatchRequest();
        request.setToken(oldUser.getToken());
        request.setAppVersion(APP_VERSION);
        SendOnlineMatchRequest.SetOnlineOptiion option = new SendOnlineMatchRequest.SetOnlineOptiion();
        if (onlineOption != null) {
            option.setGender(onlineOption.getGender());
            option.setLocation(onlineOption.getLocation());
            option.setRegionList(onlineOption.getRegionList());
            option.setTags(onlineOption.getTagsArray());
        }
        request.setSetOnlineOptiion(option);
        BackendApiClient.getApiService().sendOnlineMatchRequest(request).enqueue(new Callback<HttpResponse<StartMatchResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<StartMatchResponse>> call, Response<HttpResponse<StartMatchResponse>> response) {
                // A request the user stopped before its answer came (cancelMatchRequest) shows nothing.
                if (isViewClosed() || !matching) {
                    return;
                }
                if (!ResponseUtils.isSuccessfulWithData(response)) {
                    matching = false;
                    view.onGetMatchDataFailed(oldUser);
                    return;
                }
                StartMatchResponse data = response.body().getData();
                matchToken = data.getMatchToken();
                oldUser.setMoney(data.getMoney());
                view.onMatchStartSuccess(oldUser, appConfig, onlineOption, null, false);
            }

            @Override
            public void onFailure(Call<HttpResponse<StartMatchResponse>> call, Throwable t) {
                LOG.warn("match request failed", t);
                matching = false;
                if (!isViewClosed()) {
                    view.onGetMatchDataFailed(oldUser);
                }
            }
        });
    }

    private void cancelMatchRequest() {
        matching = false;
        if (oldUser == null) {
            return;
        }
        CancelMatchRequest request = new CancelMatchRequest();
        request.setToken(oldUser.getToken());
        BackendApiClient.getApiService().cancelMatchRequest(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                LOG.warn("cancel match request failed", t);
            }
        });
    }

    @Override
    public void receiveMatch(OldMatch match, boolean isAuto) {
        if (match == null || !canReceiveMatch()) {
            LOG.debug("match dropped: {}", match);
            return;
        }
        oldMatch = match;
        receivingMatch = true;
        acceptedByMe = false;
        acceptedByOther = false;
        view.onMatchReceived(match, oldUser, isAuto, null, remoteConfig);
    }

    /**
     * byMe: this user accepted (the accept goes to the peer and the RTC channel is joined);
     * otherwise the peer's accept arrived.
     */
    @Override
    public void setAccepted(boolean byMe) {
        if (oldMatch == null) {
            return;
        }
        if (byMe) {
            if (acceptedByMe) {
                return;
            }
            acceptedByMe = true;
            MatchMessageSender.sendMatchAcceptMessage(appConfig, oldMatch, oldUser);
            // The engine hears the RTC events only while it is in a match's room (other screens'
            // calls use the same RTC engine).
            rtcHandler = new AgoraEventHandler(new MatchMessageDispatcher(presenter));
            AgoraEngine.getInstance().getChannelController().addListener(rtcHandler);
            AgoraEngine.getInstance().joinChannel(oldMatch.getChannelKey(), oldMatch.getChannelName());
        } else {
            acceptedByOther = true;
        }
    }

    @Override
    public void receiveVideoChat(SurfaceView remoteView, long uid) {
        if (oldMatch == null || isViewClosed()) {
            return;
        }
        matching = false;
        videoChatting = true;
        videoStartedAt = System.currentTimeMillis();
        this.remoteView = remoteView;
        AgoraEngine.getInstance().setupRemoteView(remoteView, uid);
        view.onVideoChatStart(oldMatch, remoteView, oldUser, true, null, appConfig);
    }

    /**
     * Ends the current match: leaves the RTC room, or takes the user out of the queue when no
     * match arrived yet.
     */
    @Override
    public void finishMatch(boolean notify, String reason, String skipType) {
        LOG.debug("finishMatch reason={} skipType={} notify={}", reason, skipType, notify);
        if (oldMatch != null) {
            oldMatch.setSkipType(skipType);
            if (notify) {
                OldMatchMessage.Parameter parameter = new OldMatchMessage.Parameter();
                com.evveren.android.mvp.discover.helper.MatchMessageSender.sendLeaveRoomMessage(oldMatch, oldUser, parameter);
            }
            leaveRoom();
        } else if (matching) {
            cancelMatchRequest();
        }
        clearMatch();
    }

    private void leaveRoom() {
        if (acceptedByMe || videoChatting) {
            AgoraEngine.getInstance().leaveChannel();
        }
        if (rtcHandler != null) {
            AgoraEngine.getInstance().getChannelController().removeListener(rtcHandler);
            rtcHandler.release();
            rtcHandler = null;
        }
        videoChatting = false;
        acceptedByMe = false;
        acceptedByOther = false;
    }

    @Override
    public void stopMatchFlow() {
        if (matching && oldMatch == null) {
            cancelMatchRequest();
        }
        matching = false;
    }

    @Override
    public void clearMatch() {
        oldMatch = null;
        receivingMatch = false;
        videoChatting = false;
        acceptedByMe = false;
        acceptedByOther = false;
        skipped = false;
        faceDetected = false;
        localBlack = false;
        remoteBlack = false;
    }

    @Override
    public void closeMatch() {
        finishMatch(true, "close", "1");
        matching = false;
    }

    @Override
    public void resetMatchState(boolean showToast) {
        matching = false;
        clearMatch();
        if (!isViewClosed()) {
            view.onMatchStateReset(showToast, oldUser);
        }
    }

    @Override
    public void refreshMatchState() {
        if (!isViewClosed()) {
            view.refreshMatchUI();
        }
    }

    @Override
    public void setMatchState(int state) {
        matchState = state;
    }

    @Override
    public void setMatchSkipped(boolean skipped) {
        this.skipped = skipped;
    }

    @Override
    public void setReportedUid(boolean reported, long uid) {
        if (reported && !reportedUids.contains(uid)) {
            reportedUids.add(uid);
        } else if (!reported) {
            reportedUids.remove(uid);
        }
        if (oldMatch != null && reported) {
            oldMatch.setReportType("reporting");
        }
    }

    @Override
    public void onMatchTimeout() {
        finishMatch(true, "timeout", "0");
        if (presenter != null) {
            presenter.onMatchTimeoutResult();
        }
    }

    @Override
    public void onMatchSkip() {
        skipped = true;
        finishMatch(true, "skipped", "0");
    }

    @Override
    public void onRoomClosed() {
        leaveRoom();
        clearMatch();
    }

    @Override
    public void onMatchUpdated(OldMatch match) {
        if (oldMatch != null && match != null && match.getChannelName() != null
                && match.getChannelName().equals(oldMatch.getChannelName())) {
            oldMatch = match;
        }
    }

    @Override
    public void onMatchMessage(OldMatchMessage message) {
        LOG.debug("match message {}", message);
    }

    @Override
    public void sendReaction(String reaction) {
        if (oldMatch == null) {
            return;
        }
        MatchMessageSender.sendReactionMatchMessage(appConfig, oldMatch, oldUser, reaction);
    }

    @Override
    public void sendTextMessage(String message) {
        com.evveren.android.mvp.discover.helper.MatchMessageSender.sendTextChatMessage(oldMatch, oldUser, message);
    }

    @Override
    public void pause() {
        paused = true;
        AgoraEngine.getInstance().enableAudio(false);
    }

    @Override
    public void pauseMatch() {
        paused = true;
        requeueOnResume = matching;
        stopMatchFlow();
    }

    @Override
    public void resumeMatch() {
        paused = false;
        AgoraEngine.getInstance().enableAudio(true);
        if (requeueOnResume && !matching && !isMatchRunning() && started) {
            requestMatch();
        }
        requeueOnResume = false;
    }

    @Override
    public void finishPunish() {
        punished = false;
    }

    // ---- RTC engine and rendering

    @Override
    public void onStartAgora() {
        AgoraEngine.getInstance().setCurrentUser(oldUser);
        AgoraEngine.getInstance().configEngine();
    }

    @Override
    public void stopAgora() {
        leaveRoom();
    }

    @Override
    public void startRender() {
        rendering = true;
    }

    @Override
    public void startLocalVideo() {
        if (isViewClosed()) {
            return;
        }
        // In the room the two videos go back as the room opened them: hers full, the own camera
        // small over it.
        if (videoChatting) {
            view.onVideoChatStart(oldMatch, remoteView, oldUser, false, null, appConfig);
        } else {
            view.onOpenCameraSuccess(oldUser, isMatchRunning(), paused, false);
        }
    }

    @Override
    public void resetRender() {
        rendering = false;
    }

    @Override
    public void updateUserCount(int count) {
        userCount = count;
        AgoraEngine.getInstance().setChannelUserCount(count);
    }

    @Override
    public void onSwitchChanged(boolean enabled) {
        AgoraEngine.getInstance().updateVideoSource();
    }

    @Override
    public void onRemoteUserJoined(int uid) {
        userCount++;
        acceptedByOther = true;
    }

    @Override
    public void handleVoiceUser(long uid) {
        LOG.debug("voice from {}", uid);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, short delay, short lost) {
        LOG.debug("network quality uid={} tx={} delay={} lost={}", uid, txQuality, delay, lost);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        LOG.debug("remote video stats {}", stats);
    }

    @Override
    public void onScreenshotTaken(Bitmap bitmap) {
        lastScreenshot = bitmap;
    }

    @Override
    public void onFaceDetect() {
        faceDetected = true;
    }

    @Override
    public void prepareBlackScreen() {
        localBlack = false;
        remoteBlack = false;
    }

    @Override
    public void startBlackScreenDetect() {
        if (videoChatting) {
            AgoraEngine.getInstance().takeScreenshot(0, "dark_detect");
        }
    }

    @Override
    public void detectBlackScreen() {
        AgoraEngine.getInstance().takeScreenshot(0, "local");
    }

    @Override
    public void detectRemoteBlackScreen() {
        AgoraEngine.getInstance().takeScreenshot(1, "remote");
    }

    @Override
    public void onBlackScreenDetected(int luminance) {
        localBlack = luminance < BLACK_LUMINANCE;
        if (localBlack && oldMatch != null) {
            MatchMessageSender.sendDarkDetectMatchMessage1031(appConfig, oldMatch, oldUser, luminance);
        }
    }

    @Override
    public void onRemoteBlackScreenDetected(int luminance) {
        remoteBlack = luminance < BLACK_LUMINANCE;
        if (remoteBlack && oldMatch != null) {
            MatchMessageSender.sendDarkDetectMatchMessage1032(appConfig, oldMatch, oldUser, luminance);
        }
    }

    @Override
    public void removeBlur() {
        if (!isViewClosed()) {
            view.onVideoChatRemoveBlur();
        }
    }

    // ---- page refresh

    @Override
    public void refreshView() {
        notifyDataReady();
    }

    @Override
    public void reloadView() {
        loadMatchData();
    }

    @Override
    public void resetView() {
        if (!isViewClosed()) {
            view.onMatchViewReset();
        }
    }

    @Override
    public void refreshMatchView() {
        if (!isViewClosed()) {
            view.onMatchViewRefresh();
        }
    }

    @Override
    public void updateVideoView() {
        if (!isViewClosed() && oldMatch != null) {
            view.bindMatchUser(oldMatch);
        }
    }

    /** Swaps the peer's video and the own camera between full screen and the small window. */
    @Override
    public void switchVideo() {
        if (!isViewClosed() && videoChatting) {
            view.onSwitchSmallAndFullVideo(remoteView, oldMatch);
        }
    }

    @Override
    public void showSkipOptionTip() {
        if (!isViewClosed()) {
            view.onEnableSkipVideoChat(true);
        }
    }
}
