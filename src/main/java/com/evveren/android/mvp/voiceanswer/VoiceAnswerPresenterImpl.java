/*
 * Runs a voice call with the other user of a conversation: the Agora engine carries the audio, the
 * conversation message managers carry the in-call chat, and a GiftPresenter handles gifts and
 * reactions. Calls are expected in the order setup, init, then onStart and startCall, and the call
 * screen appears only once both the current-user fetch from onStart and startCall have happened,
 * in either order. An unanswered call times out after 30 seconds, and timeout, rejection and
 * finish all go through endCall, which closes the screen one second later. Each view call is
 * guarded by isFinished so that late asynchronous callbacks do nothing after destroy.
 */
package com.evveren.android.mvp.voiceanswer;

import android.os.Handler;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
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
import com.evveren.android.conversation.MatchMessageSender;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.event.ConversationDeleteEvent;
import com.evveren.android.event.ConversationFlag;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.jpush.PushMessageHandler;
import com.evveren.android.mvp.common.BaseLocationActivity;
import com.evveren.android.mvp.sendGift.GiftPresenter;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voiceanswer.listener.VoiceAnswerEventListener;
import com.evveren.android.mvp.voiceanswer.listener.VoiceAnswerMessageListener;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.StringUtils;
import com.evveren.android.util.TimeUtil;

