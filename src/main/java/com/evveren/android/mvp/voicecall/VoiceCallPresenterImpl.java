/*
 * Runs one outgoing voice call with the other party of a conversation, linking the view, the Agora
 * RTC engine, IM match messages, push call notices and backend requests. The host hands over the
 * wrapper, view and activity through showConversation, then calls init to build the handler and
 * forwarders and register listeners. start and onStart can finish in either order, and requestCall
 * goes ahead only once both have happened, and at most once per presenter. A successful start
 * response stores the channel data and arms a 30-second no-answer timer, and the join happens at
 * once or when a special match message arrives. Hang-up, cancel, no answer, a failed request and a
 * needed login all reach resetCallState, which marks the call ended and leaves the channel one
 * second later; destroy unregisters everything and drops the view and activity.
 */
package com.evveren.android.mvp.voicecall;

import android.os.Handler;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.util.ApiClient;
import com.evveren.android.CCApplication;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AgoraEngine;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.data.request.SendVideoChatNotificationRequest;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.SendVideoChatNotificationResponse;
import com.evveren.android.event.ConversationDeleteEvent;
import com.evveren.android.event.ConversationFlag;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voicecall.callback.MatchMessageForwarder;
import com.evveren.android.mvp.voicecall.callback.RtcEventForwarder;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceCallPresenterImpl implements VoiceCallPresenter {
    private static final Logger logger = LoggerFactory.getLogger(VoiceCallPresenterImpl.class);
    private CombinedConversationWrapper conversationWrapper;
    private VoiceCallView view;
    private BaseLocationActivity host;
    private OldUser user;
    private String acceptPath;
    private String channelKey;
    private String channelName;
    /**
     * Zero until the first connect callback sets it, and later callbacks leave it alone;
     * finishCall subtracts it from endTime to get the call length.
     */
    private long startTime;
    private long endTime;
    /**
     * Only resetCallState sets this, and nothing here clears it, so once it is true setConnecting
     * does nothing.
     */
    private boolean callEnded; // 通话是否已经结束
    /**
     * Set by showCountdown and cleared by resetCallState; setConnecting uses it to choose between
     * finishCall and cancelCall, and the end-call request reports it.
     */
    private boolean callConnected; // 是否已经通了
    private boolean started;
    /**
     * Set just before the start request is sent and never cleared, so a second requestCall cannot
     * send it again, even while the first is still in flight.
     */
    private boolean requestSent;
    /**
     * Set in the user fetch callback; it lets onStart skip later fetches and is one of
     * requestCall's preconditions.
     */
    private boolean userFetched;

    /**
     * Requires init to have run first, because the two forwarders registered here are created
     * there.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        AgoraEngine.getInstance().getChannelController().addListener(callStateListener);
        AgoraEngine.getInstance().configEngine();
        IMManager.getInstance().getMessageReceiver().addMatchListener(networkListener);
        // May return at once if the current user has not arrived yet; the fetch callback in
        // onStart calls requestCall again.
        requestCall();
    }

    @Override
    public void setMuted(boolean mute) {
        AgoraEngine.getInstance().enableSpeaker(mute);
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        AgoraEngine.getInstance().enableMic(enabled);
    }

    @Override
    public void init() {
        // The handler uses the calling thread's Looper, so timers posted on it run on that thread;
        // init must follow showConversation because the wrapper is the key for the message
        // listener.
        handler = new Handler();
        callStateListener = new RtcEventForwarder(this);
        networkListener = new MatchMessageForwarder(this);
        ConversationMessageManager.getInstance().addMessageListener
                (conversationWrapper, conversationListener);
        PushMessageHandler.addCallListener(pushListener);
        AgoraEngine.getInstance().changeAgoraInit(true);
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Only the entry whose uid matches the other party is used, and the local user's own level is
     * ignored.
     */
    @Override
    public void showVolume(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (isViewDetached()) {
            return;
        }
        if (speakers != null && conversationWrapper != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                if ((speaker.uid == conversationWrapper.getRelationUser().getUid())) {
                    // Worked example: 255 gives 100, and 128 gives 50.19, which the int cast
                    // truncates to 50.
                    float volume = speaker.volume;
                    // volume ranges 0-255, scaled to 0-100
                    view.refreshDuration((int) (volume / 2.55f));
                }
            }
        }
    }

    @Override
    public void showCountdown(int elapsed) {
        if (isViewDetached()) {
            return;
        }
        // The first callback after the other side joins is taken as the call being connected.
        callConnected = true;
        // Removing the 30-second timer keeps a connected call from being cancelled as unanswered.
        handler.removeCallbacks(noResponseTimeout);
        noResponseTimeout = null;
        // The guard keeps later callbacks from restarting the duration clock.
        if (startTime == 0) {
            startTime = TimeUtil.nowMillis();
        }
        view.leaveChannel();
        FacebookAnalytics.getInstance().trackEvent("VOICE_CHAT_SUCCESS");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CHAT_SUCCESS");
    }

    /**
     * Only onMessageRead acts; every other callback is left empty.
     */
    private ConversationMessageListener conversationListener = new ConversationMessageListener() {
        @Override
        public void onMessageSending(final OldConversationMessage message, CombinedConversationWrapper
                conversationWrapper) {

        }

        @Override
        public void onMessageSent(final OldConversationMessage message, CombinedConversationWrapper
                conversationWrapper) {

        }

        @Override
        public void onMessageFailed(final OldConversationMessage message, CombinedConversationWrapper
                conversationWrapper) {

        }

        @Override
        public void onMessageReceived(final OldConversationMessage message, CombinedConversationWrapper
                conversationWrapper) {
        }

        @Override
        public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper conversation) {

        }

        @Override
        public void onMessageRead(final OldConversationMessage message, CombinedConversationWrapper
                conversationWrapper) {
            // The null check tests the presenter's field, while the view is given the wrapper
            // passed to this callback, which shadows that field.
            if (isFromOtherUser(message) && !isViewDetached() && VoiceCallPresenterImpl.this.conversationWrapper != null) {
                view.sendMessage(conversationWrapper,message.getBody());
            }
        }

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        @Override
        public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        @Override
        public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        @Override
        public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {

        }

        // Returns false while the current user is still unknown, so nothing is forwarded before
        // the fetch completes.
        private boolean isFromOtherUser(OldConversationMessage message) {
            return user != null && user.getUid() != message.getSenderUid();
        }
    };

    /**
     * The reaction name from the JSON parameter is wrapped in a Gift, so it plays through the same
     * gift presenter as real gifts.
     */
    @Override
    public void showOldMatch(OldMatchMessage message) {

        OldMatchMessage.Parameter param = JsonUtil.fromJson(message.getParameter(), OldMatchMessage
                .Parameter.class);
        logger.debug("match message param:{}", param);

        final String reactionEvent = param.getReactionEvent();
        giftSender.receiveGift(new AppConfigInformation.Gift(reactionEvent));
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED", "reactions",
                reactionEvent, "room_type", "voice_call");
        DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED", "reactions",
                reactionEvent, "room_type", "voice_call");
    }

    /**
     * The message body is not read; apart from requestCall, this is the only caller of
     * joinChannel, and it handles the case where the start response carried an accept path.
     */
    @Override
    public void showSpecialMatch(final OldMatchMessage message) {
        joinChannel();
    }

    private void joinChannel() {
        logger.debug("joinAgoraChannel :{}", acceptPath);
        // Key and name only come from the start response, so a match message that arrives earlier
        // does nothing.
        if (TextUtils.isEmpty(channelKey) || TextUtils.isEmpty(channelName)) {
            return;
        }
        AgoraEngine.getInstance().setChannelUserCount(2);
        AgoraEngine.getInstance().setDefaultVideoQuality();
        AgoraEngine.getInstance().joinChannel(channelKey, channelName);
        // Binding the gift presenter here means gifts can be sent only after a join attempt.
        giftSender.bindConversation(user, conversationWrapper);
    }

    /**
     * requestCancelCall chooses whether the server gets an end-call request; the view gets
     * errorMsg and then the state is reset.
     */
    public void finishCall(boolean apiCallEnd, String errorMsg, boolean requestCancelCall) {
        if (isViewDetached() || this.conversationWrapper == null) {
            return;
        }
        endTime = TimeUtil.nowMillis();
        long elapsed = endTime - startTime;
        // setConnecting calls this only when callConnected is true, and by then showCountdown has
        // set startTime, so elapsed is the real call length, for example 125000 ms for a call that
        // connected 2 min 5 s ago.
        if (apiCallEnd) {
            errorMsg = TimeUtil.formatElapsedHms(elapsed);
        } else {
            CCApplication.getInstance().isInForeground();
        }
        if (requestCancelCall) { // 呼叫结束时发送request给服务器
            sendEndCallRequest(); // 通知服务器通话结束
        }
        view.handleError(errorMsg);
        resetCallState();
    }

    /**
     * The response is ignored; callers run this before resetCallState, which clears callConnected,
     * so the connect flag sent here is still accurate.
     */
    private void sendEndCallRequest() {
        if (user != null && conversationWrapper != null) {
            EndVideoCallRequest request = new EndVideoCallRequest();
            request.setToken(user.getToken());
            request.setTargetUid(conversationWrapper.getRelationUser().getUid());
            request.setConnect(callConnected);
            BackendApiClient.getApiService().endVoiceChat(request)
                    .enqueue(new ApiClient.IgnoreResponseCallback<>());
        }
    }

    /**
     * requestCancelCall withdraws the pending invitation, and sendEndCallRequestToServer also
     * sends an end-call request; from setConnecting the first is true, and the second is true for
     * logout and onStop and false from destroy.
     */
    public void cancelCall(boolean requestCancelCall, boolean sendEndCallRequestToServer) {
        if (isViewDetached() || this.conversationWrapper == null) {
            return;
        }
        view.cancelCall();
        if (requestCancelCall && user != null) {
            SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
            request.setToken(user.getToken());
            request.setTargetUid(conversationWrapper.getRelationUser().getUid());
            BackendApiClient.getApiService().cancelStartVoiceCall(request)
                    .enqueue(new ApiClient.IgnoreResponseCallback<>());
        }
        if (sendEndCallRequestToServer) {
            sendEndCallRequest();
        }
        resetCallState();
        FacebookAnalytics.getInstance().trackEvent("VOICE_CHAT_CANCEL");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CHAT_CANCEL");

    }

    /**
     * Posted 30 seconds after a successful start response; it fires only if neither a connect nor
     * a reset removed it first.
     */
    private Runnable noResponseTimeout = new Runnable() {
        @Override
        public void run() {
            cancelUnansweredCall();
        }
    };

    /**
     * Works like cancelCall for a call nobody answered, but tells the view to refresh the user
     * state and tracks a no-response event instead.
     */
    private void cancelUnansweredCall() {
        if (isViewDetached() || this.conversationWrapper == null) {
            return;
        }
        view.refreshUserState();
        if (user != null) {
            SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
            request.setToken(user.getToken());
            request.setTargetUid(this.conversationWrapper.getRelationUser().getUid());
            BackendApiClient.getApiService().cancelStartVoiceCall(request)
                    .enqueue(new ApiClient.IgnoreResponseCallback<>());
        }
        resetCallState();
        FacebookAnalytics.getInstance().trackEvent("VOICE_CHAT_NO_RESPONSE");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CHAT_NO_RESPONSE");
    }

    /**
     * Each end path ends here; the channel leave and the view's endCall run one second later
     * through hangUpTimeout, after the caller has already updated the view.
     */
    private void resetCallState() {
        callEnded = true;
        callConnected = false;
        handler.postDelayed(hangUpTimeout, 1000);
        handler.removeCallbacks(noResponseTimeout);
        noResponseTimeout = null;
        giftSender.reset();
        LoginManager.getInstance().refresh();
    }

    /**
     * destroy removes this when it is still pending and then nulls it, so it cannot touch a view
     * that has been dropped.
     */
    private Runnable hangUpTimeout = new Runnable() {
        @Override
        public void run() {
            if (isViewDetached()) {
                return;
            }
            leaveChannel();
            view.endCall();
        }
    };

    /**
     * Forwards RTC events to this presenter; created in init, added in start and removed in
     * destroy.
     */
    private RtcEventForwarder callStateListener;
    private MatchMessageForwarder networkListener;
    /**
     * Filled by the app config fetch in onStart; showMatchMessage ignores gift messages until it
     * is set.
     */
    private AppConfigInformation config;
    private Handler handler;

    private void requestCall() {
        // Example: if start runs before the user arrives, this returns; onFetched then sets
        // userFetched and calls again, and this time the request goes through.
        if (!userFetched || !started || requestSent || isViewDetached() || this.conversationWrapper == null) {
            return;
        }
        FacebookAnalytics.getInstance().trackEvent("VOICE_CHAT_REQUEST");
        DwhAnalyticUtil.getInstance().trackEvent("VOICE_CHAT_REQUEST");
        requestSent = true;
        view.startCall(user, conversationWrapper);

        SendVideoChatNotificationRequest request = new SendVideoChatNotificationRequest();
        // Because of the userFetched precondition, user has been assigned by the fetch callback
        // before this point.
        request.setToken(user.getToken());
        request.setTargetUid(this.conversationWrapper.getRelationUser().getUid());
        BackendApiClient.getApiService().startVoiceCall(request)
                .enqueue(
                        new Callback<HttpResponse<SendVideoChatNotificationResponse>>() {
                            @Override
                            public void onResponse(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Response<HttpResponse<SendVideoChatNotificationResponse>> response) {
                                if (isViewDetached()) {
                                    return;
                                }

                                if (ResponseUtils.isSuccessful(response)) {
                                    SendVideoChatNotificationResponse data = response.body().getData();
                                    channelName = data.getChannelName();
                                    acceptPath = data.getAcceptPath();
                                    channelKey = data.getChannelKey();
                                    // An empty accept path means the response alone is enough to
                                    // join; otherwise the join waits for showSpecialMatch.
                                    if (TextUtils.isEmpty(acceptPath)) {
                                        joinChannel();
                                    }
                                    // Removing first means at most one no-answer timer is pending
                                    // if this runs again.
                                    handler.removeCallbacks(noResponseTimeout);
                                    handler.postDelayed(noResponseTimeout,
                                            30000L);
                                } else {
                                    // A failed response and a network failure are handled the same
                                    // way: the view closes and the call is marked ended.
                                    view.leaveChannelAndClose();
                                    resetCallState();
                                }
                            }

                            @Override
                            public void onFailure(Call<HttpResponse<SendVideoChatNotificationResponse>> call, Throwable t) {
                                if (isViewDetached()) {
                                    return;
                                }

                                view.leaveChannelAndClose();
                                resetCallState();
                            }

                        });

    }

    private void leaveChannel() {
        AgoraEngine.getInstance().leaveChannel2();

    }

    /**
     * Registered in init and removed in destroy; while the call screen exists, incoming voice and
     * video call pushes get true from here, and nothing else is done with them.
     */
    private PushMessageHandler.CallListener pushListener =
            new PushMessageHandler.CallListener() {
                @Override
                public boolean onVoiceCall(long senderId, String messageId, String channelKey, String params) {
                    logger.debug("ignore all others");
                    return true;
                }
                @Override
                public boolean onVideoCall(long senderId, String messageId, String channelKey, String params) {
                    return true;
                }
            };

    /**
     * Built when the presenter is created and tagged with the voice_call room type; its results
     * reach the view only once the user and the conversation are known.
     */
    private GiftPresenter giftSender = GiftPresenter.create(new GiftPresenter.GiftView() {
        @Override
        public void showGiftResult(AppConfigInformation.Gift item, boolean accessory) {
            if (!isViewDetached() && user != null && conversationWrapper != null) {
                view.sendGift(item, accessory, user, conversationWrapper);
            }
        }

        @Override
        public void showPrompt(StoreTip tip, StoreChannel channel) {
            if (isViewDetached()) {
                return;
            }
            view.handleStoreUpdate(tip, channel);
        }
    }, false, "voice_call");

    /**
     * Runs on the main thread when a ConversationFlag event is posted and ends the call with a
     * server notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(ConversationFlag event) {
        logger.debug("onLogout()");
        setConnecting(true);
    }

    /**
     * The flag is passed on as the server-notification choice, for example a connected call
     * becomes finishCall(true, "", flag), where the message is replaced by the duration, and an
     * unconnected one becomes cancelCall(true, flag).
     */
    @Override
    public void setConnecting(boolean apiCallEnd) {
        if (started && !callEnded) {
            if (callConnected) {
                finishCall(true, "", apiCallEnd);
            } else {
                cancelCall(true, apiCallEnd);
            }
        }
    }

    /**
     * Only a call that has not connected yet is cancelled when the host stops; a connected call
     * keeps running.
     */
    @Override
    public void onStop() {
        if (!callConnected) {
            setConnecting(true);
        }
    }

    @Override
    public void dismissDialog() {
        giftSender.showGiftDialogIfIdle();
    }

    /**
     * Async callbacks check this first, because destroy nulls view and host while requests and
     * timers may still be outstanding.
     */
    private boolean isViewDetached() {
        return IntentNavigator.isActivityGone(host) || view == null;
    }

    @Override
    public void destroy() {
        // Runs first, while view and host are still set, so an active call is ended without an
        // end-call request; the hangUpTimeout that the reset posts is then removed just below.
        setConnecting(false);
        PushMessageHandler.removeCallListener(pushListener);
        AgoraEngine.getInstance().getChannelController().removeListener(callStateListener);
        IMManager.getInstance().getMessageReceiver().removeMatchListener(networkListener);
        ConversationMessageManager.getInstance().removeMessageListener
                (conversationWrapper, conversationListener);
        handler.removeCallbacks(hangUpTimeout);
        // Leaves the channel directly, since the delayed leave in hangUpTimeout has just been
        // removed.
        if (started) {
            leaveChannel();
        }
        hangUpTimeout = null;
        conversationListener = null;
        callStateListener = null;
        pushListener = null;
        view = null;
        host = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(ConversationDeleteEvent event) {

    }

    @Override
    public void onStart() {
        // The user is fetched only until one fetch succeeds; onError leaves userFetched false, so
        // the next onStart tries again.
        if (userFetched) {
            return;
        }

        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (isViewDetached()) {
                    return;
                }
                userFetched = true;
                user = currentUser;
                // A user that arrives after the call connected does not restart the accept and
                // request steps.
                if (!callConnected) {
                    view.acceptCall(user, conversationWrapper);
                    requestCall();
                }
            }

            @Override
            public void onError() {
                logger.warn("can not get current user");
            }

            @Override
            public void onNeedLogin() {
                if (isViewDetached()) {
                    return;
                }
                view.onNeedLogin();
                // Marks the call ended, so later setConnecting calls do nothing.
                resetCallState();
            }

        });
        // 关于礼物的，以便于显示
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation data) {
                config = data;
            }

            @Override
            public void onError(String errorMsg) {

            }
        });


    }

    @Override
    public void showMatchMessage(OldMatchMessage message) {
        if (config == null) {
            return;
        }

        OldMatchMessage.Parameter param = JsonUtil.fromJson(message.getParameter(), OldMatchMessage
                .Parameter.class);
        // Example: giftId "12" looks up gift 12 in the config, while a non-numeric id or a missing
        // parameter is only logged.
        if (param != null && StringUtils.isInteger(param.getGiftId())) {
            AppConfigInformation.Gift gift = config.getGiftItem(Integer.valueOf(param.getGiftId()));
            giftSender.receiveGift(gift);
        } else {
            logger.error("receiveSendGift: parameter = {}", param);
        }
    }


    /**
     * Must come before init and start, since the listener key and most guards depend on the
     * wrapper and view set here.
     */
    @Override
    public void showConversation(CombinedConversationWrapper currentWrapper, VoiceCallView view, BaseLocationActivity activity) {
        this.conversationWrapper = currentWrapper;
        this.view = view;
        this.host = activity;
    }


    @Override
    public void showMessage(String message) {
        // Every step below needs the current user and the conversation, so without them nothing is
        // sent.
        if (user == null || this.conversationWrapper == null || conversationWrapper.getConversation() == null) {
            return;
        }
        // 记得把对方的greetingType改成false
        Conversation convWrapper = this.conversationWrapper.getConversation();
        convWrapper.setConversationType("NORMAL");
        RelationUser relationUser = convWrapper.getUser();
        relationUser.setGreetingType(false);
        convWrapper.setUser(relationUser);
        // The changed conversation is saved before the text goes out through the message manager
        // and separately to the backend.
        ConversationManager.getInstance().setConversation(convWrapper, new FinishListener.LoggingFinishListener());
        ConversationMessageManager.sendTextMessage(
                conversationWrapper, message,
                new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                    @Override
                    public void onFinished(OldConversationMessage conversationMessage) {

                    }
                });
        SendConversationMessageRequest request = new SendConversationMessageRequest();
        request.setToken(user.getToken());
        request.setConvId(this.conversationWrapper.getConversation().getConvId());
        request.setMessagae(message);
        BackendApiClient.getApiService().sendConversationMessage(request)
                .enqueue(new BackendApiClient.LogOnlyCallback<>());
        // The sends above run even if the view has gone; only the final view update is guarded.
        if (isViewDetached() || user == null || conversationWrapper == null) {
            return;
        }
        view.requestCall(user, message);
    }
}
