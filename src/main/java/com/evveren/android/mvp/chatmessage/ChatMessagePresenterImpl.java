/*
 * Drives a chat screen for one recipient, who is either an existing conversation
 * (currentConversation) or a match with no conversation yet (matchUser); calls that need the
 * recipient's uid read the conversation's user and fall back to matchUser. onStart fetches the
 * current user, then the app config, then registers messageListener and loads the first page of 50
 * messages; loadMoreMessages pages back from the oldest held message. Live updates reach the
 * presenter through messageListener and EventBus subscribers, which are registered in onStart and
 * removed in onStop. sendMessage either creates the conversation first, holding the text in
 * pendingMessages, or sends it and updates a per-day send counter kept in PreferenceHelper.
 * destroy nulls the view references, and from then on the isDetached checks in the async callbacks
 * skip their view updates.
 */
package com.evveren.android.mvp.chatmessage;

import android.content.Context;
import android.os.Handler;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.StoreChannel;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.AppInformationWorker;
import com.evveren.android.conversation.ChatRewardWorker;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.IMManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.conversation.MatchUserWorker;
import com.evveren.android.conversation.DefaultRemoteConfig;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.RelationUserWrapper;
import com.evveren.android.data.request.GetRewardRequest;
import com.evveren.android.data.request.MuteConversationRequest;
import com.evveren.android.data.request.SendConversationMessageRequest;
import com.evveren.android.data.request.UnmatchRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.GetRewardResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.event.BareConversationEvent;
import com.evveren.android.event.BasicConversationEvent;
import com.evveren.android.event.DeleteMatchMessageEvent;
import com.evveren.android.event.IntegerEventHandler;
import com.evveren.android.event.MatchPlusCompleteMessageEvent;
import com.evveren.android.event.MatchPlusRequestMessageEvent;
import com.evveren.android.event.MinimalConversationEvent;
import com.evveren.android.event.RecoverMatchMessageEvent;
import com.evveren.android.event.UnmatchMessageEvent;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.mvp.common.BaseActivity;
import com.evveren.android.mvp.recent.key.RecentKey;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.supmsgstore.SupMsgStoreHelper;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.MatchStatsUtils;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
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

public class ChatMessagePresenterImpl implements ChatMessagePresenter {

    static final Logger LOGGER = LoggerFactory.getLogger(ChatMessagePresenterImpl.class);
    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread; only
     * timeoutTask is posted on it.
     */
    private final Handler handler;
    /**
     * Null while the chat is only with a match user. Replaced by the wrapper returned from
     * conversation creation or from a match-plus request or accept, and matchUser is set to null
     * at each of those points.
     */
    CombinedConversationWrapper currentConversation;
    /**
     * Assigned only in the constructor, and only when a conversation is passed in.
     */
    private RelationUserWrapper relationUser;
    private OldUser currentUser;
    /**
     * The recipient while no conversation exists. Once a conversation takes over it is set to
     * null, which also switches buildTrackingParams to its conversation branch.
     */
    private OldMatchUser matchUser;
    private BaseActivity activityView;
    private ChatMessageView chatView;
    /**
     * Set to true by handleLoadedMessages once any held message came from the recipient, and never
     * set back to false here; buildTrackingParams reads it for convo_type.
     */
    private boolean isDialog;
    /**
     * Held history, oldest first; page loads prepend to it and new messages are appended.
     */
    private List<OldConversationMessage> messages;
    private AppConfigInformation appConfig;
    /**
     * Texts typed while a conversation is still being created; they are replayed through
     * sendMessage and cleared once creation succeeds.
     */
    private List<String> pendingMessages = new ArrayList<>();
    /**
     * True after a conversation is created with a type other than COMMON. The next CHAT_MSG_SENT
     * event reports super_msg and then resets it, so only one message is tagged.
     */
    private boolean superMsgSent;
    /**
     * Registered on the current conversation by refreshMessages and removed in destroy; its
     * callbacks run whatever the presenter's attach state, so each one checks it.
     */
    private ConversationMessageListener messageListener = new ConversationMessageListener() {

        @Override
        public void onMessageDeleted(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {

        }

        @Override
        public void onMessageSending(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            //no op
        }

        // The flag is set on the wrapper passed to this callback, but the presence check reads the
        // field, so a presenter without a conversation ignores the event.
        @Override
        public void onMessageSent(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isConversationMissing()) {
                return;
            }
            combinedConversationWrapper.getConversation().setIsMatchPlus(true);
            if (isDetached()) {
                return;
            }
            chatView.loadMessageHistory();
        }

        @Override
        public void onMessageReceived(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        // After the message is recorded, a read message whose sender is the recipient clears the
        // view's refreshing state; this matches the "replied" test in checkMessageLimit.
        @Override
        public void onMessageRead(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, isFromOtherUser(message));
            if (isDetached()) {
                return;
            }
            long currentRecipientUid;
            if (currentConversation == null) {
                // No conversation yet, so the recipient uid comes from the match user.
                currentRecipientUid = matchUser.getUid();
            } else {
                currentRecipientUid = currentConversation.getConversation().getUser().getUid();
            }
            if (message.getSenderUid() == currentRecipientUid) {
                chatView.setRefreshing(false);
            }
        }

        @Override
        public void onMessageFailed(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, isFromOtherUser(message));
        }