import io.agora.rtc.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceAnswerPresenterImpl implements VoiceAnswerPresenter {

    private static final Logger LOG = LoggerFactory.getLogger(VoiceAnswerPresenterImpl.class);

    private VoiceAnswerView view;
    private OldUser user;
    private Handler handler;
    /**
     * Lifecycle flags: started is set by startCall, userFetched by the current-user callback,
     * joined once the call UI is shown, answered when the remote side connects, and ended once
     * endCall runs; stop and startCallIfReady read these to choose their path.
     */
    private boolean started = false;
    private boolean userFetched = false;
    private boolean joined = false;
    private boolean answered;
    private boolean ended;
    /**
     * startTime is set on the first connection only and endTime when finishCall runs; their
     * difference is the duration shown when this user ends the call.
     */
    private long startTime;
    private long endTime;

    private VoiceAnswerEventListener callStateListener;
    private VoiceAnswerMessageListener chatListener;
    private CombinedConversationWrapper conversation;
    private String channelId;
    private String channelKey;
    private boolean isInitiator;
    private String source;
    private BaseLocationActivity context;
    private AppConfigInformation appConfig;

    /**
     * True once the activity is gone or destroy has cleared view; it is checked before every view
     * call because user fetches, timers and engine callbacks may arrive after the screen has
     * closed.
     */
    private boolean isFinished() {
        return IntentNavigator.isActivityGone(context)
                || view == null;
    }

    /**
     * On the main thread, a ConversationFlag event ends the call the same way stop does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(ConversationFlag flag) {
        LOG.debug("onLogout()");
        stop();
    }

    @Override
    public void onStart() {

        // Once the user has been fetched, later onStart calls skip both fetches, including the
        // app-config fetch below.
        if (userFetched)
            return;
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onError() {
                LOG.warn("can not get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                if(isFinished())
                    return;

                userFetched = true;
                VoiceAnswerPresenterImpl.this.user = user;

                // If the call was already answered, the user is stored, but the pre-call info and
                // the start attempt are skipped.
                if (!answered) {
                    view.showUserInfo(VoiceAnswerPresenterImpl.this.user, conversation);
                    startCallIfReady();
                }

            }

            @Override
            public void onNeedLogin() {
                if (isFinished())
                    return;

                view.onNeedLogin();
            }
        });

        // The config is kept for onGiftReceived, which drops gifts until it arrives; an error
        // leaves it null.
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                appConfig = object;
            }

            @Override
            public void onError(String desc) {
            }
        });
    }

    private void startCallIfReady() {
        // Whichever of the user fetch and startCall happens last passes this check, and joined
        // keeps the start steps and the timeout from running twice.
        if (userFetched && started && !joined) {
            if (isFinished())
                return;
            joined = true;
            view.showCall(user, conversation);
            // 30 * 1000 ms: an unanswered call is ended as timed out after 30 seconds, unless
            // onCallConnected or rejectCall removes the task first.
            handler.postDelayed(timeoutTask, 30 * 1000);
            // Only the initiator joins the audio channel at this point.
            if (isInitiator) {
                startChat();
            }
            giftController.bindConversation(user, conversation);
        }

    }

    private void onTimeout() {
        if (isFinished())
            return;

        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;
        view.showCallTimeout();
        endCall();
    }


    @Override
    public void stop() {
        // Does nothing before startCall or after endCall; an answered call is finished as ended by
        // this user and shows the elapsed time, while an unanswered one is rejected with analytics
        // tracking.
        if (!started) {
            return;
        }

        if (ended) {
            return;
        }

        if (answered) {
            finishCall(true, "");
        } else {
            rejectCall(true);
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void init() {
        // The Handler binds to the calling thread's Looper, so init must run on a thread that has
        // one; the timeout and finish tasks run on that thread.
        handler = new Handler();
        callStateListener = new VoiceAnswerEventListener(this);
        chatListener = new VoiceAnswerMessageListener(this);
        // Uses the conversation passed to setup, so setup must be called before init; destroy
        // removes the same listener for the same conversation.
        ConversationMessageManager.getInstance().addMessageListener(conversation, messageCallback);
        PushMessageHandler.addCallListener(pushFilter);
        AgoraEngine.getInstance().changeAgoraInit(true);
        // The isRegistered check keeps a repeated init from failing, since EventBus throws when
        // the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void sendMessage(String message) {
        // Nothing is sent until both the current user and the conversation are known.
        if (user == null || conversation == null || conversation.getConversation() == null) {
            return;
        }

        Conversation realConversation = conversation.getConversation();
        // Before sending, the conversation is saved as type NORMAL with the greeting flag cleared
        // on its user.
        realConversation.setConversationType("NORMAL");

        RelationUser relationUser = realConversation.getUser();
        relationUser.setGreetingType(false);
        realConversation.setUser(relationUser);

        ConversationManager.getInstance().setConversation(realConversation, new FinishListener.LoggingFinishListener());
        // The text is sent through the conversation message manager and is also posted to the
        // backend API.
        ConversationMessageManager.sendTextMessage(conversation, message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage object) {

            }
        });
        SendConversationMessageRequest r = new SendConversationMessageRequest();
        r.setToken(user.getToken());
        r.setConvId(conversation.getConversation().getConvId());
        r.setMessagae(message);
        BackendApiClient.getApiService().sendConversationMessage(r).enqueue(new BackendApiClient.LogOnlyCallback<>());
        // The echo into the view is skipped if the screen has closed in the meantime; the message
        // has still been sent.
        if (isFinished() || user == null || conversation == null)
            return;

        view.showSentMessage(user, message);
    }


    public void rejectCall(boolean trackEvent) {

        // Rejection is ignored once the screen is gone or when there is no conversation; otherwise
        // the timeout is cancelled, the view shows the rejection and the call is ended.
        if (isFinished())
            return;
        if (conversation == null)
            return;

        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;
        view.showCallRejected();

        if (trackEvent) {
            FacebookAnalytics.getInstance().trackEvent("VOICE_CHAT_REJECT");
            DwhAnalyticUtil.getInstance().trackEvent("VOICE_CHAT_REJECT");
        }

        endCall();
    }

    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    /**
     * endCall posts this with a one second delay; it leaves the Agora channel and closes the
     * screen, and does nothing if the screen is already gone.
     */
    private Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            if (isFinished())
                return;

            stopVideoCall();
            view.closeCall();
        }
    };

    private ConversationMessageListener messageCallback = new ConversationMessageListener() {

        // A message counts as the other user's only when the current user is known and the sender
        // uid differs from that user's uid.
        private boolean isFromOtherUser(OldConversationMessage message) {
            if (user == null) {
                return false;
            }

            return user.getUid() != message.getSenderUid();
        }

        @Override
        public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper wrapper) {

        }

        @Override
        public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        // This is the only callback that acts: an incoming chat message is shown when it is read
        // and comes from the other user.
        @Override
        public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper wrapper) {

            if (!isFromOtherUser(message) || isFinished())
                return;

            if (conversation == null)
                return;

            view.showIncomingMessage(wrapper, message.getBody());
        }

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }

        @Override
        public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper wrapper) {
        }
    };

    public void startChat() {
        if (isFinished() || user == null) {
            return;
        }

        // The channel is sized for two users before joining with the id and key given to setup.
        AgoraEngine.getInstance().setChannelUserCount(2);
        AgoraEngine.getInstance().setDefaultVideoQuality();
        AgoraEngine.getInstance().joinChannel(channelId, channelKey);

        // The conversation event is sent whether or not the config fetch succeeds, with a null
        // config on error.
        AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                MatchMessageSender.sendConversationEvent1027(object, conversation, user, source);
            }

            @Override
            public void onError(String desc) {
                MatchMessageSender.sendConversationEvent1027(null, conversation, user, source);
            }
        });

        view.showChatStarted();
    }

    public void endCall() {
        // Marks the call ended so that stop becomes a no-op, clears answered, and closes the
        // screen one second later through finishTask.
        ended = true;
        answered = false;
        handler.postDelayed(finishTask, 1000);
        giftController.reset();
        LoginManager.getInstance().refresh();
    }

    public void stopGiftController(){
        giftController.showGiftDialogIfIdle();
    }

    public void startCall() {
        if (started) {
            return;
        }

        started = true;
        // Listeners for Agora channel events and match messages are added here and removed in
        // destroy.
        AgoraEngine.getInstance().getChannelController().addListener(callStateListener);
        IMManager.getInstance().getMessageReceiver().addMatchListener(chatListener);

        startCallIfReady();
    }

    public void stopVideoCall() {
        LOG.debug("stopVideoCall");
        AgoraEngine.getInstance().leaveChannel2();
    }

    public void setup(CombinedConversationWrapper conversation, String channelId, String channelKey, boolean isInitiator, String source, VoiceAnswerView view, BaseLocationActivity context) {
        this.conversation = conversation;
        this.channelId = channelId;
        this.channelKey = channelKey;
        this.isInitiator = isInitiator;
        this.source = source;
        this.view = view;
        this.context = context;
    }


    @Override
    public void onCallConnected(int uid) {

        if (isFinished())
            return;
        if (conversation == null)
            return;

        answered = true;
        handler.removeCallbacks(timeoutTask);
        timeoutTask = null;

        // Only the first connection sets startTime, so a repeated connection event does not
        // restart the duration.
        if (startTime == 0) {
            startTime = TimeUtil.nowMillis();
        }

        view.showCallAnswered();
    }

    public void setMuted(boolean muted) {
        AgoraEngine.getInstance().enableMic(muted);
    }

    public void setSpeakerOn(boolean speakerOn) {
        AgoraEngine.getInstance().enableSpeaker(speakerOn);
    }


    @Override
    public void onReactionReceived(OldMatchMessage message) {
        // The reaction name from the message parameter is wrapped as a Gift, so GiftPresenter
        // plays it like a received gift, and it is then tracked in both analytics services.
        OldMatchMessage.Parameter parameter = JsonUtil.convert(message.getParameter(), OldMatchMessage.Parameter.class);
        LOG.debug("match message param:{}", parameter);

        String reactionEvent = parameter.getReactionEvent();

        AppConfigInformation.Gift gift = new AppConfigInformation.Gift(reactionEvent);
        giftController.receiveGift(gift);

        FacebookAnalytics.getInstance().trackEventWithTwoKeyValues("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "voice_call");
        DwhAnalyticUtil.getInstance().trackEvent("REACTION_RECEIVED", "reactions", reactionEvent, "room_type", "voice_call");
    }

    /**
     * While registered, this filter returns true for every voice and video call push, whatever the
     * caller.
     */
    private PushMessageHandler.CallListener pushFilter = new PushMessageHandler.CallListener() {
        @Override
        public boolean onVoiceCall(long uid, String one, String two, String convId) {
            LOG.debug("ignore all others");
            return true;
        }

        @Override
        public boolean onVideoCall(long uid, String one, String two, String convId) {
            return true;
        }
    };

    /**
     * Created together with the object, before setup, so its callbacks read view, user and
     * conversation at call time and check isFinished first.
     */
    private GiftPresenter giftController = GiftPresenter.create(new GiftPresenter.GiftView() {
        @Override
        public void showGiftResult(AppConfigInformation.Gift gift, boolean result) {
            if (isFinished())
                return;

            if(user != null && conversation != null){
                view.showGiftSent(gift, result, user, conversation);
            }

        }

        @Override
        public void showPrompt(StoreTip prompt, StoreChannel storeChannel) {
            if (isFinished())
                return;
            view.showSendGiftResult(prompt, storeChannel);
        }
    }, false, "voice_call");

    @Override
    public void destroy() {
        // stop first ends an active call the normal way; after that, the listeners registered in
        // init and startCall are removed.
        stop();

        PushMessageHandler.removeCallListener(pushFilter);
        IMManager.getInstance().getMessageReceiver().removeMatchListener(chatListener);
        AgoraEngine.getInstance().getChannelController().removeListener(callStateListener);
        ConversationMessageManager.getInstance().removeMessageListener(conversation, messageCallback);
        // Cancels a pending finishTask, including one just posted by stop(), and leaves the
        // channel directly instead.
        handler.removeCallbacks(finishTask);
        if (started) {
            stopVideoCall();
        }

        // Nulling these references lets the activity, view and listeners be collected after
        // destroy, and makes isFinished true for late callbacks.
        finishTask = null;
        pushFilter = null;
        messageCallback = null;
        callStateListener = null;
        view = null;
        context = null;

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void finishCall(boolean byMe, String userName) {
        if (isFinished())
            return;
        LOG.debug("finish byMe={} text={}", byMe, userName);

        endTime = TimeUtil.nowMillis();
        long duration = endTime - startTime;

        // When byMe is true, the text shown is replaced by the time from the first connection to
        // now, formatted by TimeUtil.formatElapsedHms; otherwise the caller's text is shown as is.
        if (byMe) {
            userName = TimeUtil.formatElapsedHms(duration);
        } else {
            CCApplication.getInstance().isInForeground();
        }

        view.showFinished(userName);
        endCall();
    }

    @Override
    public void onAudioVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        if (speakers == null)
            return;
        if (isFinished())
            return;

        // Only the other user's entry updates the view. Agora volumes run from 0 to 255, so
        // dividing by 2.55 gives 0 to 100: for example, 255 gives 100 and 128 gives 50.
        for (IRtcEngineEventHandler.AudioVolumeInfo as : speakers) {
            if (as.uid == conversation.getRelationUser().getUid()) {
                view.updateVolume((int) ((float) as.volume / 2.55f));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(ConversationDeleteEvent event) {
    }

    @Override
    public void onGiftReceived(OldMatchMessage message) {

        // Gifts that arrive before onStart has fetched the app config are dropped.
        if(appConfig == null){
            return;
        }
        OldMatchMessage.Parameter parameter = JsonUtil.convert(message.getParameter(), OldMatchMessage.Parameter.class);

        // The gift id must be an integer string for the gift item to be looked up; a missing
        // parameter or a non-numeric id is logged as an error instead.
        if(parameter != null && StringUtils.isInteger(parameter.getGiftId())){
            AppConfigInformation.Gift g = appConfig.getGiftItem(Integer.valueOf(parameter.getGiftId()));
            giftController.receiveGift(g);
        }else{
            LOG.error("receiveSendGift: parameter = {}" , parameter);
        }

    }
}
