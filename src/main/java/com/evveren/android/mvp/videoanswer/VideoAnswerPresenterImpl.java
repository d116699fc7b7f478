/*
 * Runs the answering side of a one-to-one video call: it waits for a local user and a start
 * signal, arms a timeout, joins the RTC channel, shows the peer's video, and ends the call on
 * timeout, on a hang-up or on certain peer chat messages. startVideoCall() stores the
 * conversation, room, view and activity, and init() creates the Handler and the listeners, so both
 * must run before the other entry points. The call begins in tryStartCall() only once onStart()
 * has loaded the user and start() has run, in either order. Every ending path goes through
 * close(), which stops the channel a second later, while destroy() unregisters everything and
 * leaves the channel at once.
 */
package com.evveren.android.mvp.videoanswer;

import android.os.Handler;
import android.view.SurfaceView;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.lanrario.datawarehouse.util.ApiClient;
import com.evveren.android.R;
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
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.EndVideoCallRequest;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.RtcEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoAnswerPresenterImpl implements VideoAnswerPresenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(VideoAnswerPresenterImpl.class);
    private VideoAnswerView view;
    private BaseLocationActivity hostActivity;
    private AppConfigInformation appConfig;
    private CombinedConversationWrapper conversation;
    private String source;
    private OldUser currentUser;
    private boolean userLoaded = false;
    private boolean started = false;
    private boolean connected;
    private boolean closed;
    private String roomToken;
    private String roomId;
    private ConversationMessageListener messageListener;
    private CombinedConversationWrapper infoConversation;
    private boolean callRequested = false;
    private Handler handler;
    /**
     * Reacts to chat events on the call's conversation. Only messages from the peer that were not
     * loaded from history have any effect; most event types are ignored.
     */
    private com.evveren.android.im.ConversationMessageListener chatListener = new com.evveren.android.im.ConversationMessageListener() {
        private boolean isFromPeer(OldConversationMessage message) {
            // False while no user is loaded, so every peer-only branch stays inactive until
            // onStart() has fetched the user.
            return currentUser != null && currentUser.getUid() != message.getSenderUid();
        }

        @Override
        public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (currentUser == null) {
                return;
            }

            if (message.isLoadFromStart() || isFinished() || !isFromPeer(message)) {
                return;
            }

            view.initConversation(combinedConversationWrapper, message.getBody(), null);
        }

        @Override
        public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isFromPeer(message) && !message.isLoadFromStart()) {
                // A live voice message from the peer ends the call through the same path as the 30
                // s timeout.
                onTimeout();
            }
        }

        @Override
        public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isFromPeer(message) && !isFinished() && !message.isLoadFromStart()) {
                // A peer gift cancels the pending timeout before closing, so onTimeout() cannot
                // run a second close later.
                handler.removeCallbacks(timeoutTask);
                view.loadConversationState();
                close();
            }
        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isFromPeer(message) && !message.isLoadFromStart()) {
                // A live link message from the peer ends the call as not cancelled by this user:
                // no finish message is sent, but the elapsed time is still shown.
                finishCall(false, message.getBody());
            }
        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isFromPeer(message) && !message.isLoadFromStart()) {
                // A live update from the peer takes the declining path without sending the notice,
                // because enabled is false.
                setSpeakerEnabled(false);
            }
        }
    };
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };
    /**
     * Queued by close() one second ahead; it leaves the channel and refreshes avatars only if the
     * screen still exists, and destroy() removes it and leaves the channel itself.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            if (isFinished()) {
                return;
            }

            stopVideoCall();
            view.refreshAvatars();
        }
    };
    private PushMessageHandler.CallListener pushListener = new PushMessageHandler.CallListener() {
        @Override
        public boolean onVoiceCall(final long reactionId, final String peerId,
                                   final String peerName, final String roomId) {
            // Returns true right away while the conversation lookup runs in the background; the
            // handling happens only in onFetched.
            ConversationManager.getInstance().getConversationByUid(reactionId,
                    new FetchListener.LoggingFetchListener<CombinedConversationWrapper>() {
                @Override
                public void onFetched(CombinedConversationWrapper wrapper) {
                    if (isFinished()) {
                        return;
                    }

                    messageListener.setConversationInfo(wrapper, peerId, peerName);
                    // Stored so destroy() can unregister messageListener from this conversation
                    // later.
                    infoConversation = wrapper;
                    ConversationMessageManager.getInstance().addMessageListener(wrapper,
                        messageListener);
                    view.joinCallChannel(wrapper, peerId, peerName, roomId);
                }
            });

            return true;
        }

        @Override
        public boolean onVideoCall(final long oppositeUid, String oppositeName, String channel,
                                   String callId) {
            return true;
        }
    };
    /**
     * Gift handling for the call; tryStartCall() binds it to the user and conversation and close()
     * resets it. Its results reach the view only while the screen is alive and both are known.
     */
    private GiftPresenter giftSender = GiftPresenter.create(
        new GiftPresenter.GiftView() {
            @Override
            public void showGiftResult(AppConfigInformation.Gift gift, boolean auto) {
                if (isFinished() || currentUser == null || conversation == null) {
                    return;
                }

                view.sendGift(gift, auto, currentUser, conversation);
            }

            @Override
            public void showPrompt(StoreTip tip, StoreChannel channel) {
                if (isFinished()) {
                    return;
                }

                view.subscribeStore(tip, channel);
            }
        },
        false,
        "video_call");
    private VideoAnswerRtcListener callStateListener;
    private long startTime;
    private long endTime;
    private MatchMessageForwarder networkListener;
    private boolean remoteVideoShown;

    /**
     * The screen counts as finished when the host activity is gone or destroy() has cleared the
     * view; nearly every callback checks this before touching the view.
     */
    private boolean isFinished() {
        return IntentNavigator.isActivityGone(hostActivity) || view == null;
    }

    private void onTimeout() {
        if (isFinished()) return;

        // The task is removed before it is cleared, so a copy posted by tryStartCall() cannot fire
        // after this method has run.
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        view.checkNetwork();
        close();
    }

    private void tryStartCall() {
        // Called from both start() and the user fetch, so it runs on whichever finishes last. For
        // example, if start() runs first, started is true but userLoaded is false, so it returns;
        // when the user arrives it passes. callRequested keeps the timeout from being armed twice.
        if (!userLoaded || !started || callRequested || isFinished()) {
            return;
        }

        callRequested = true;
        view.saveMatchedUser(currentUser, conversation);
        // After 30000 ms (30 s), onTimeout() closes the call unless showRemoteVideo(),
        // setSpeakerEnabled() or a peer gift has removed the task first.
        handler.postDelayed(timeoutTask, 30000);

        giftSender.bindConversation(currentUser, conversation);
    }

    @Override
    public void init() {
        // The Handler is created here, so the timeout, close() and destroy() all depend on init()
        // having run.
        this.handler = new Handler();
        this.callStateListener = new VideoAnswerRtcListener(this);
        this.networkListener = new MatchMessageForwarder(this);
        // Registers chatListener against the conversation that startVideoCall() stored; if that
        // has not run yet, the field is still null.
        ConversationMessageManager.getInstance()
            .addMessageListener(conversation, chatListener);
        PushMessageHandler.addCallListener(pushListener);
        AgoraEngine.getInstance().changeAgoraInit(false);
        this.messageListener = new ConversationMessageListener(this);
    }

    @Override
    public void acceptCall() {

    }

    @Override
    public void rejectCall() {

    }

    @Override
    public void onEnterBackground(OldMatchMessage message) {
        if (isFinished()) {
            return;
        }

        // Backgrounding replies to the invitation with true and foregrounding with false, in both
        // cases only while the screen is alive.
        view.replyInvitation(true, conversation);
    }

    @Override
    public void onEnterForeground(OldMatchMessage message) {
        if (isFinished()) {
            return;
        }

        view.replyInvitation(false, conversation);
    }

    @Override
    public void handleMatchMessage(OldMatchMessage message) {
        if (appConfig == null) {
            return;
        }

        OldMatchMessage.Parameter parameter =
            JsonUtil.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);
    }

    @Override
    public void handleCancelMessage(OldMatchMessage message) {
        OldMatchMessage.Parameter parameter =
            JsonUtil.fromJson(message.getParameter(), OldMatchMessage.Parameter.class);

        // The reaction name from the parsed parameter is sent to both analytics trackers with the
        // room type fixed to video_call.
        LOGGER.debug("match message param:{}", parameter);

        final String reactionName = parameter.getReactionEvent();
        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED",
            "reactions", reactionName, "room_type",
            "video_call");
        DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED",
                "reactions", reactionName, "room_type",
                "video_call");
    }

    @Override
    public void onStart() {
        // On a restart during a connected call, the 1014 event goes out before the user check,
        // using whatever appConfig and user are already held.
        if (connected) {
            MatchMessageSender.sendConversationEvent1014(appConfig, conversation,
                    currentUser, "");
        }

        // The user and app config are fetched only until a user has been loaded once; later
        // onStart() calls stop here.
        if (userLoaded) {
            return;
        }

        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onError() {
                LOGGER.warn("can not get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                if (isFinished()) {
                    return;
                }

                userLoaded = true;
                currentUser = user;
                // If the call connected while the fetch was pending, only the 1014 event is sent;
                // otherwise the user is reported and the call is tried.
                if (connected) {
                    MatchMessageSender.sendConversationEvent1014(appConfig, conversation,
                            currentUser, "");
                } else {
                    view.reportUser(currentUser, conversation);
                    tryStartCall();
                }
            }

            @Override
            public void onNeedLogin() {
                if (isFinished()) {
                    return;
                }

                view.onNeedLogin();
            }
        });
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                // Stored only for later use; appConfig stays null until this returns, so early
                // events may go out without it.
                appConfig = appConfigInformation;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    @Override
    public void onStop() {
        // The 1013 event is sent only for a connected call with a known user, the counterpart of
        // the 1014 event in onStart().
        if (connected && currentUser != null) {
            MatchMessageSender.sendConversationEvent1013(appConfig, conversation,
                    currentUser, "");
        }
    }

    @Override
    public void updateConversation(CombinedConversationWrapper conversationWrapper) {
        if (conversationWrapper == null) {
            return;
        }

        // A null wrapper is ignored; otherwise a type-7 message with the network-check text is
        // sent to the given conversation, not to the stored one.
        ConversationMessageManager.sendMessageType7(conversationWrapper,
            ResourceUtils.getString(R.string.app_voip_check_network_contact),
                new FinishListener.LoggingFinishListener<OldConversationMessage>());
    }

    @Override
    public void startVideoCall(CombinedConversationWrapper conversationWrapper,
                               String roomId, String roomToken,
                               boolean isVideoMuted, String source,
                               VideoAnswerView view,
                               BaseLocationActivity hostActivity) {
        // Only stores its arguments, and does not join the channel.
        this.conversation = conversationWrapper;
        this.roomId = roomId;
        this.roomToken = roomToken;
        this.source = source;
        this.view = view;
        this.hostActivity = hostActivity;
    }

    @Override
    public void showRemoteVideo() {
        // Needs both the conversation and the user, because the remote view is bound to the peer's
        // uid.
        if (isFinished() || conversation == null || currentUser == null) return;

        // connected from here on makes hang-ups go through finishCall() instead of the reject
        // path, and makes onStart() and onStop() send events.
        connected = true;
        remoteVideoShown = true;

        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        // Only the first connection sets the start time, so a later call here does not reset the
        // measured duration.
        if (startTime == 0) {
            startTime = TimeUtil.nowMillis();
        }

        SurfaceView surfaceView = RtcEngine.CreateRendererView(hostActivity);
        // Both z-order flags are false, so the remote surface is not drawn above the window or as
        // a media overlay.
        surfaceView.setZOrderOnTop(false);
        surfaceView.setZOrderMediaOverlay(false);
        AgoraEngine.getInstance().setupRemoteView(surfaceView, conversation
                .getRelationUser().getUid());
        view.setupRemoteVideo(surfaceView, currentUser, conversation.getRelationUser());
        AgoraEngine.getInstance().updateVideoSource();
        AmplitudeUtils.getInstance().trackEventWithDoubleValue("video_chat_success", 1.0);

    }

    @Override
    public void showWaitingState() {
        if (isFinished() || currentUser == null) return;

            // Configures a two-user channel and joins it with the stored room id and token, then
            // sends the notice message whether the app config loads or not, with null config on
            // error.
            AgoraEngine.getInstance().setChannelUserCount(2);
            AgoraEngine.getInstance().setVideoQuality(1);
            AgoraEngine.getInstance().joinChannel(roomId, roomToken);
            AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation appConfigInformation) {
                    MatchMessageSender.sendConversationNoticeMessage(appConfigInformation, conversation,
                            currentUser, source);
                }

                @Override
                public void onError(String error) {
                    MatchMessageSender.sendConversationNoticeMessage(null, conversation,
                            currentUser, source);
                }
            });

            view.hangUp();
    }

    @Override
    public void setSpeakerEnabled(boolean enabled) {
        if (isFinished() || conversation == null) {
            return;
        }

        // Any decline cancels the pending timeout before close() runs.
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        view.loadUserInfo();
        // Only when enabled is true are the type-7 notice and the VIDEO_CHAT_REJECT events sent;
        // the peer-update path passes false and only closes.
        if (enabled) {
            ConversationMessageManager.sendMessageType7(conversation,
                ResourceUtils.getString(R.string.app_voip_check_network_contact),
                new FinishListener.LoggingFinishListener<OldConversationMessage>());
            FacebookAnalytics.getInstance().trackEvent("VIDEO_CHAT_REJECT");
            DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_REJECT");
        }

        close();
    }

    @Override
    public void setVideoEnabled(boolean enabled) {
        // Does nothing before start() or after close(), so repeated hang-ups or destroy() after a
        // close have no further effect.
        if (!started || closed) {
            return;
        }

        // Only enabled reports the end to the backend; destroy() passes false and skips this
        // request.
        if (enabled) {
            sendEndVideoCallRequest();
        }

        // A connected call is finished as cancelled by this user; an unconnected one takes the
        // decline path with the notice.
        if (connected) {
            finishCall(true, "");
        } else {
            setSpeakerEnabled(true);
        }
    }

    private void sendEndVideoCallRequest() {
        if (currentUser == null || conversation == null) return;

        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(conversation.getRelationUser().getUid());
        // The connect flag reports whether the call had connected at the moment of hanging up.
        request.setConnect(connected);

        BackendApiClient.getApiService().endVideoChat(request)
            .enqueue(new ApiClient.IgnoreResponseCallback<>());
    }

    public void finishCall(boolean canceled, String text) {
        if (isFinished()) {
            return;
        }

        LOGGER.debug("finish byMe={} text={}", canceled, text);

        endTime = TimeUtil.nowMillis();
        // Duration is zero if the video never showed; otherwise, for example, a start at 10000 and
        // an end at 75000 give 65000.
        long durationTime = startTime == 0 ? 0 : (endTime - startTime);
        // Only a call ended by this user sends the finish message with the formatted duration;
        // both paths show the duration in the view and close.
        if (canceled) {
            long seconds = durationTime;
            String duration = TimeUtil.formatElapsedHms(seconds);
            String finishMessage = ResourceUtils.getString(
                R.string.app_voip_check_network_you_end_voice_call) + " " + duration;

            ConversationMessageManager.sendVideoChatFinish(conversation, finishMessage,
                durationTime, new FinishListener.LoggingFinishListener<OldConversationMessage>());
        }

        view.sendChatMessage(TimeUtil.formatElapsedHms(durationTime));
        close();
    }

    @Override
    public void start() {
        // Runs once; it registers the RTC and match listeners before trying to start, and
        // destroy() removes them.
        if (started) return;
        started = true;

        AgoraEngine.getInstance().getChannelController().addListener(callStateListener);
        AgoraEngine.getInstance().configEngine();
        IMManager.getInstance().getMessageReceiver()
            .addMatchListener(networkListener);
        tryStartCall();
    }

    @Override
    public void close() {
        // closed blocks later setVideoEnabled() calls, and clearing connected means onStop() sends
        // no further event.
        closed = true;
        connected = false;

        remoteVideoShown = false;
        // The channel is left one second later by stopTask rather than here; destroy() cancels
        // this and leaves at once.
        handler.postDelayed(stopTask, 1000);

        giftSender.reset();
        LoginManager.getInstance().refresh();
    }

    /**
     * The preview is stopped only if remote video was showing; the flag is cleared either way.
     */
    private void stopRendering() {
        if (remoteVideoShown) {
            view.stopPreview();
        }
        remoteVideoShown = false;
    }

    @Override
    public void showConversationInfo(CombinedConversationWrapper conversationWrapper,
                                     String peerId, String peerName) {
        if (isFinished()) {
            return;
        }

        view.queryCallStatus();
        // Unregisters messageListener from the given conversation, the one pushListener registered
        // it on.
        ConversationMessageManager.getInstance().removeMessageListener(conversationWrapper,
            messageListener);
    }

    @Override
    public void showError(final String text) {
        // Needs the user and the inner conversation, because the text is sent under the user's
        // token and conversation id.
        if (currentUser == null || conversation == null
                || conversation.getConversation() == null) {
            return;
        }

        Conversation conv = conversation.getConversation();
        // The conversation is switched to NORMAL and the peer's greeting flag is cleared before
        // saving it, and only then is the text sent.
        conv.setConversationType("NORMAL");
        final RelationUser peer = conv.getUser();
        peer.setGreetingType(false);
        conv.setUser(peer);
        ConversationManager.getInstance().setConversation(conv,
            new FinishListener.LoggingFinishListener());
        ConversationMessageManager.sendTextMessage(conversation, text,
            new FinishListener.LoggingFinishListener<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage result) {
                if (isFinished()) return;

                view.sendGreeting(currentUser, text);
                // Rendering stops only when translation is available on the device, the two users'
                // translator languages differ, the remote video-mode flag is set, and the loaded
                // app config supports the translator.
                if (DeviceInfo.isTranslationAvailable()
                        && !currentUser.getTranslatorLanguage().equals(peer.getTranslatorLanguage())
                        && DefaultRemoteConfig.getInstance().isTranslationVideoMode()
                        && appConfig != null && appConfig.isSupportTranslator()) {
                    stopRendering();
                }
            }
        });

        // The same text is also sent straight to the backend, where only failures are logged.
        SendConversationMessageRequest request = new SendConversationMessageRequest();
        request.setToken(currentUser.getToken());
        request.setConvId(conversation.getConversation().getConvId());
        request.setMessagae(text);
        BackendApiClient.getApiService().sendConversationMessage(request)
            .enqueue(new BackendApiClient.LogOnlyCallback<>());
    }

    /**
     * setVideoEnabled(false) runs first, while view, handler and the listeners are still set,
     * because it may reach finishCall() or close(). The stopTask that this close() queues is then
     * cancelled, and the channel is left directly instead.
     */
    @Override
    public void destroy() {
        setVideoEnabled(false);

        PushMessageHandler.removeCallListener(pushListener);
        IMManager.getInstance().getMessageReceiver()
            .removeMatchListener(networkListener);
        AgoraEngine.getInstance().getChannelController().removeListener(callStateListener);
        ConversationMessageManager.getInstance().removeMessageListener(
            conversation, chatListener);
        if (infoConversation != null) {
            ConversationMessageManager.getInstance().removeMessageListener(
                infoConversation, messageListener);
        }

        handler.removeCallbacks(stopTask);
        stopVideoCall();

        // Clearing these, together with view below, makes isFinished() true, so any callback that
        // still arrives returns early.
        stopTask = null;
        pushListener = null;
        chatListener = null;
        callStateListener = null;

        view = null;
        hostActivity = null;
    }

    public void stopVideoCall() {
        LOGGER.debug("stopVideoCall");
        // Leaves the RTC channel without checking the screen state; it is called from stopTask and
        // from destroy().
        AgoraEngine.getInstance().leaveChannel2();
    }
}