        @Override
        public void onMessageRecalled(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, isFromOtherUser(message));
        }

        // Typing notifications are forwarded to the view through blockUser.
        @Override
        public void onMessageTyping(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            if (isDetached()) {
                return;
            }
            chatView.blockUser();
        }

        @Override
        public void onMessageVoice(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        @Override
        public void onMessageGift(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        @Override
        public void onMessageLink(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        @Override
        public void onMessageSticker(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        @Override
        public void onMessageUpdated(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
            addMessage(message, true);
        }

        @Override
        public void onMessageImage(OldConversationMessage message, CombinedConversationWrapper combinedConversationWrapper) {
        }

        // Only messages flagged as coming from the other side are kept; others are dropped here,
        // so the sender's own messages enter the list through sendMessage instead. Duplicates are
        // skipped using the message's equals, and each new message is marked read before the view
        // receives it.
        private void addMessage(OldConversationMessage msg, boolean isFromOtherUser) {
            if (isFromOtherUser) {
                if (!isDetached()) {
                    if (!messages.contains(msg)) {
                        messages.add(msg);
                        markMessageRead(msg);
                        chatView.sendMessage(msg);
                    }
                }
            }
        }
    };

    /**
     * Callers pass a conversation, a match user or both; every recipient lookup below reads user
     * when conversation is null.
     */
    public ChatMessagePresenterImpl(BaseActivity activity, ChatMessageView messageView, CombinedConversationWrapper conversation, OldMatchUser user) {
        activityView = activity;
        chatView = messageView;
        currentConversation = conversation;
        matchUser = user;
        messages = new ArrayList<>();

        if (conversation != null) {
            relationUser = conversation.getRelationUser();
            // The callback's parameter shadows the matchUser field, so this only marks the cached
            // match user as clicked and stores it back; the presenter's own fields are untouched,
            // and errors are ignored.
            MatchUserWorker.getInstance().getMatchUser(relationUser.getUid(),
                    new FetchListener<OldMatchUser>() {
                @Override
                public void onFetched(OldMatchUser matchUser) {
                    matchUser.setClickMatch(true);
                    MatchUserWorker.getInstance().setMatchUser(matchUser, new
                            FinishListener.LoggingFinishListener());
                }

                @Override
                public void onError(String reason) {
                }
            });
        }

        // new Handler() with no Looper argument uses the current thread's Looper, so the presenter
        // must be built on a thread that has one, such as the main thread.
        handler = new Handler();
    }

    public void onTextChanged(String text) {
    }

    /**
     * The chat screen's title tap: the screen shows her info card itself, and the presenter has
     * nothing to add to it (the unmatch question is More's Unfriend, onMatchRequested).
     */
    public void onTitleAvatarClicked() {
    }

    /**
     * The chat page's title tap, as onTitleAvatarClicked.
     */
    public void onAvatarClick() {
    }

    private boolean isConversationMissing() {
        return currentConversation == null || currentConversation.getConversation() == null;
    }

    /**
     * True once destroy has nulled chatView or once the activity is reported gone; every path that
     * touches the view from a callback checks this first.
     */
    private boolean isDetached() {
        return IntentNavigator.isActivityGone(activityView) || chatView == null;
    }

    private void refreshMessages() {
        LOGGER.debug("refreshMessage");
        if (currentConversation != null) {
            // Registered before the load so messages that arrive during the first page fetch still
            // reach the list; without a conversation there is nothing to listen on.
            ConversationMessageManager.getInstance().addMessageListener(currentConversation, messageListener);
        }
        // A null anchor asks for the newest page and makes handleLoadedMessages replace the held
        // history.
        loadMessages((OldConversationMessage) null);
    }

    @Override
    public void showEmptyView() {
        // Sends a match-plus request and needs both a conversation and a loaded user; without
        // either the call does nothing.
        if (isConversationMissing()) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        ConversationManager.getInstance().requestMatchPlus(currentUser, currentConversation, new
                FetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {

                // The tracking parameters are built before the fields are replaced below, so they
                // describe the conversation as it was before the request.
                FacebookAnalytics.getInstance()
                        .trackEventWithMap("VIDEO_CHAT_ENABLE_REQUEST",
                                buildTrackingParams());
                DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_ENABLE_REQUEST", buildTrackingParams());

                currentConversation = wrapper;
                matchUser = null;
                // After the fields switch to the returned wrapper, a request message with a single
                // space as its text is sent in it, and the view reopens the details with matchUser
                // now null.
                ConversationMessageManager.sendMatchPlusRequest(currentConversation, " ", new FinishListener.LoggingFinishListener());

                if (!isDetached()) {
                    chatView.openConversationDetails(currentConversation, matchUser, false, appConfig, currentUser);
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    /**
     * Refetches the user only to push the super-message count to the view; currentUser is not
     * replaced here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinCountUpdate(final SupMsgStoreHelper event) {
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(final OldUser user) {
                if (isDetached()) {
                    return;
                }
                chatView.onUnreadCountChanged(user.getSuperMessage());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEvent(DeleteMatchMessageEvent event) {
        // When the deleted uid is this chat's recipient, the screen is closed.
        long uid = event.getDeleteMatchParameter().getUid();

        if (uid == (currentConversation == null ? matchUser.getUid() : currentConversation.getConversation().getUser().getUid())) {
            if (isDetached()) {
                return;
            }
            activityView.finish();
        }
    }

    /**
     * Reloads messages, which also registers the listener again, only for conversations whose
     * isHollaTeam() returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenderVerifyChangeEvent(BasicConversationEvent event) {
        if (isDetached()) {
            return;
        }
        if (isConversationMissing()) {
            return;
        }
        if (currentConversation.isHollaTeam()) {
            refreshMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusCompleteEvent(MatchPlusCompleteMessageEvent event) {
        if (isDetached()) {
            return;
        }
        // History is reloaded before the conversation check, so the view refreshes even when there
        // is no conversation to flag.
        chatView.loadMessageHistory();
        if (isConversationMissing()) {
            return;
        }
        currentConversation.getConversation().setIsMatchPlus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchPlusEvent(MatchPlusRequestMessageEvent event) {
        if (isDetached()) {
            return;
        }
        chatView.blockUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(IntegerEventHandler e) {
        if (isDetached()) {
            return;
        }
        // Refetches the user after a purchase and compares the new balance with the recipient's
        // private call fee. For example, with a fee of 20, a balance of 25 triggers
        // loadConversations and a balance of 15 does not.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
            @Override
            public void onFetched(OldUser user) {
                if (isDetached()) {
                    return;
                }
                currentUser = user;

                int fee = currentConversation != null ? currentConversation.getConversation().getUser().getPrivateCallFee() : matchUser.getPrivateCallFee();
                if (currentUser != null && currentUser.getMoney() >= fee) {
                    chatView.loadConversations();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(RecoverMatchMessageEvent event) {
        // Applies only when the chat was opened for a match user; the recovered match user
        // replaces it and the details view is reopened.
        if (null == matchUser) {
            return;
        }
        if (!isDetached()) {
            matchUser = event.getRecoverMatchParameter().getOldMatchUser();
            chatView.openConversationDetails(currentConversation, matchUser, false, appConfig, currentUser);
        }
    }

    @Override
    public void onStart() {

        // The loads are chained in order: user, then app config, then messages. refreshMessages
        // therefore runs only after currentUser is set, which handleLoadedMessages requires.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(final OldUser user) {
                if (isDetached()) {
                    return;
                }
                currentUser = user;
                AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                    @Override
                    public void onFetched(final AppConfigInformation result) {
                        // The config is stored before the detach check, so it is kept even if the
                        // view is already gone.
                        appConfig = result;
                        if (isDetached()) {
                            return;
                        }
                        refreshMessages();
                        chatView.checkUserPermission(result, user);

                        int fee = currentConversation != null ? currentConversation.getConversation().getUser().getPrivateCallFee() : matchUser.getPrivateCallFee();
                        if (currentUser != null && currentUser.getMoney() >= fee) {
                            chatView.loadConversations();
                        }
                    }

                    // When the config fails to load, messages still load and the details open with
                    // the true flag, and appConfig stays as it was.
                    @Override
                    public void onError(String reason) {
                        if (isDetached()) {
                            return;
                        }
                        refreshMessages();

                        chatView.openConversationDetails(currentConversation, matchUser, true, appConfig, currentUser);
                    }
                });
            }

            @Override
            public void onError() {
                LOGGER.warn("error occurs when get current user");
            }

            @Override
            public void onNeedLogin() {
                if (isDetached()) {
                    return;
                }
                chatView.onNeedLogin();
            }
        });

        // Registration happens at once, before the async fetches above finish, so subscribers can
        // fire while currentUser is still null; the handlers that use it check for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // greenrobot EventBus rejects registering the same subscriber twice, so onStart and onStop
        // must alternate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchMessageEvent unmatchMessageEvent) {
        if (isDetached()) {
            return;
        }
        activityView.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoicePlusCompleteEvent(BareConversationEvent event) {
        if (isDetached()) {
            return;
        }
        // The keyboard is hidden even when there is no conversation; only the voice-plus flag
        // needs one.
        chatView.hideKeyboard();
        if (isConversationMissing()) {
            return;
        }
        currentConversation.getConversation().setIsVoicePlus(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoicePlusEvent(MinimalConversationEvent event) {
        if (isDetached()) {
            return;
        }
        chatView.clearUnread();
    }

    @Override
    public void hideEmptyView() {
        if (isDetached()) {
            return;
        }
        // Opens profile editing with the source tag limit_convo.
        IntentNavigator.openEditProfile((Context) activityView, "limit_convo");
    }

    @Override
    public void showLoadingView() {
        // Accepts a pending match-plus request. It follows the same path as showEmptyView but
        // sends no request message afterwards.
        if (isConversationMissing()) {
            return;
        }
        if (currentUser == null) {
            return;
        }

        ConversationManager.getInstance().acceptMatchPlus(currentUser, currentConversation, new
                FetchListener<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {

                FacebookAnalytics.getInstance()
                        .trackEventWithMap("VIDEO_CHAT_ENABLE_ACCEPT",
                                buildTrackingParams());
                DwhAnalyticUtil.getInstance().trackEvent("VIDEO_CHAT_ENABLE_ACCEPT", buildTrackingParams());

                currentConversation = wrapper;
                matchUser = null;
                if (!isDetached()) {
                    chatView.openConversationDetails(currentConversation, matchUser, false, appConfig, currentUser);
                }
            }

            @Override
            public void onError(String s) {

            }
        });
    }

    @Override
    public void showError() {
        if (isDetached()) {
            return;
        }
        // Opens the store from the private-call popup channel with the tip for too few gems.
        IntentNavigator.openStore(activityView, StoreChannel.pc_popup, StoreTip.no_gem_private_call, false);
    }

    // Until the recipient has replied, messages sent per day are counted; the limit is reached at three.
    private void checkMessageLimit() {
        if (isDetached()) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        long currentRecipientUid;
        if (currentConversation == null) {
            currentRecipientUid = matchUser.getUid();
        } else {
            currentRecipientUid = currentConversation.getConversation().getUser().getUid();
        }

        // This local shadows the isDialog field, so the scan below never changes the field or the
        // convo_type that tracking reports.
        boolean isDialog = false;
        if (messages.size() > 0) {
            for (OldConversationMessage message : messages) {
                if (message.getSenderUid() == currentRecipientUid) {
                    isDialog = true;
                    break;
                }
            }
        }
        LOGGER.debug("check msg limit :{}", isDialog);

        if (isDialog) {
            chatView.setRefreshing(false);
            return;
        }
        // The counter key joins the recipient uid and the user uid with no separator; for example,
        // recipient 12 and user 345 give CHAT_MESSAGE_COUNT_12345.
        int messageCount = PreferenceHelper.getInstance().getInt("CHAT_MESSAGE_COUNT_" + currentRecipientUid + currentUser.getUid());
        // sendMessage stores the current time under this key after calling here, so on that path
        // this reads the previous send time.
        long messageTime = PreferenceHelper.getInstance().getLong("LAST_MESSAGE_SEND_TIME_" + currentRecipientUid + currentUser.getUid());

        LOGGER.debug("check msg count :{}, messageTime:{}", messageCount, TimeUtil.isNotSameDay(messageTime));
        // A last send on another day resets the counter before it is incremented. For example, a
        // stored count of 3 from yesterday becomes 0, then 1, and setRefreshing gets false because
        // the day check is still true.
        if (TimeUtil.isNotSameDay(messageTime)) {
            PreferenceHelper.getInstance().putInt("CHAT_MESSAGE_COUNT_" + currentRecipientUid + currentUser.getUid(), 0);
            messageCount = 0;
        }
        // The count stops at 3. On the same day, a count of 2 becomes 3 and the view gets true; a
        // count of 3 stays 3 and the view gets true again.
        if (messageCount < 3) {
            messageCount++;
            PreferenceHelper.getInstance().putInt("CHAT_MESSAGE_COUNT_" + currentRecipientUid + currentUser.getUid(), messageCount);
        }
        chatView.setRefreshing(messageCount == 3 && !TimeUtil.isNotSameDay(messageTime));
    }

    /**
     * Recipient fields come from matchUser while it is set and from the conversation's user
     * otherwise, so at least one of the two must be present. For relationship, match-plus takes
     * precedence over rematch (paid user id above 0), which takes precedence over match.
     */
    private Map<String, String> buildTrackingParams() {
        Map<String, String> param = new HashMap<>();
        if (currentUser != null) {
            param.put("user_gender", MatchStatsUtils.getUserGenderTag(currentUser));
            param.put("user_country", currentUser.getCountry());
            param.put("user_age", String.valueOf(currentUser.getAge()));
        }
        if (matchUser != null) {
            param.put("recipient_gender", MatchStatsUtils.getMatchUserGenderTag(matchUser));
            param.put("recipient_country", matchUser.getCountry());
            param.put("recipient_age", String.valueOf(matchUser.getAge()));
            param.put("convo_type", "greeting");
            param.put("relationship", "match");
            param.put("match_type", MatchStatsUtils.getSceneName(matchUser.getOrigin()));
        } else {
            param.put("recipient_gender", MatchStatsUtils.getRelationUserGenderTag(currentConversation.getConversation().getUser()));
            param.put("recipient_country", currentConversation.getConversation().getUser().getCountry());
            param.put("match_type", MatchStatsUtils.getSceneName(currentConversation.getConversation().getOrigin()));
            param.put("recipient_age", String.valueOf(currentConversation.getConversation().getUser().getAge()));
            if (isDialog) {
                param.put("convo_type", "dialog");
            } else {
                param.put("convo_type", "greeting");
            }
            if (currentConversation.getConversation().isMatchPlus()) {
                param.put("relationship", "match-plus");
            } else if (currentConversation.getConversation().getPaidUserId() > 0) {
                param.put("relationship", "rematch");
            } else {
                param.put("relationship", "match");
            }
        }
        return param;
    }

    /**
     * Decides the type used to create a conversation: COMMON unless there is a match user flagged
     * for super messages whose origin is one of the four listed.
     */
    private String getSupMsgType() {
        if (matchUser == null) {
            return "COMMON";
        }
        if (!matchUser.getSupMsg()) {
            return "COMMON";
        }
        String origin = matchUser.getOrigin();
        switch (origin) {
            case "online":
                return "VIDEO_SUP_MSG";
            case "voice":
                return "VOICE_SUP_MSG";
            case "spotlight":
                return "SPOTLIGHT";
            case "goddess":
                return "GODDESS_SUP_MSG";
            default:
                return "COMMON";
        }
    }

    /**
     * A held count that is not a multiple of 50 means the last page came back short, so nothing
     * older remains and polling stops. For example, 73 stops, while 100 loads the page older than
     * messages.get(0), the oldest held message. An empty list (0 % 50 == 0) reloads the first
     * page.
     */
    public void loadMoreMessages() {
        if (messages.size() % 50 != 0) {
            chatView.stopPolling();
            return;
        }
        if (messages.isEmpty()) {
            loadMessages((OldConversationMessage) null);
        } else {
            loadMessages(messages.get(0));
        }
    }

    /**
     * Calls the opposite of the current mute state. A success writes the new flag to the
     * Conversation, persists it, mirrors it on the wrapper and tells the view; an unsuccessful
     * response or a network failure calls pinConversation instead.
     */
    public void toggleMute() {
        if (currentUser == null || currentConversation == null) {
            return;
        }

        chatView.checkGenderPermission();
        MuteConversationRequest request = new MuteConversationRequest();
        request.setToken(currentUser.getToken());
        request.setConvId(currentConversation.getConversation().getConvId());
        if (currentConversation.isNotificationMuted()) {
            BackendApiClient.getApiService().unmuteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isDetached()) {
                        return;
                    }

                    if (ResponseUtils.isSuccess(response)) {
                        Conversation conversation = currentConversation.getConversation();
                        conversation.setIsNotificationMuted(false);
                        ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
                        currentConversation.muteNotification(false);
                        chatView.setConversationMuted(currentConversation, currentConversation.isNotificationMuted());
                    } else {
                        chatView.pinConversation(currentConversation);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isDetached()) {
                        return;
                    }
                    chatView.pinConversation(currentConversation);
                }
            });
        } else {
            BackendApiClient.getApiService().muteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (isDetached()) {
                        return;
                    }
                    if (ResponseUtils.isSuccess(response)) {
                        Conversation conversation = currentConversation.getConversation();
                        conversation.setIsNotificationMuted(true);
                        ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
                        currentConversation.muteNotification(true);
                        chatView.setConversationMuted(currentConversation, currentConversation.isNotificationMuted());
                    } else {
                        chatView.pinConversation(currentConversation);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    if (isDetached()) {
                        return;
                    }
                    chatView.pinConversation(currentConversation);
                }
            });
        }
    }

    @Override
    public void onConversationUpdated(CombinedConversationWrapper updatedConversation) {
        if (currentUser == null) {
            return;
        }

        UnmatchRequest unmatchRequest = new UnmatchRequest();
        unmatchRequest.setToken(currentUser.getToken());
        final long uid;
        if (currentConversation == null) {
            uid = matchUser.getUid();
        } else {
            uid  = currentConversation.getConversation().getUser().getUid();
        }
        unmatchRequest.setTargetUid(uid);
        BackendApiClient.getApiService().unmatch(unmatchRequest).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                // With a conversation, its local messages are cleaned before the match user is
                // deleted. RecentKey is posted as soon as the clean starts, whether or not the
                // clean succeeds.
                if (ResponseUtils.isSuccess(response)) {
                    if (currentConversation == null) {
                        deleteMatchUser(uid);
                    } else {
                        ConversationManager.getInstance().cleanConversationMessages(currentConversation, new FinishListener<Boolean>() {
                            @Override
                            public void onFinished(Boolean result) {
                                deleteMatchUser(uid);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                LOGGER.warn("failed to clean conversation");
                            }
                        });
                    }
                    EventBus.getDefault().post(new RecentKey(uid));
                }

            }

            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {

            }
        });
    }

    public void onMatchRequested() {
        if (isDetached()) {
            return;
        }
        // Hands the view both the conversation and the match user, either of which may be null.
        chatView.openConversationWithUser(currentConversation, matchUser);
    }

    public void checkHollaTeam() {
        if (isDetached()) {
            return;
        }
        if (isConversationMissing()) {
            return;
        }
        // Same refresh rule as onGenderVerifyChangeEvent.
        if (currentConversation.isHollaTeam()) {
            refreshMessages();
        }
    }

    @Override
    public void destroy() {
        // The listener is removed and the timeout cancelled before the view references are nulled;
        // after that, isDetached makes in-flight callbacks return early.
        if (currentConversation != null) {
            ConversationMessageManager.getInstance().removeMessageListener(currentConversation, messageListener);
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
        activityView = null;
        chatView = null;
    }

    @Override
    public void init() {
        // Only loads currentUser and reports the login requirement; messages and config are loaded
        // by onStart.
        LoginManager.getInstance().fetchCurrentUser(new UserCallback() {
            @Override
            public void onFetched(final OldUser user) {
                if (isDetached()) {
                    return;
                }
                currentUser = user;
            }

            @Override
            public void onError() {
                LOGGER.warn("error occurs when get current user");
            }

            @Override
            public void onNeedLogin() {
                if (isDetached()) {
                    return;
                }
                chatView.onNeedLogin();
            }
        });
    }

    private void deleteMatchUser(long uid) {
        // Polling starts again only after the local match user record has been deleted.
        MatchUserWorker.getInstance().deleteMatchUser(uid, new FinishListener<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                if (isDetached()) {
                    return;
                }
                chatView.startPolling();
            }

            @Override
            public void onError(String errorMsg) {
                LOGGER.warn("failed to delete match user");
            }
        });
    }

    /**
     * Without a conversation, the text is queued, a conversation is created, and the queued texts
     * are then replayed through this method. With a conversation, the per-day counter is updated,
     * the conversation is turned from a greeting into a normal one, and the text is sent both
     * through the local message manager and to the backend.
     */
    public void sendMessage(final String message) {
        if (currentUser == null) {
            return;
        }

        long currentRecipientUid;
        if (currentConversation == null) {
            currentRecipientUid = matchUser.getUid();
        } else {
            currentRecipientUid = currentConversation.getConversation().getUser().getUid();
        }

        if (currentConversation == null) {
            // The daily conversation-creation counter is reset when the last creation was on
            // another day.
            if (TimeUtil.isNotSameDay(currentUser.getLastCreateCovTime())) {
                currentUser.setCreateCovTime(0);
                LoginManager.getInstance().setUser(currentUser, new FinishListener.LoggingFinishListener());
            }
            final int createTime = currentUser.getCreateCovTime();
            LOGGER.debug("create conversation :{}, icon:{}, face:{}", createTime, currentUser.getHasAvatar(),
                    currentUser.isFaceInAvatar());
            // Creating a conversation needs an avatar, and a match flagged for super messages also
            // needs a positive super-message balance; otherwise the view is told and nothing is
            // queued.
            if (currentUser.getHasAvatar() == null || !currentUser.getHasAvatar()) {
                chatView.cancelRequests();
                return;
            }

            if (currentUser.getSuperMessage() <= 0 && matchUser.getSupMsg()) {
                chatView.reportUser();
                return;
            }

            pendingMessages.add(message);
            chatView.showEmptyState();

            // The type is taken while matchUser is still set, because getSupMsgType returns COMMON
            // once it is null.
            final String type = getSupMsgType();
            ConversationManager.getInstance().createConversation(type,
                    currentUser,
                    matchUser.getUid(),
                    new FetchListener<CombinedConversationWrapper>() {
                        @Override
                        public void onFetched(CombinedConversationWrapper conversation) {
                            if (isDetached()) {
                                return;
                            }
                            superMsgSent = !type.equals("COMMON");
                            // matchUser still holds the original match here, since it is nulled
                            // only after this check.
                            if (matchUser != null && matchUser.getSupMsg()) {
                                chatView.deleteConversation();
                            }
                            currentConversation = conversation;
                            matchUser = null;
                            if (currentUser != null) {
                                currentUser.setLastCreateCovTime(TimeUtil.nowMillis());
                                // Counts up from the value read before the request. For example, 2
                                // becomes 3 whatever happened in the meantime.
                                currentUser.setCreateCovTime(createTime + 1);
                                LoginManager.getInstance().setUser(currentUser, new FinishListener.LoggingFinishListener());
                            }
                            chatView.openConversationDetails(currentConversation, matchUser, false, appConfig, currentUser);

                            // Registers the listener on the new conversation and loads its first
                            // page.
                            refreshMessages();

                            for (String pendingMessage : pendingMessages) {
                                // currentConversation is now set, so each replayed text takes the
                                // send path below and does not create another conversation.
                                sendMessage(pendingMessage);
                            }
                            pendingMessages.clear();

                            // Tracked after matchUser has been cleared, so the parameters come
                            // from the conversation branch.
                            FacebookAnalytics.getInstance().trackEventWithMap("CONVO_CREATE",
                                    buildTrackingParams());
                            DwhAnalyticUtil.getInstance().trackEvent("CONVO_CREATE", buildTrackingParams());
                        }

                        @Override
                        public void onError(String reason) {

                        }
                    });
            return;
        }

        // This only updates the view's limit state; the send below goes ahead either way.
        checkMessageLimit();
        PreferenceHelper.getInstance().putLong("LAST_MESSAGE_SEND_TIME_" + currentRecipientUid + currentUser.getUid(), TimeUtil.nowMillis());

        final Conversation conversation = currentConversation.getConversation();
        // The first send in a greeting conversation records CONVO_REPLIED. The conversation then
        // becomes NORMAL and the user's greeting flag is cleared, and both are persisted, so the
        // event fires only once per conversation.
        if (conversation.getConversationType().equals("GREETING")) {
            FacebookAnalytics.getInstance().trackEventWithMap("CONVO_REPLIED", buildTrackingParams());
            DwhAnalyticUtil.getInstance().trackEvent("CONVO_REPLIED", buildTrackingParams());

        }
        conversation.setConversationType("NORMAL");
        RelationUser toUser = conversation.getUser();
        toUser.setGreetingType(false);
        conversation.setUser(toUser);
        ConversationManager.getInstance().setConversation(conversation, new FinishListener.LoggingFinishListener());
        ConversationMessageManager.sendTextMessage(currentConversation, message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage createdMessage) {

                // Analytics are recorded before the detach check, so they go out even if the
                // screen has closed.
                Map<String, String> param = buildTrackingParams();
                param.put("receiver_id", String.valueOf(currentConversation.getRelationUser().getUid()));
                param.put("msg_type", superMsgSent ? "super_msg" : "text");
                superMsgSent = false;
                FacebookAnalytics.getInstance().trackEventWithMap("CHAT_MSG_SENT", param);
                DwhAnalyticUtil.getInstance().trackEvent("CHAT_MSG_SENT", param);

                if (isDetached()) {
                    return;
                }

                // Own messages join the list here, deduplicated the same way as in addMessage.
                if (!messages.contains(createdMessage)) {
                    messages.add(createdMessage);
                    chatView.sendMessage(createdMessage);
                }
            }
        });

        // The same text also goes to the backend as a separate request whose response is only
        // logged; the local send above does not wait for it.
        SendConversationMessageRequest request = new SendConversationMessageRequest();
        request.setToken(currentUser.getToken());
        request.setConvId(currentConversation.getConversation().getConvId());
        request.setMessagae(message);
        BackendApiClient.getApiService().sendConversationMessage(request).enqueue(new BackendApiClient.LogOnlyCallback<>());
    }

    private boolean isFromOtherUser(OldConversationMessage message) {
        // False while currentUser is not loaded, so addMessage drops read, failed and recalled
        // updates until then.
        return currentUser != null && currentUser.getUid() != message.getSenderUid();
    }

    public void openConversation() {
        if (isDetached()) {
            return;
        }
        // Without a conversation, timeoutTask is rescheduled for 3000 ms after the resend,
        // removing any earlier posting so at most one is pending. With a conversation, the
        // match-plus state picks one of three view calls.
        if (isConversationMissing()) {
            chatView.resendMessage();
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 3000);
        } else {
            final Conversation conversation = currentConversation.getConversation();
            if (conversation.isMatchPlus()) {
                chatView.removeConversation(currentConversation);
                return;
            }
            if (conversation.hasRequestMatchPlusRequest()) {
                chatView.openConversation(currentConversation);
                return;
            }
            chatView.refreshConversations();
        }
    }

    /**
     * Fires 3 seconds after openConversation and does nothing once the presenter is detached.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (isDetached()) {
                return;
            }
            chatView.markAsRead();
        }
    };

    public void onPause() {
    }

    private void markMessageRead(OldConversationMessage message) {
        // Already-read messages are skipped, so messages loaded again or delivered twice cause no
        // extra read calls.
        if (message.isRead()) {
            return;
        }
        ConversationMessageManager.getInstance().markMessageReadInConversation(currentConversation, message, new FinishListener
                .LoggingFinishListener());
    }

    /**
     * Claims a reward by id. On an OK response the id is recorded through ChatRewardWorker, and
     * when the result is 1 the gains are worked out as the new balances minus the cached ones.
     */
    public void grantReward(final long blockId) {
        if (currentUser == null) {
            return;
        }
        GetRewardRequest request = new GetRewardRequest();
        request.setToken(currentUser.getToken());
        request.setRewardId(blockId);
        BackendApiClient.getApiService().getReward(request).enqueue(new Callback<HttpResponse<GetRewardResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetRewardResponse>> call, Response<HttpResponse<GetRewardResponse>> response) {
                if (ResponseUtils.isOk(response)) {
                    ChatRewardWorker.getInstance().setMatchRoom(blockId, new FinishListener.LoggingFinishListener());
                    GetRewardResponse rewardResponse = response.body().getData();
                    if (rewardResponse.getResult() == 1 && currentUser != null) {
                        int diamondBalance = rewardResponse.getMoney();
                        // For example, a cached 40 and a returned 55 give a gain of 15 for
                        // onTypingStatusChanged. An unchanged match score gives 0, so
                        // onTabSelected is not called.
                        int gain = diamondBalance - currentUser.getMoney();
                        currentUser.setMoney(diamondBalance);

                        int matchScore = rewardResponse.getScore();
                        int matchGain = matchScore - currentUser.getMatchScore();
                        currentUser.setMatchScore(matchScore);
                        // The user is persisted before the detach check, so the new balances are
                        // kept even when the screen has closed.
                        LoginManager.getInstance().setUser(currentUser, new FinishListener.LoggingFinishListener());
                        if (isDetached()) {
                            return;
                        }
                        if (gain > 0) {
                            chatView.onTypingStatusChanged(gain);
                        }
                        if (matchGain > 0) {
                            chatView.onTabSelected(matchGain);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetRewardResponse>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onConversationLoaded(CombinedConversationWrapper currentConversation) {
        if (isConversationMissing()) {
            return;
        }
        chatView.removeConversation(this.currentConversation);
    }

    public void checkConversationReady(final OldConversationMessage message) {
        if (!isConversationMissing() && currentUser == null) {
        }
    }

    /**
     * Rebuilds the held history from one fetched page, then updates the daily limit state and the
     * translate option before giving the page to the view.
     */
    private void handleLoadedMessages(List<OldConversationMessage> messages, OldConversationMessage currentMessage) {
        if (isDetached()) {
            return;
        }
        if (currentUser == null) {
            return;
        }
        long currentRecipientUid;
        if (currentConversation == null) {
            currentRecipientUid = matchUser.getUid();
        } else {
            currentRecipientUid = currentConversation.getConversation().getUser().getUid();
        }
        // A null anchor means the first page, so held history is replaced. The send time is also
        // stamped to now, after the same-day check below.
        if (currentMessage == null) {
            this.messages.clear();
        }
        // The fetched list itself is reversed and then prepended. A page that arrives newest first
        // ends up oldest first, ahead of the older held messages, and the view receives that same
        // reversed list.
        Collections.reverse(messages);
        this.messages.addAll(0, messages);

        if (this.messages.size() > 0) {
            for (OldConversationMessage message : this.messages) {
                if (message.getSenderUid() == currentRecipientUid) {
                    // Writes the field, unlike checkMessageLimit; once true it stays true for the
                    // life of the presenter.
                    isDialog = true;
                    break;
                }
            }
        }

        // Uses the same keys as checkMessageLimit, but only reads the counter and never increments
        // it.
        int dialogCount = PreferenceHelper.getInstance().getInt("CHAT_MESSAGE_COUNT_" + currentRecipientUid + currentUser.getUid());
        LOGGER.debug("check msg limit :{}", dialogCount);
        long dialogTime = PreferenceHelper.getInstance().getLong("LAST_MESSAGE_SEND_TIME_" + currentRecipientUid + currentUser.getUid());

        if (TimeUtil.isNotSameDay(dialogTime)) {
            PreferenceHelper.getInstance().putInt("CHAT_MESSAGE_COUNT_" + currentRecipientUid + currentUser.getUid(), 0);
            dialogCount = 0;
        }
        if (currentMessage == null) {
            PreferenceHelper.getInstance().putLong("LAST_MESSAGE_SEND_TIME_" + currentRecipientUid + currentUser.getUid(), TimeUtil.nowMillis());
        }
        // The limit shows only when the recipient has not replied and three sends were made today.
        // For example, a count of 3 with a last send earlier today gives true, and any message
        // from the recipient gives false.
        chatView.setRefreshing(!isDialog && dialogCount == 3 && !TimeUtil.isNotSameDay(dialogTime));

        // Translation is offered only when the user, config and conversation are all present, the
        // device and config support it, the remote config enables it, the two users' translator
        // languages differ, and the recipient's isChaChaTeam() is false.
        boolean displayTranslate = currentUser != null &&
                appConfig != null &&
                currentConversation != null &&
                DeviceInfo.isSupported() &&
                !currentUser.getTranslatorLanguage().equals(currentConversation.getRelationUser().getTranslatorLanguage()) &&
                appConfig.isSupportTranslator() &&
                DefaultRemoteConfig.getInstance().isTranslationVideoMode() && !currentConversation.getRelationUser().isChaChaTeam();
        chatView.onMessagesLoaded(messages, currentMessage == null, displayTranslate);
    }

    private void loadMessages(OldConversationMessage currentMessage) {
        // Without a conversation nothing is fetched: a first-page request disables input, and
        // either kind of request stops the refreshing indicator.
        if (currentConversation == null) {
            if (currentMessage == null) {
                chatView.setInputEnabled(false);
            }
            chatView.setRefreshing(false);
            return;
        }
        ConversationMessageManager.getInstance().loadConversationMessages(currentConversation,
                currentMessage, 50,
                new FetchListener<List<OldConversationMessage>>() {
                    @Override
                    public void onFetched(List<OldConversationMessage> messages) {
                        if (isDetached()) {
                            return;
                        }
                        LOGGER.debug("conversation messages :{}", messages);
                        for (OldConversationMessage message : messages) {
                            markMessageRead(message);
                        }

                        // After each fetched message is marked read, the whole conversation is
                        // marked read through IMManager and input is enabled; these steps come
                        // before the detach-dependent processing in handleLoadedMessages.
                        IMManager.getInstance().markConversationRead(currentConversation, currentUser);
                        chatView.setInputEnabled(true);

                        handleLoadedMessages(messages, currentMessage);
                    }

                    @Override
                    public void onError(String reason) {

                    }
                });
    }
}
