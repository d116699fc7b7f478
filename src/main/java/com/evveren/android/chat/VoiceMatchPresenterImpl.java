package com.evveren.android.chat;

import android.content.Context;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.CCApplication;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.call.controller.ConversationMessageListener;
import com.evveren.android.call.controller.JpushCallListener;
import com.evveren.android.conversation.AdController;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.MatchSessionWorker;
import com.evveren.android.conversation.OptionManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldMatch;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.MatchRoomLikeRequest;
import com.evveren.android.data.request.NewMatchReportRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetCurrentUserV4Response;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.PayToUnbanResponse;
import com.evveren.android.event.DefaultConversationEvent;
import com.evveren.android.event.EmptyMessageEvent;
import com.evveren.android.event.ConversationMessageEvent;
import com.evveren.android.event.IntValueEvent;
import com.evveren.android.event.ReportScreenshotMessageEvent;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.discover.helper.MatchNotificationHelper;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voice.min.VoiceMinManager;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.AppsFlyerAnalytics;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;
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

public class VoiceMatchPresenterImpl implements ChatPresenter {
    private final static Logger logger = LoggerFactory.getLogger(VoiceMatchPresenterImpl.class);

    /**
     * Created in init and registered with PushMessageHandler there; destroy removes it and sets it
     * back to null.
     */
    private JpushCallListener pushReceiver;
    /**
     * Created only in init. onMatchLeft and onMatchJoined attach it to the conversation of an
     * incoming call, and it is removed again when that call is accepted or rejected, so init must
     * run before any incoming call arrives.
     */
    private ConversationMessageListener videoCallListener;
    /**
     * Non-null while an incoming call is waiting for an answer. onMatchLeft and onMatchJoined
     * ignore new calls while it is set, and the accept and reject handlers clear it.
     */
    private CombinedConversationWrapper videoCallWrapper;
    /**
     * Each update ORs it with matchController.isPaused(), so once it is true it stays true until
     * onEnabledChanged resets it to false after its view check passes.
     */
    private boolean exitPending;

    /**
     * All three are set together by attachView and stay null until then. matchController is the
     * VoiceMatchPresenter created there, and the guards test it for null.
     */
    private ChatHostView matchView;
    private MatchChatView matchController;
    private BaseLocationActivity view;



    /**
     * Looks up the conversation for uid 1 and continues only when that conversation reports
     * isHollaTeam; otherwise nothing is shown. Its unread count then goes to the view through
     * updateAudioLevel. Runs from onStart and again on every ConversationMessageEvent.
     */
    private void refreshOfficialTeamCount() {
        ConversationManager.getInstance().getConversationByUid(1, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (data.isHollaTeam()) {
                    // loadUnreadCounts takes a list, so the one conversation is wrapped in a
                    // single-element list.
                    List<CombinedConversationWrapper> teamConversations = new ArrayList<>();
                    teamConversations.add(data);
                    ConversationMessageManager.getInstance().loadUnreadCounts(teamConversations, new FetchListener<List<CombinedConversationWrapper>>() {
                        @Override
                        public void onFetched(List<CombinedConversationWrapper> data) {
                            if (data != null) {
                                // The first team wrapper in the result supplies the count and
                                // returns. A null list, or a list with no team entry, falls
                                // through to the error log and shows 0.
                                for (CombinedConversationWrapper wrapper : data) {
                                    if (wrapper.isHollaTeam()) {
                                        int teamUnreadCount = wrapper.getUnreadCount();
                                        updateAudioLevel(teamUnreadCount);
                                        return;
                                    }
                                }
                            }
                            logger.error("refreshOfficialTeamCount fail:{}");
                            updateAudioLevel(0);
                        }

                        @Override
                        public void onError(String message) {
                            logger.error("refreshOfficialTeamCount fail:{}", message);
                            updateAudioLevel(0);
                        }
                    });
                }
            }
        });
    }

    /**
     * Built together with the presenter. Both view callbacks drop their result when isViewClosed
     * is true, so a gift or store prompt that arrives after matching has started or the controller
     * is gone is not shown.
     */
    private GiftPresenter giftSender = GiftPresenter.create(new GiftPresenter.GiftView() {
        @Override
        public void showGiftResult(AppConfigInformation.Gift gift, boolean ret) {
            if (isViewClosed()) {
                return;
            }
            matchView.onGiftReceived(gift, ret);
        }

        @Override
        public void showPrompt(StoreTip tip, StoreChannel channel) {
            if (isViewClosed()) {
                return;
            }
            matchView.openStore(tip, channel);
        }
    }, true, "voice");

    @Override
    public void onMuteToggled() {
        // The VIP flag picks which filter fee applies. The boy filter stays selected only if money
        // covers that fee: with a fee of 10, money 9 unselects it and money 10 selects it.
        int fee = getUser().getIsVip() ? matchController.getAppConfig().getMatchFilterFee_VIP() : matchController.
                getAppConfig().getMatchFilterFee();
        if (getUser().getMoney() < fee) {
            matchView.unselectBoyFilter();
        } else {
            matchView.selectBoyFilter();
        }
    }

    @Override
    public void onCallConnected() {
        // The filter dialog opens only while the controller reports it has started.
        if (!matchController.isStarted()) {
            return;
        }
        matchView.showFilterDialog(getUser(), matchController.getVoiceOption(), matchController.getAppConfig());
    }

    @Override
    public void onCallRinging() {
        // Same fee rule as onMuteToggled, applied here to the LGBTQ filter.
        int fee = getUser().getIsVip() ? matchController.getAppConfig().getMatchFilterFee_VIP() : matchController.
                getAppConfig().getMatchFilterFee();
        if (getUser().getMoney() < fee) {
            matchView.unselectLgbtqFilter();
        } else {
            matchView.selectLgbtqFilter();
        }
    }

    @Override
    public void onCallEnd() {
        // Pays to lift a ban. Users who cannot cover the unban fee are sent to the store instead;
        // with a fee of 50, money 49 opens the store and money 50 sends the payToUnban request
        // with the user's token.
        if (getUser() == null || isViewClosed()) {
            return;
        }
        if (getUser().getMoney() < matchController.getAppConfig().getUnbanFee()) {
            IntentNavigator.openStore(view, StoreChannel.insufficient, StoreTip.unban_no, true);
        } else {
            // Starts the view's progress state. Every outcome below that reaches the view ends it,
            // through onPayForUnlockSuccess or onPayForUnlockDone.
            matchView.onPayForUnlockStart();
            BaseRequest request = new BaseRequest();
            request.setToken(getUser().getToken());
            BackendApiClient.getApiService().payToUnban(request).enqueue(new Callback<HttpResponse<PayToUnbanResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<PayToUnbanResponse>> call, Response<HttpResponse<PayToUnbanResponse>> response) {
                    // The reply arrives asynchronously, so it is dropped if the view closed or the
                    // user disappeared meanwhile.
                    if (isViewClosed() || getUser() == null) {
                        return;
                    }
                    if (ResponseUtils.isSuccess(response)) {
                        // The server's money and banned values are copied into the existing user
                        // object, which is then shown, announced through DefaultConversationEvent
                        // and saved through LoginManager before the four SPEND_GEMS analytics
                        // events are sent.
                        GetCurrentUserV4Response data = response.body().getData().getGetCurrentUserV4Response();
                        OldUser user = getUser();
                        user.setMoney(data.getMoney());
                        user.setBannedType(data.getBanned());
                        matchController.showUser(user);
                        EventBus.getDefault().post(new DefaultConversationEvent());
                        LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener());
                        matchView.onPayForUnlockSuccess(user);
                        FacebookAnalytics.getInstance().trackEventWithKeyValue("SPEND_GEMS", "reason", "unban");
                        AmplitudeUtils.getInstance().trackEventWithKeyValue("SPEND_GEMS", "reason", "unban");
                        DwhAnalyticUtil.getInstance().trackEvent("SPEND_GEMS", "reason", "unban");
                        AppsFlyerAnalytics.getInstance().trackEvent("SPEND_GEMS");
                    } else {
                        // A reply that is not a success, like a network failure below, only ends
                        // the progress state; the user object is left unchanged.
                        matchView.onPayForUnlockDone();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<PayToUnbanResponse>> call, Throwable t) {
                    if (isViewClosed()) {
                        return;
                    }
                    matchView.onPayForUnlockDone();
                }
            });
        }
    }

    @Override
    public void onCallInit() {
        if (isViewClosed()) {
            return;
        }
        // The field is copied to a local and checked for null, and it is read and checked again
        // after onMatchHidden before the resume steps use it.
        MatchChatView controller = matchController;
        if (controller == null) {
            return;
        }
        matchView.onMatchHidden(controller.isStarted(), controller.getUser());
        controller = matchController;
        if (controller == null) {
            return;
        }
        // Only a started controller is resumed. Volume level 1 goes through showStatus, then the
        // controller resumes and its match is cleared; onShowDetail does the reverse with level 0.
        if (controller.isStarted()) {
            setAudioVolume(1);
            controller.onResume();
            controller.clearMatch();
        }
    }

    @Override
    public void onRecordStart() {
        // isMatchViewClosed is also true while the controller is recording, so no submit reaches
        // the view in that state.
        if (isMatchViewClosed()) {
            return;
        }
        matchView.onSubmit();
    }

    @Override
    public void onRecordStop() {
        // No guard here: skipMatchSilently dereferences matchView and matchController directly.
        skipMatchSilently();
    }

    @Override
    public void onSpeakerToggled() {
        if (isViewClosed()) {
            return;
        }
        // The unlock dialog needs the app config, so nothing is shown until the config has loaded.
        if(matchController.getAppConfig()!=null){
            matchView.showUnlockDialog(matchController.getAppConfig());
        }

    }

    @Override
    public boolean isCallActive() {
        // The result comes from AdController, not from the call or the controller.
        return AdController.getInstance().canShow(true);
    }

    @Override
    public void onCallPaused() {
        // Also called by the call-accept handlers right after matching is ended, so no loading
        // indicator remains.
        matchController.hideLoading();
    }

    @Override
    public void onCallResumed() {
        if (isViewClosed()) {
            return;
        }
        matchView.showRebuyDialog(matchController.getRebuyGem(), matchController.getAppConfig(), matchController.getUser());
    }

    @Override
    public void onCallClosed() {
        if (isMatchViewClosed()) {
            return;
        }
        matchView.onQuit();
    }

    @Override
    public void onRetry() {
        // Only records the connection timeout, with the controller's extra params, in two
        // analytics services; the screen is not changed.
        FacebookAnalytics.getInstance().trackEventWithMapAndKeyValue("VOICE_CONNECT_TIME_OUT", matchController.getExtraParams(), "error_type", "time_out");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CONNECT_TIME_OUT", matchController.getExtraParams(), "error_type", "time_out");
    }

    @Override
    public void onClear() {
        MatchChatView matchChatView = matchController;
        if (matchChatView == null) {
            return;
        }
        matchChatView.showEmptyState();
    }

    @Override
    public void onDismiss() {
        // Same fee rule as onMuteToggled, applied here to the girl filter.
        int fee = getUser().getIsVip() ? matchController.getAppConfig().getMatchFilterFee_VIP() : matchController.
                getAppConfig().getMatchFilterFee();
        if (getUser().getMoney() < fee) {
            matchView.unselectGirlFilter();
        } else {
            matchView.selectGirlFilter();
        }
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        logger.debug("exitMatch isViewClosed={}", isViewClosed());
        // These first three steps run even when isViewClosed is true, so the empty state and the
        // quit_matching dialog are requested before the view check.
        matchController.showEmptyState();
        exitPending = exitPending || matchController.isPaused();
        matchController.showDialog(true, "quit_matching", "1");
        if (isViewClosed()) {
            return;
        }
        // Past the check, the view is told matching stopped, the controller's startMatch runs,
        // exitPending is cleared and AUTO_SKIP_COUNT is reset to 0. Both destroy and the
        // call-accept handlers pass true.
        matchView.onMatchStopped(enabled, matchController.isReady(), matchController.getVoiceOption(), matchController.getUser());
        matchController.startMatch();
        exitPending = false;
        PreferenceHelper.getInstance().put("AUTO_SKIP_COUNT", 0);
        // Only a stop with enabled false settles the stored match session and sets
        // IS_FROM_STAGE_TWO_TO_ONE.
        if (!enabled) {
            syncMatchSession();
            PreferenceHelper.getInstance().put("IS_FROM_STAGE_TWO_TO_ONE", true);
        }
    }

    @Override
    public OldUser getUser() {
        // Returns null before attachView instead of throwing; callers that use the result directly
        // need the controller attached.
        MatchChatView matchChatView = matchController;
        return matchChatView != null ? matchChatView.getUser() : null;
    }

    @Override
    public void onMessageRead(OldMatchMessage match) {
        if (isMatchViewClosed()) {
            return;
        }
        // A null message also counts as coming from the match user (see isMessageFromMatchUser).
        if (isMessageFromMatchUser(match)) {
            matchView.onReceiveAddFriendRequest();
        }
    }

    @Override
    public void onHide() {
        MatchChatView matchChatView = matchController;
        if (matchChatView != null) {
            matchChatView.onResume();
        }
    }

    @Override
    public OldMatch getMatch() {
        MatchChatView matchChatView = matchController;
        return matchChatView != null ? matchChatView.getCurrentMatch() : null;
    }

    @Override
    public void onFocusChanged(boolean visible) {
        MatchChatView matchChatView = matchController;
        if (matchChatView == null) {
            return;
        }
        // The focus flag is passed straight through as the controller's resume suppression.
        matchChatView.setSuppressResume(visible);
    }

    @Override
    public void onReset() {
        if (isViewClosed()) {
            return;
        }
        // A copy of the current option gets gender "F" and goes through onVoiceSelected with
        // openChat true, so the normal save path decides whether anything needs storing.
        if (matchController.getVoiceOption() != null) {
            VoiceOption copy = new VoiceOption(matchController.getVoiceOption());
            copy.setGender("F");
            onVoiceSelected(copy, matchController.getUser(), true);
        }
    }

    @Override
    public void onKeyEvent(String key) {
        if (isViewClosed()) {
            return;
        }
        // Opens the VIP store at the "match_tips_voice" anchor, with the key passed as the second
        // argument.
        IntentNavigator.openVipStoreWithAnchor((Context) view, "match_tips_voice",
                key);
    }

    @Override
    public void onPrepare() {
        if (isViewClosed()) {
            return;
        }
        IntentNavigator.openEditProfile((Context) view, "pc");
    }

    @Override
    public void onFinish() {
        if (isMatchViewClosed()) {
            return;
        }
        if (getUser() != null) {
            MatchRoomLikeRequest request = new MatchRoomLikeRequest();
            request.setToken(getUser().getToken());
            request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            request.setRoomId(getMatch().getChannelName());
            request.setMatchType("voice");
            BackendApiClient.getApiService().matchRoomLike(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (ResponseUtils.isOk(response)) {
                        // The match and user are checked again because the reply arrives later,
                        // when either may already be gone.
                        if (getMatch() != null && getUser() != null) {
                            MatchMessageSender.sendMatchMessage1019(matchController.getAppConfig(), getMatch(), getUser());
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * True with no controller or while it is recording. onTitleChanged and onSearch set recording
     * to true, which makes every handler guarded by this method return early; skipMatchSilently
     * sets it to false.
     */
    public boolean isMatchViewClosed() {
        MatchChatView matchChatView = matchController;
        return matchChatView == null || matchChatView.isRecording();
    }

    @Override
    public void onResume() {

        // Same like request as onFinish, but an OK reply sends match message 1020 and then resets
        // the controller state.
        if (isMatchViewClosed()) {
            return;
        }
        if (getUser() != null) {

            MatchRoomLikeRequest request = new MatchRoomLikeRequest();
            request.setToken(getUser().getToken());
            request.setTargetUid(getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid());
            request.setRoomId(getMatch().getChannelName());
            request.setMatchType("voice");
            BackendApiClient.getApiService().matchRoomLike(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (ResponseUtils.isOk(response)) {

                        if (getMatch() != null && getUser() != null) {
                            MatchMessageSender.sendMatchMessage1020(matchController.getAppConfig(), getMatch(), getUser());
                        }
                        if (matchController != null) {
                            matchController.resetState();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * True with no controller or while the controller reports matching. It differs from
     * isMatchViewClosed, which tests recording, and each handler uses one of the two.
     */
    public boolean isViewClosed() {
        MatchChatView controller = matchController;
        return controller == null || controller.isMatching();
    }

    @Override
    public void onBack() {
        logger.debug("sendTextMessage() isMatchViewClosed()", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        matchView.focusChatInput();
    }

    @Override
    public boolean isLoading() {
        // Returns the controller's isReady; onMatchUpdated uses it to decide whether to send the
        // skip notification.
        return matchController.isReady();
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while this presenter is
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        refreshOfficialTeamCount();
    }


    @Override
    public void onStart() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        matchController.onStart();
        refreshOfficialTeamCount();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        matchController.onStop();
    }

    @Override
    public void onMessagePinned(OldMatchMessage match) {
        if (isMatchViewClosed()) {
            return;
        }
        // Only a message from a user in the current room dismisses the controller's dialog.
        if (isMessageFromMatchUser(match)) {
            matchController.dismissDialog();
        }
    }

    @Override
    public void pause() {
        matchController.pause();
    }

    @Override
    public void onQuit() {
        // Stops the voice match. With false, onVisibilityChanged does not touch the stored
        // session.
        onVisibilityChanged(false);
    }

    @Override
    public void onRefresh() {
        logger.debug("errorMatch isMatchViewClosed {}", isMatchViewClosed());

        // The log reports isMatchViewClosed, but the guard uses isViewClosed.
        if (isViewClosed()) {
            return;
        }
        // A failed connection shows the connect_failed dialog, hands the match, user and option to
        // the view, and schedules a hangup.
        matchController.showDialog(true, "connect_failed", "0");
        matchView.onMatchFailed(getMatch(), getUser(), matchController.getVoiceOption());
        matchController.scheduleHangup(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLeaveRoom(EmptyMessageEvent event) {
        // Acts only while the controller is paused, and then leaves the match without user-side
        // bookkeeping.
        if (isMatchViewClosed() || !matchController.isPaused()) {
            return;
        }
        skipMatchSilently();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(IntValueEvent event) {
        if (isViewClosed()) {
            return;
        }
        matchView.onNetworkChanged(event.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewReport(ReportScreenshotMessageEvent event) {
        if (isViewClosed()) {
            return;
        }
        matchController.dismissDialog();
        // Dismisses the open dialog first, then asks the voice engine for a screenshot with the
        // fixed arguments 1 and "".
        AgoraEngine.getInstance().takeScreenshot(1, "");
    }

    @Override
    public void onSubmit() {
        // Clears the gender filter. Nothing happens when there is no option or its gender is
        // already "".
        if (matchController.getVoiceOption() == null) {
            return;
        }
        final VoiceOption option = matchController.getVoiceOption();
        if ("".equals(option.getGender())) {
            return;
        }
        // The option is changed in place before the save, and the error path does not restore the
        // old gender.
        option.setGender("");
        OptionManager.getInstance().setVoiceOption(option, new FinishListener<VoiceOption>() {
            @Override
            public void onFinished(VoiceOption data) {
                // The save result arrives asynchronously, so both outcomes check the view again
                // before touching it.
                if (isViewClosed()) {
                    return;
                }
                matchController.showVoiceOption(option);
                matchView.onVoiceOptionCancelled(option, matchController.getUser(), isActive());
            }

            @Override
            public void onError(String info) {
                if (isViewClosed()) {
                    return;
                }
                matchView.onPayForUnlockDone();
            }
        });
    }

    @Override
    public void onOptionReady() {
        matchView.onVoiceOptionLoaded(matchController.getVoiceOption(), matchController.getUser());
    }

    @Override
    public void onLinkClicked(String url) {
        // The url is logged, shown as a toast and passed on as a match tip.
        logger.debug("sendTextMessage({}) isMatchViewClosed()", url,
                isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        matchController.showToast(url);
        matchView.onMatchTip(url);
    }

    @Override
    public void onExpand() {

        // A no-match result needs an open view, a voice option and a user.
        if (isViewClosed() || matchController.getVoiceOption() == null || matchController.getUser() == null) {
            return;
        }
        // When the minimised voice service is running without its full screen and the user is not
        // banned, the full screen opens first and the server-busy dialog follows 200 ms later,
        // after the view is checked again.
        if (VoiceMinManager.getInstance().isServiceActive() && !VoiceMinManager.getInstance().isMaxActive() &&
                !matchController.getUser().isBanned()) {
            VoiceMinManager.getInstance().openMaxActivity();
            ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewClosed()) {
                        return;
                    }
                    matchView.showServerBusyDialog(matchController.getVoiceOption(), matchController.getUser());
                }
            }, 200);
        } else {
            matchView.showServerBusyDialog(matchController.getVoiceOption(), matchController.getUser());
        }
        // The VOICE_NOMATCH events are sent on both branches.
        FacebookAnalytics.getInstance().trackEvent("VOICE_NOMATCH");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_NOMATCH");
    }

    @Override
    public void onCollapse() {
        if (isViewClosed()) {
            return;
        }
        AppConfigInformation information = matchController.getAppConfig();
        // The user must cover the VIP or normal filter fee. With fees of 20 and 10, a VIP with 15
        // passes and a non-VIP with 15 does not.
        if (getUser() != null && information != null && getUser().getMoney() >= (getUser().getIsVip() ?
                information.getMatchFilterFee_VIP() : information.getMatchFilterFee())) {
            // Pauses, saves a copy of the option with gender "F" through onVoiceSelected, then
            // resumes the controller through onHide.
            pause();
            VoiceOption voiceOption = new VoiceOption(matchController.getVoiceOption());
            voiceOption.setGender("F");
            onVoiceSelected(voiceOption, matchController.getUser(), true);
            onHide();
        } else {
            // A user who cannot pay keeps "F" as pendingGender and is sent to the store; a later
            // onSwitchChanged(true) applies it.
            String reason = "F";
            onNoticeShown(reason);
            matchView.openStore(StoreTip.common, StoreChannel.match_tips_video);
        }
    }

    @Override
    public void onShowDetail() {
        if (matchController == null) {
            return;
        }
        // Volume level 0 plus a pause; onCallInit restores level 1 and resumes.
        setAudioVolume(0);
        pause();
    }

    /**
     * The voice page left the screen (VoiceFragment does not report it while minimised): the
     * search pauses, and onPermissionReady resumes it when the page shows again.
     */
    @Override
    public void onViewHidden() {
        if (matchController == null) {
            return;
        }
        matchController.pause();
    }

    /**
     * The page shows with the microphone allowed: the controller listens to the voice engine
     * (once), and what paused when the page left goes on.
     */
    @Override
    public void onPermissionReady() {
        if (matchController == null) {
            return;
        }
        matchController.onFinish();
        matchController.onResume();
    }

    /**
     * Reloads the user and the voice option the page shows; a search or a match goes on as it is.
     */
    @Override
    public void refreshMatchData() {
        if (matchController == null) {
            return;
        }
        matchController.clearMatch();
    }

    @Override
    public void onHideDetail() {
        // Resets the gift presenter; no controller state is changed here.
        giftSender.reset();
    }

    @Override
    public void onAttach() {

        if (matchController == null) {
            return;
        }
        // Calls only the controller's onFinish, without the resume that onPermissionReady adds.
        matchController.onFinish();
    }

    @Override
    public void init() {
        // Both listeners take this presenter, and matchController is used right after, so
        // attachView must already have run.
        pushReceiver = new JpushCallListener(this);
        videoCallListener = new ConversationMessageListener(this);
        PushMessageHandler.addCallListener(pushReceiver);
        matchController.init();
        // Settles any session left from an earlier run before a new one begins.
        syncMatchSession();
    }

    @Override
    public void onCallCancelled() {
        MatchChatView matchChatView = matchController;
        if (matchChatView == null) {
            return;
        }
        matchChatView.showEmptyState();
    }

    private void syncMatchSession() {
        // A stored session is reported and deleted only when it has a non-zero start time, a
        // non-zero request count and type "voice"; any other stored session stays. If reading
        // fails, an empty voice session is stored instead.
        MatchSessionWorker.getInstance().getMatchSession(new FetchListener<MatchSession>() {

            @Override
            public void onFetched(MatchSession data) {
                if (data.getStartTime() != 0 && data.getRequestCount() != 0 && "voice"
                        .equals(data.getRequestType())) {
                    Map<String, String> sessionStats = MatchStatsUtils.buildSessionStats(data);
                    DwhAnalyticUtil.getInstance().trackEvent("MATCH_SESSION", sessionStats);
                    MatchSessionWorker.getInstance().deleteMatchSession(new FinishListener.LoggingFinishListener());
                }
            }

            @Override
            public void onError(String info) {
                MatchSession matchSession = new MatchSession();
                matchSession.setRequestType("voice");
                MatchSessionWorker.getInstance().setMatchSession(matchSession, new FinishListener.LoggingFinishListener());
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Starts the voice match when visible and stops it otherwise; only a start touches the
        // stored session.
        matchController.startVoiceMatch(visible);
        if (visible) {
            logger.debug("startMatch current utc time:{}", TimeUtil.formatCompactNow());
            MatchSessionWorker.getInstance().getMatchSession(new FetchListener<MatchSession>() {
                @Override
                public void onFetched(MatchSession data) {
                    // Stamps the start time so that a later syncMatchSession sees a non-zero start
                    // time. If no session could be read, a new voice session carrying that time is
                    // stored.
                    data.setStartTime(TimeUtil.nowMillis());
                    MatchSessionWorker.getInstance().setMatchSession(data, new FinishListener.LoggingFinishListener());
                }

                @Override
                public void onError(String info) {
                    MatchSession matchSession = new MatchSession();
                    matchSession.setRequestType("voice");
                    matchSession.setStartTime(TimeUtil.nowMillis());
                    MatchSessionWorker.getInstance().setMatchSession(matchSession, new FinishListener.LoggingFinishListener());
                }
            });
        }
    }

    @Override
    public void onMessageDeleted(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        // A like from a user in the room is shown and the controller state is reset.
        if (isMessageFromMatchUser(message)) {
            matchView.onReceiveLikeMatched();
            matchController.resetState();
        }
    }

    @Override
    public boolean isMuted() {
        // Returns the controller's isConnected, not a microphone state.
        return matchController.isConnected();
    }

    @Override
    public void onCountChanged(int size) {
        if (isMatchViewClosed()) {
            return;
        }
        if (matchController.getUser() == null) {
            return;
        }
        // When the value equals the user's own uid (42 and 42, say), the leave goes through
        // onSearch with "skipped", which records a user-side skip. Any other value leaves
        // silently.
        if (size == matchController.getUser().getUid()) {
            onSearch("skipped");
        } else {
            skipMatchSilently();
        }
    }

    @Override
    public void onAddressChanged(String address) {
        if (isViewClosed()) {
            return;
        }
        // With no match or no room there is nothing to report, so the report UI simply finishes.
        if (getMatch() == null || getMatch().getMatchRoom() == null) {
            matchView.onReportFinished();
        } else {
            matchView.onReporting();
            // Before the request, the view shows reporting, match message 1022 is sent and the
            // controller state is marked with the target uid.
            MatchMessageSender.sendMatchMessage1022(matchController.getAppConfig(), getMatch(), getUser());
            // The target uid is captured once, so the state update and the request use the same
            // user.
            final long uid = getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid();
            matchController.updateMatchState(true, uid);
            NewMatchReportRequest request = new NewMatchReportRequest();
            request.setToken(getUser().getToken());
            request.setReason(address);
            request.setTargetUid(uid);
            BackendApiClient.getApiService().newMatchReport(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isMatchViewClosed()) {
                        return;
                    }
                    // One-person rooms end the report UI here. The match is marked complete only
                    // on an OK reply, and both outcomes then leave through onTitleChanged with
                    // "reporting".
                    if (getMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    }
                    if (ResponseUtils.isOk(response)) {
                        getMatch().setReportType("complete");
                    }
                    onTitleChanged("reporting");
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isMatchViewClosed()) {
                        return;
                    }
                    if (getMatch().getMatchRoom().isMatchOnePRoom()) {
                        matchView.onReportFinished();
                    }
                    onTitleChanged("reporting");
                }
            });
        }
    }

    @Override
    public void onStopMatch() {
        if (isViewClosed()) {
            return;
        }
        MatchChatView controller = matchController;
        if (controller != null) {
            controller.showEmptyState();
        }
    }

    @Override
    public boolean isReady() {
        // Returns the controller's isFinished.
        return matchController.isFinished();
    }


    @Override
    public void onSwitchChanged(boolean isOpen) {
        // A pending gender is applied only when the switch opens, with openChat false. It is
        // cleared either way, so it is applied at most once; TextUtils.isEmpty also covers its
        // initial null.
        if (isOpen && !TextUtils.isEmpty(pendingGender)) {
            VoiceOption copy = new VoiceOption(matchController.getVoiceOption());
            copy.setGender(pendingGender);
            onVoiceSelected(copy, matchController.getUser(), false);
        }
        pendingGender = "";
    }

    public void attachView(ChatHostView view, BaseLocationActivity activity) {
        this.matchView = view;
        this.view = activity;
        // Each call builds a new controller bound to this presenter and replaces any earlier one.
        this.matchController = new VoiceMatchPresenter(this, view, activity);
    }

    /**
     * Null until onNoticeShown or onSwitchChanged sets it.
     */
    private String pendingGender;

    @Override
    public void onTitleChanged(String directive) {
        logger.debug("skipVideoChat isMatchViewClosed {}", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        // "skipped" sets skip type "skip" and "reporting" sets "report"; any other directive
        // leaves the skip type as it was.
        switch (directive) {
            case "skipped": {
                getMatch().setSkipType("skip");
                break;
            }
            case "reporting": {
                getMatch().setSkipType("report");
                break;
            }

        }

        OldMatch match = getMatch();
        exitPending = exitPending || matchController.isPaused();
        matchView.onMeLeave(match, getUser(), matchController.getVoiceOption(), matchController.isConnected(), matchController.getAppConfig());
        // Recording true makes isMatchViewClosed true, so later guarded handlers return early. The
        // dialog gets the directive, and the voice match stops without a session update.
        matchController.setRecording(true);
        matchController.showDialog(true, directive, "0");
        onVisibilityChanged(false);
    }

    private void skipMatchSilently() {
        // Leaves the match without the user-side flags: recording is set false, the dialog shows
        // "skipped" with false, and a hangup is scheduled. There is no guard, so the view and
        // controller must be attached.
        OldMatch match = getMatch();
        matchView.onMatchUserLeave(match, getUser(), matchController.getVoiceOption(), matchController.isSentAccept(), matchController.isConnected(), matchController.getAppConfig());
        exitPending = exitPending || matchController.isPaused();
        matchController.setRecording(false);
        matchController.showDialog(false, "skipped", "0");
        matchController.scheduleHangup(true);
        // The first-match flags default to false and true. The result flag is cleared only once
        // the first-match request flag has been set.
        boolean firstMatch = PreferenceHelper.getInstance().get("IS_AFTER_NEW_USER_1ST_MATCH_REQUEST", false);
        boolean isFisrtMatchResult = PreferenceHelper.getInstance().get("IS_NEW_USER_FIRST_MATCH_RESULT", true);
        if (firstMatch && isFisrtMatchResult) {
            PreferenceHelper.getInstance().put("IS_NEW_USER_FIRST_MATCH_RESULT", false);
        }
    }

    @Override
    public void onTextChanged(String source) {
        if (isViewClosed()) {
            return;
        }
        // Opens the VIP store with the given source.
        IntentNavigator.openVipStoreWithSource(view, source);
    }


    @Override
    public void onSearch(String directive) {
        logger.debug("skipMatch isMatchViewClosed={}", isMatchViewClosed());
        if (isMatchViewClosed()) {
            return;
        }
        // A user-side skip: stage-three action "skip", onMeLeave, recording true and the dialog.
        // Unlike onTitleChanged, it sets no skip type and leaves exitPending as it is.
        getMatch().setStageThreeAction("skip");
        matchView.onMeLeave(getMatch(), getUser(), matchController.getVoiceOption(), matchController.isConnected(), matchController.getAppConfig());
        matchController.setRecording(true);
        matchController.showDialog(true, directive, "0");
        onVisibilityChanged(false);
    }

    private void updateAudioLevel(int count) {
        if (isViewClosed()) {
            return;
        }
        // Pushes the team unread count to the view unless isViewClosed is true.
        matchView.setHollaTeamCount(count);
    }

    @Override
    public void onMatchLeft(long targetUid, String channel, String token, boolean autoAccept, final String paramsJson) {
        // Handles an incoming call and ignores it while another one is waiting.
        if (videoCallWrapper != null) {
            logger.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }
        ConversationManager.getInstance().getConversationByUid(targetUid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (isViewClosed()) {
                    return;
                }
                // After the conversation lookup and the view check, the call is recorded and the
                // listener is bound to it. With autoAccept it is accepted at once through the
                // four-argument onConversationClosed; otherwise the view asks the user.
                videoCallWrapper = data;
                videoCallListener.setConversation(data, channel, token);
                ConversationMessageManager.getInstance().addMessageListener(data, videoCallListener);
                if (autoAccept) {
                    onConversationClosed(data, channel, token, paramsJson);
                } else {
                    matchView.onConversationClosed(data, channel, token, paramsJson);
                }
            }
        });
    }

    @Override
    public void onMessageHighlighted(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        if (isMessageFromMatchUser(message)) {
            logger.debug("receivedAcceptMatch :{}", message);
            // An accept from a user in the room is passed to the controller with false, while
            // onMatchUpdated passes true for the user's own side.
            matchController.acceptMatch(false);
        }
    }

    public boolean isActive() {
        return matchController.isStarted();
    }

    @Override
    public void destroy() {
        // Ends matching with enabled true, which leaves the stored session alone, then removes the
        // push listener and destroys the controller. matchController itself is not set to null.
        onEnabledChanged(true);
        PushMessageHandler.removeCallListener(pushReceiver);
        matchController.destroy();
        pushReceiver = null;
    }

    @Override
    public void onConversationClosed(CombinedConversationWrapper wrapper, String channel, String token, String paramsJson) {
        MatchChatView matchChatView = matchController;
        // The paused state is read before onEnabledChanged ends matching and is passed to the view
        // as the background flag.
        boolean isBackground = matchChatView != null && matchChatView.isPaused();
        onEnabledChanged(true);
        onCallPaused();

        if (matchView == null) {
            return;
        }
        // The accepted voice call is handed to the view, after which the pending call is cleared
        // and its message listener removed.
        matchView.onVoiceAnswerAccepted(wrapper, channel, token, paramsJson, isBackground);
        videoCallWrapper = null;
        ConversationMessageManager.getInstance().removeMessageListener(wrapper, videoCallListener);
    }

    @Override
    public void onNoticeShown(String gender) {
        // Kept until onSwitchChanged applies or clears it.
        pendingGender = gender;
    }

    @Override
    public void onConversationOpened(CombinedConversationWrapper wrapper, String channel, String token) {
        if (isViewClosed()) {
            return;
        }
        // Rejecting a video call clears the pending call and removes its message listener.
        matchView.onRejectedVideoCall();
        videoCallWrapper = null;
        ConversationMessageManager.getInstance().removeMessageListener(wrapper, videoCallListener);
    }

    @Override
    public void onGiftRequested() {
        giftSender.showGiftDialogIfIdle();
    }

    @Override
    public void onMessageEdited(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        if (isMessageFromMatchUser(message)) {
            // When the app is in the background, controller resume is suppressed before leaving
            // the match.
            if (!CCApplication.getInstance().isInForeground()) {
                matchController.setSuppressResume(true);
            }
            skipMatchSilently();
        }
    }

    @Override
    public void onLoadingChanged(boolean on) {
        if (isMatchViewClosed()) {
            return;
        }
        // The flag turns the engine's speaker on or off.
        AgoraEngine.getInstance().enableSpeaker(on);
    }

    @Override
    public void onMessageRetry(OldMatchMessage message) {
        if (isMatchViewClosed()) {
            return;
        }
        if (!isMessageFromMatchUser(message)) {
            return;
        }
        // A retried message is shown only when a user and the app config are both present; its
        // body goes to the view and the message to the controller.
        if (getUser() == null || matchController.getAppConfig() == null) {
            return;
        }
        matchView.onReceiveTextMessage(message.getBody(), null);
        matchController.onMatchMessage(message);
    }

    private boolean isMessageFromMatchUser(OldMatchMessage message) {
        // A null message counts as from the match user. Otherwise its uid must equal some other
        // user's uid in the room: with users 7 and 9, uid 9 matches and uid 5 does not.
        if (message == null) {
            return true;
        }
        for (OtherUserWrapper wrapperUser : getMatch().getMatchRoom().getOtherUserWrappers()) {
            if (wrapperUser.getUid() == message.getUid()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMatchJoined(long targetUid, String channel, String token, boolean autoAccept, final String paramsJson) {
        // Video-call counterpart of onMatchLeft. autoAccept goes through the four-argument
        // onConversationOpened; otherwise the view asks the user.
        if (videoCallWrapper != null) {
            logger.debug("there is a videocall exist. Ignore other videocalls");
            return;
        }
        ConversationManager.getInstance().getConversationByUid(targetUid, new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (isViewClosed()) {
                    return;
                }
                videoCallWrapper = data;
                videoCallListener.setConversation(data, channel, token);
                ConversationMessageManager.getInstance().addMessageListener(data, videoCallListener);
                if (autoAccept) {
                    onConversationOpened(data, channel, token, paramsJson);
                } else {
                    matchView.onConversationOpened(data, channel, token, paramsJson);
                }
            }
        });
    }

    @Override
    public void onConversationClosed(CombinedConversationWrapper wrapper, String channel, String token) {
        if (isViewClosed()) {
            return;
        }
        // Rejecting a voice call clears the pending call and removes its message listener.
        matchView.onRejectedVoiceCall();
        videoCallWrapper = null;
        ConversationMessageManager.getInstance().removeMessageListener(wrapper, videoCallListener);
    }

    @Override
    public void onConversationOpened(CombinedConversationWrapper wrapper, String channel, String token, String paramsJson) {
        MatchChatView matchChatView = matchController;
        // Like the voice-accept handler, but after ending matching it checks isViewClosed rather
        // than whether matchView is null.
        boolean isBackground = matchChatView != null && matchChatView.isPaused();
        onEnabledChanged(true);
        onCallPaused();
        if (isViewClosed()) {
            return;
        }
        matchView.onAcceptedVideoCall(wrapper, channel, token, paramsJson, isBackground);
        videoCallWrapper = null;
        ConversationMessageManager.getInstance().removeMessageListener(wrapper, videoCallListener);
    }

    private void setAudioVolume(int level) {
        // The level goes to the controller's showStatus; the callers shown pass 1 and 0.
        matchController.showStatus(level);
    }

    @Override
    public void onNetworkChanged(boolean connected) {
        if (isMatchViewClosed()) {
            return;
        }
        // The flag turns the engine's microphone on or off.
        AgoraEngine.getInstance().enableMic(connected);
    }

    @Override
    public void onMessageSent(OldMatchMessage message) {
        String reaction = null;

        if (isMatchViewClosed()) {
            return;
        }
        if (isMessageFromMatchUser(message)) {
            // A missing parameter is taken as the default "joy" reaction and tracked as
            // SMILE_RECEIVE; otherwise the reaction named in the parameter is tracked for the
            // voice room.
            OldMatchMessage.Parameter param = JsonUtil.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
            logger.debug("match message param:{}", param);
            if (param == null) {
                FacebookAnalytics.getInstance().trackEvent("SMILE_RECEIVE");
                reaction = "joy";
            } else {
                reaction = param.getReactionEvent();
                FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED",
                        "reactions", reaction, "room_type", "voice");
                DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED",
                        "reactions", reaction, "room_type", "voice");
            }
            // The reaction is shown, handed to the gift presenter as a gift built from its name,
            // and recorded on the match.
            matchView.onAppearReaction(false, reaction);
            giftSender.receiveGift(new AppConfigInformation.Gift(reaction));

            getMatch().setReceiveSmile(true);
        }
    }


    @Override
    public void onMatchUpdated(final OldMatch match, boolean fix) {
        logger.debug("receiveMatchEvent :isFirebase = {}", fix);
        // A new match is shown only with an open view and a host that reports ready.
        if (matchController == null || isViewClosed()) {
            return;
        }
        if (!matchView.isHostReady()) {
            return;
        }
        // The one-person skip notification is sent only when isLoading is false and a user is
        // known.
        if (!isLoading() && matchController.getUser() != null) {
            MatchNotificationHelper.sendOnepSkipMatch(match, matchController.getUser(), null);
        }
        // The view is checked again after the notification call, before the match is shown and
        // bound to the gift presenter.
        if (isViewClosed()) {
            return;
        }
        matchController.showMatch(match, fix);
        giftSender.bindMatch(getUser(), getMatch());
        // The user's side accepts a shown match at once (stage three's "auto_accept"); the card's
        // button skips it instead.
        matchController.acceptMatch(true);
    }


    @Override
    public void onMatchUpdated(OldMatch match) {
        MatchChatView matchChatView = matchController;
        if (matchChatView == null) {
            return;
        }
        // Unlike the two-argument version, this shows the match without checking the view,
        // notifying or accepting.
        matchChatView.showMatch(match);
    }

    @Override
    public void onTimerTick(long elapsed) {
        MatchChatView matchChatView = matchController;
        if (matchChatView == null) {
            return;
        }
        // The elapsed value goes to the controller with an empty second argument.
        matchChatView.showMessageFrom(elapsed, "");
    }

    @Override
    public void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfo, int totalVolume) {
        if (isMatchViewClosed()) {
            return;
        }
        // Only the entry of the first matched user updates the level. The engine reports volume
        // from 0 to 255, and dividing by 2.55 scales it to 0–100: 255 gives 100 and 128 gives 50.
        if (volumeInfo != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo volume : volumeInfo) {
                if (volume.uid == getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid()) {
                    matchView.updateSoundLevel((int) (volume.volume / 2.55f));
                }
            }

        }
    }

    @Override
    public void onMessageReceived(OldMatchMessage message) {

        if (isMatchViewClosed()) {
            return;
        }
        if (isMessageFromMatchUser(message)) {
            // Gifts count only from the first matched user, not from other users in the room.
            if (getMatch().getMatchRoom().getFirstMatchUserWrapper().getUid() != message.getUid()) {
                return;
            }
            OldMatchMessage.Parameter param = JsonUtil.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
            // The gift id must be an integer string; it is looked up in the app config, and
            // anything else is only logged.
            if (param != null && StringUtils.isInteger(param.getGiftId())) {
                AppConfigInformation.Gift giftItem = matchController.getAppConfig().getGiftItem(Integer.valueOf(param.getGiftId()));
                giftSender.receiveGift(giftItem);
            } else {
                logger.error("receiveSendGift: parameter = {}", param);
            }
        }
    }

    @Override
    public void onDurationChanged(long elapsed) {
    }


    @Override
    public void onVoiceSelected(VoiceOption newSelectedOption, OldUser user, boolean openChat) {
        // Starts the progress state and shows the new option on the controller before any save.
        // The save failure path ends progress but does not restore the old option.
        matchView.onPayForUnlockStart();
        VoiceOption oldOption = matchController.getVoiceOption();
        matchController.showVoiceOption(newSelectedOption);
        // When VoiceOption.equals reports no change, nothing is saved and the view confirms at
        // once; for example onReset's "F" copy of an option that already has "F". oldOption must
        // not be null here.
        if (oldOption.equals(newSelectedOption)) {
            matchView.onVoiceOptionConfirmed(newSelectedOption, user, matchController.isReady());
            if (openChat) {
                matchView.onShowChat();
            }
        } else {
            OptionManager.getInstance().setVoiceOption(newSelectedOption, new FinishListener<VoiceOption>() {
                @Override
                public void onFinished(VoiceOption data) {
                    // After a successful save the view is told the old choice was cancelled and
                    // the new one confirmed, and the chat opens when openChat is true.
                    if (isViewClosed() || user == null) {
                        return;
                    }
                    matchView.onVoiceOptionCancelled(newSelectedOption, matchController.getUser(), isActive());
                    matchView.onVoiceOptionConfirmed(newSelectedOption, user, matchController.isReady());
                    if (openChat) {
                        matchView.onShowChat();
                    }
                }

                @Override
                public void onError(String info) {
                    if (isViewClosed()) {
                        return;
                    }
                    matchView.onPayForUnlockDone();
                }
            });

        }
    }
}
